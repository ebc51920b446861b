/*
 * Card attachment carrying a title, time text, link, page and a titled image-and-text body, mapped
 * to and from a JSON object. Its fields, JSON keys and both conversions match MultiCardMessage
 * exactly; only the value handed to BaseAttachment differs. parseData replaces every field on each
 * call, so a key missing from the input clears that field to null rather than keeping the old
 * value.
 */
package app.chat.message;

import app.chat.attachment.BaseAttachment;

import com.alibaba.fastjson.JSONObject;

public class RichCardMessage extends BaseAttachment {

    public String title;
    public String createTime;
    public String url;
    public String contentImg;
    //富文本内容
    public String contentText;
    //富文本-title
    public String contentTitle;
    //标题-前面的icon
    public String titleImg;
    public String page;

    public RichCardMessage() {
        // 51 is handed to BaseAttachment; the other card classes in this package use 50, 52 and
        // 53.
        super(51);
    }

    @Override
    public JSONObject packData() {
        // Keys mirror parseData one for one, so parseData(packData()) gives back the same field
        // values.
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
        // Each key is read on its own, so the order of these reads has no effect and an absent key
        // yields null.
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
