/*
 * Holds a notice title and content as public fields with no accessors.
 */
package pay.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

        public String title;
        public String content;
}
