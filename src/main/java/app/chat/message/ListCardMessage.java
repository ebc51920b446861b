/*
 * Card attachment holding a title, content fields and a list of name/value rows, mapped to and
 * from a JSON object. parseData copies each key into a field and also expands the raw msgData
 * array into MsgItem objects; packData writes the fields back under the same keys. The rows exist
 * in two forms: jsonMsg, the array as received, and msgData, its parsed copy. packData emits
 * jsonMsg, so rows set only through setMsgData are not written out.
 */
package app.chat.message;

import app.chat.attachment.BaseAttachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListCardMessage extends BaseAttachment {

    public String title;
    public String createTime;
    public String url;
    public String page;
    public String content;
    public String titleImg;
    public String contentTitle;

    /**
     * Non-static inner class, so each item is created through an enclosing card, as parseData
     * does.
     */
    public class MsgItem implements Serializable{
        public String name;
        public String value;
    }
    public List<MsgItem> msgData;

    /**
     * Set only by parseData in this class; on a card built by hand it stays null, so packData puts
     * null under msgData.
     */
    public JSONArray jsonMsg;

    public ListCardMessage() {
        // 53 is handed to BaseAttachment; each card class in this package passes its own value.
        super(53);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("createTime", createTime);
        jsonObject.put("content", content);
        jsonObject.put("page", page);
        jsonObject.put("titleImg", titleImg);
        jsonObject.put("url", url);
        jsonObject.put("msgData", jsonMsg);
        jsonObject.put("contentTitle", contentTitle);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString("title");
        createTime = data.getString("createTime");
        content = data.getString("content");
        jsonMsg = data.getJSONArray("msgData");
        page = data.getString("page");
        titleImg = data.getString("titleImg");
        contentTitle = data.getString("contentTitle");
        // When msgData is absent the list keeps its previous value. Example:
        // [{"name":"a","value":"1"}] yields one MsgItem with name a and value 1; a key missing
        // from an item gives null.
        if (jsonMsg != null) {
            msgData = new ArrayList<>();
            for (int i = 0; i < jsonMsg.size(); i++) {
                JSONObject obj = jsonMsg.getJSONObject(i);
                MsgItem msgItem = new MsgItem();
                msgItem.name = obj.getString("name");
                msgItem.value = obj.getString("value");
                msgData.add(msgItem);
            }
        }
        url = data.getString("url");
    }

    public void setPage(String page) {
        this.page = page;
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

    public List<MsgItem> getMsgData() {
        return msgData;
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

    public void setMsgData(List<MsgItem> msgData) {
        this.msgData = msgData;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
