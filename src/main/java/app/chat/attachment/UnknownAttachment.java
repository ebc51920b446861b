/*
 * Keeps an unrecognised attachment's data object as a JSON string and turns it back into an object
 * on send. If the string fails to parse, packData returns null and buildJson leaves out the "data"
 * key.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UnknownAttachment extends BaseAttachment {

    public String content;

    public UnknownAttachment() {
        super(0);
    }

    @Override
    public JSONObject packData() {
        JSONObject object = null;
        try {
            object = JSON.parseObject(content);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    public String getContent() {
        return content;
    }
}
