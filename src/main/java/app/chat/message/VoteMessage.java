/*
 * Vote attachment with title, time text, content and link, mapped to and from a JSON object under
 * the same four keys; VoteAction casts the returned Intent extra to this type and sends it.
 */
package app.chat.message;

import app.chat.attachment.BaseAttachment;

import com.alibaba.fastjson.JSONObject;

public class VoteMessage extends BaseAttachment {

    public String title;
    public String createTime;
    public String content;
    public String url;

    public VoteMessage() {
        // 10 is handed to BaseAttachment, outside the 50 to 53 range the card classes use.
        super(10);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("createTime", createTime);
        jsonObject.put("content", content);
        jsonObject.put("url", url);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // Every field is overwritten on each call; an absent key leaves null.
        title = data.getString("title");
        createTime = data.getString("createTime");
        content = data.getString("content");
        url = data.getString("url");
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
