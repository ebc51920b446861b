package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * toJson ignores send and always wraps packData() under the type fixed at construction.
 */
public abstract class BaseAttachment implements MsgAttachment {

    public int type;

    public BaseAttachment(int type) {
        this.type = type;
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);

    /**
     * Null data never reaches parseData through this path.
     */
    public void applyData(JSONObject data) {
        if (null != data) {
            parseData(data);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.buildJson(type, packData());
    }
}
