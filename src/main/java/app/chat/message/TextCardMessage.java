/*
 * Plain text card attachment with title, content, link, page and a uiType string, mapped to and
 * from a JSON object under matching keys. parseData overwrites all six fields on each call, so
 * absent keys leave null; packData writes all six back, null or not.
 */
package app.chat.message;

import app.chat.attachment.BaseAttachment;

import com.alibaba.fastjson.JSONObject;

public class TextCardMessage extends BaseAttachment {

    public String title;
    public String createTime;
    public String content;
    public String url;
    /**
     * Carried through packData and parseData as an opaque string; nothing in this class interprets
     * it.
     */
    public String uiType;
    public String page;

    public TextCardMessage() {
        // 50 is handed to BaseAttachment, distinct from the 51, 52 and 53 used by the other card
        // classes in this package.
        super(50);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("createTime", createTime);
        jsonObject.put("content", content);
        jsonObject.put("url", url);
        jsonObject.put("uiType", uiType);
        jsonObject.put("page", page);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // Each getString call is independent, so one missing key does not stop the rest from being
        // read.
        title = data.getString("title");
        createTime = data.getString("createTime");
        content = data.getString("content");
        url = data.getString("url");
        uiType = data.getString("uiType");
        page = data.getString("page");
    }

    public String getTitle() {
        return title;
    }

    public String getUiType() {
        return uiType;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
