/*
 * Plain holder for one friend or group hit in the chat search, with public fields and matching
 * getters and setters; nothing here checks or fills its values.
 */
package app.core.base.chat.search.model;

/**
 * 聊天搜索结果的一项：好友或群的 id、头像和名称。
 */
public class ChatSearchItem {

    public String id;
    public String avatar;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
