/*
 * Hyperlink message body: packData writes title, content and url under keys of the same names, and
 * parseData reads them back from the received JSON.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 超链接消息（type 15）：标题、正文和链接地址。
 */
public class RichTextAttachment extends BaseAttachment {

    public String title;
    public String content;
    public String url;

    public RichTextAttachment() {
        super(15);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("url", url);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // A key missing from the JSON leaves its field null.
        title = data.getString("title");
        content = data.getString("content");
        url = data.getString("url");
    }
}
