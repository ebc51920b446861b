/*
 * Holds a payee's id, name, merCatCode and termId as public String fields with accessors. It is
 * Serializable, so it can travel inside a serialized TransactionInfo.
 */
package pay.bean;

import java.io.Serializable;

public class PayeeInfo implements Serializable {
        public String id;
        public String name;
        /**
         * merCatCode and termId are stored as given strings; the class checks neither their format
         * nor their presence.
         */
        public String merCatCode;
        public String termId;

        public void setId(String id) {
            this.id = id;
        }

        public String getTermId() {
            return termId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMerCatCode() {
            return merCatCode;
        }

        public void setMerCatCode(String merCatCode) {
            this.merCatCode = merCatCode;
        }
}
