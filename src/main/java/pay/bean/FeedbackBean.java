/*
 * Holds one feedback entry: author fields, text content, a creation time and a list of picture
 * strings, each with plain accessors. setFeedbackPicArr keeps the caller's list by reference, so
 * later edits to that list show through the getter.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean implements Serializable {

    public String avatar;
    public String content;
    public String createBy;
    /**
     * createTime is a long here, while other beans keep createTime as a String, so values need
     * conversion to move between them. When unset it reads 0.
     */
    public long createTime;
    public String id;
    public String realName;
    public List<String> feedbackPicArr;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public List<String> getFeedbackPicArr() {
        return feedbackPicArr;
    }

    public String getRealName() {
        return realName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedbackPicArr(List<String> feedbackPicArr) {
        this.feedbackPicArr = feedbackPicArr;
    }
}
