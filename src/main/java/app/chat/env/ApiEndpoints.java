/*
 * Chooses the API base address by environment and appends module paths to it.
 */
package app.chat.env;

public class ApiEndpoints {

    /**
     * 预发布的地址和正式的地址一致
     */
    public static final String testUrl = "http://apptest.netease.im/api/";
    public static final String releaseUrl = "https://app.netease.im/api/";

    /**
     * 返回对应的版本
     */
    public static String getBaseUrl(){
        // Only TEST uses the test address; PRE_REL and REL both fall through to the release one.
        if(EnvHelper.isTest()) return testUrl;
        return releaseUrl;
    }

    /**
     * chatroom module
     */
    public static String getChatroomUrl() {
        return getBaseUrl() + "chatroom/";
    }

}
