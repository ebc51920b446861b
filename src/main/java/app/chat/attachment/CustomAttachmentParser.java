/*
 * Converts custom chat message JSON to attachment objects and back. buildJson writes an object
 * with an integer "type" and an optional "data" object, and BaseAttachment.toJson sends its own
 * packData through it. parse reads the same shape, picks a BaseAttachment subclass by the type
 * number, and hands the "data" object to that subclass through applyData.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import app.chat.message.ListCardMessage;
import app.chat.message.MultiCardMessage;
import app.chat.message.RichCardMessage;
import app.chat.message.TextCardMessage;
import app.chat.message.VoteMessage;

public class CustomAttachmentParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";

    public static final String KEY_DATA = "data";

    public static String buildJson(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // When packData returns null, the "data" key is left out; parse then reads data as null,
        // which applyData skips.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    /**
     * Returns null when json does not parse or has no integer "type": unboxing the missing Integer
     * throws, and the catch leaves attachment null. If parseData throws, the created attachment is
     * returned with only the fields set so far.
     */
    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case 3:   //表情
                    attachment = new StickerAttachment();
                    break;
                case 10:   //投票
                    attachment =  new VoteMessage();
                    break;
                case 15:  //超链接
                    attachment =  new RichTextAttachment();
                    break;
                case 50:
                    attachment = new TextCardMessage();
                    break;
                case 51:
                    attachment = new RichCardMessage();
                    break;
                case 52://多图文
                    attachment =  new MultiCardMessage();
                    break;
                case 53://list消息
                    attachment = new ListCardMessage();
                    break;
                // An unlisted number, for example 99, yields an UnknownAttachment whose own type
                // is 0, so serialising it again writes type 0, not 99.
                default:
                    attachment = new UnknownAttachment();
                    break;
            }
            attachment.applyData(data);


        } catch (Exception e) {

        }
        return attachment;
    }
}
