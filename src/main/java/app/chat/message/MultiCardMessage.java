/*
 * Card attachment with a title line and an image-plus-text body, converted to and from a JSON
 * object. packData and parseData use the same eight keys, so parsing a packed object restores
 * every field; parseData overwrites all eight fields on each call, leaving null where a key is
 * missing. The fields and accessors let callers build or read the card between those two steps.
 */
package app.chat.message;

import app.chat.attachment.BaseAttachment;

import com.alibaba.fastjson.JSONObject;

public class MultiCardMessage extends BaseAttachment {

    public String title;
    public String createTime;
    public String url;
    public String contentImg;
    public String contentText;
    public String contentTitle;
    public String titleImg;
    public String page;

    public MultiCardMessage(){
        // 52 is handed to BaseAttachment and differs from the 50, 51 and 53 the other card classes
        // in this package pass.
        super(52);
    }
    @Override
    public JSONObject packData() {
        // Null fields are still put under their keys, so the object holds all eight keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("createTime", createTime);
        jsonObject.put("url", url);
        jsonObject.put("contentImg", contentImg);
        jsonObject.put("contentText", contentText);
        jsonObject.put("contentTitle", contentTitle);
        jsonObject.put("titleImg", titleImg);
        jsonObject.put("page", page);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString returns null for an absent key and renders a non-string value as its text.
        title = data.getString("title");
        createTime = data.getString("createTime");
        url = data.getString("url");
        contentImg = data.getString("contentImg");
        contentText = data.getString("contentText");
        contentTitle = data.getString("contentTitle");
        titleImg = data.getString("titleImg");
        page = data.getString("page");
    }

    public String getContentText() {
        return contentText;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}
