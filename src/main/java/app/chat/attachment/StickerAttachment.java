/*
 * Carries a sticker's category and name in a chat message, mapped both ways to the JSON keys
 * catalog and chartlet.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息（type 3）：表情包分类和贴图名，StickerViewHolder 按这两项从 StickerManager 取图。
 */
public class StickerAttachment extends BaseAttachment {

    public String category;
    public String stickerName;

    public StickerAttachment() {
        super(3);
    }

    public StickerAttachment(String category, String stickerName) {
        // Chains to the no-argument constructor so that type 3 is set before the fields.
        this();
        this.category = category;
        this.stickerName = stickerName;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        // The wire keys differ from the field names, and sender and receiver must use the same
        // keys, so renaming a field must not change them.
        data.put("catalog", category);
        data.put("chartlet", stickerName);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        category = data.getString("catalog");
        stickerName = data.getString("chartlet");
    }

    public String getCategory() {
        return category;
    }

    public String getStickerName() {
        return stickerName;
    }
}
