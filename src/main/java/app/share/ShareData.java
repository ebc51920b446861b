/*
 * Bundles what one share action may need into a single serializable object: title and description
 * text, content, image, video and QR-code URLs, in-memory bitmaps, prices and activity details,
 * time strings, the min-prefixed group, and a string array with its own description. Each field is
 * public and also has a matching getter and setter that only read or write it, so no setter
 * validates, copies or derives anything. Callers fill in the fields their share path uses; the
 * rest keep their defaults of null, zero or false.
 */
package app.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareData implements Serializable {
    /**
     * The share text has separate fields per use, such as shareWeiboDesc beside shareDesc; setting
     * one never fills the other.
     */
    public String shareWeiboDesc;
    public String shareVideoUrl;
    public String shareVideoImageUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareContentUrl;
    /**
     * qrCode holds text while shareQrImage and shareQrBitmap hold an image form; the three are
     * independent, so a consumer must choose which one to read.
     */
    public String qrCode;
    /**
     * shareBitmap sits beside the shareImage string; both may be set at once, and nothing here
     * decides which one a share uses.
     */
    public Bitmap shareBitmap;
    /**
     * price and activitiePrice are separate doubles with no rounding, so a value such as 9.9 is
     * kept in binary floating point as passed in.
     */
    public double price;
    public String appId;
    public String appSecret;
    /**
     * platformType, shareType and sharePos are plain ints with no range check here, each
     * defaulting to zero.
     */
    public int platformType;
    public int shareType;
    public Bitmap shareQrBitmap;
    public String mainUrl650;
    public String shareQrImage;
    public String shareImage;
    /**
     * The min-prefixed fields form their own group and are read and written independently of the
     * share fields above them.
     */
    public String minTitle;
    public String minDesc;
    public String minPath;
    public String minImageUrl;
    public String minAppId;
    public String minDefaultUrl;
    public int sharePos;
    public double activitiePrice;
    public String activitieName;
    public String tagName;
    /**
     * startTime and endTime stay strings; they are never parsed or compared, so endTime may
     * precede startTime without any error here.
     */
    public String startTime;
    public String endTime;
    public String title;
    public String unit;
    /**
     * Defaults to false until setHideHnIcon is called.
     */
    public boolean hideHnIcon;
    /**
     * Null until set; the array itself is shared, not copied, by both its setter and getter.
     */
    public String[] friendsImgs;
    public String friendsDesc;

    public String getShareVideoImageUrl() {
        return shareVideoImageUrl;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public String getShareWeiboDesc() {
        return shareWeiboDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isHideHnIcon() {
        return hideHnIcon;
    }

    /**
     * Keeps the caller's array reference, so changing an element in the caller's array afterwards
     * also changes what getFriendsImgs returns.
     */
    public void setFriendsImgs(String[] friendsImgs) {
        this.friendsImgs = friendsImgs;
    }

    public void setShareQrBitmap(Bitmap shareQrBitmap) {
        this.shareQrBitmap = shareQrBitmap;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFriendsDesc(String friendsDesc) {
        this.friendsDesc = friendsDesc;
    }

    public String getFriendsDesc() {
        return friendsDesc;
    }

    /**
     * Returns the stored array itself, so writing into the result alters this object's data.
     */
    public String[] getFriendsImgs() {
        return friendsImgs;
    }

    public void setMinDefaultUrl(String minDefaultUrl) {
        this.minDefaultUrl = minDefaultUrl;
    }

    public void setMinDesc(String minDesc) {
        this.minDesc = minDesc;
    }

    public String getMinDefaultUrl() {
        return minDefaultUrl;
    }

    public void setMinPath(String minPath) {
        this.minPath = minPath;
    }

    public void setMinTitle(String minTitle) {
        this.minTitle = minTitle;
    }

    public String getMinPath() {
        return minPath;
    }

    public void setShareContentUrl(String shareContentUrl) {
        this.shareContentUrl = shareContentUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareQrImage(String shareQrImage) {
        this.shareQrImage = shareQrImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareVideoImageUrl(String shareVideoImageUrl) {
        this.shareVideoImageUrl = shareVideoImageUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getSharePos() {
        return sharePos;
    }

    public Bitmap getShareQrBitmap() {
        return shareQrBitmap;
    }

    public String getShareQrImage() {
        return shareQrImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setSharePos(int sharePos) {
        this.sharePos = sharePos;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setMainUrl650(String mainUrl650) {
        this.mainUrl650 = mainUrl650;
    }

    public void setMinAppId(String minAppId) {
        this.minAppId = minAppId;
    }

    public String getMainUrl650() {
        return mainUrl650;
    }

    public String getMinAppId() {
        return minAppId;
    }

    public void setMinImageUrl(String minImageUrl) {
        this.minImageUrl = minImageUrl;
    }

    public String getMinDesc() {
        return minDesc;
    }

    public String getMinImageUrl() {
        return minImageUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getMinTitle() {
        return minTitle;
    }

    public int getPlatformType() {
        return platformType;
    }

    public double getPrice() {
        return price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public String getShareContentUrl() {
        return shareContentUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareWeiboDesc(String shareWeiboDesc) {
        this.shareWeiboDesc = shareWeiboDesc;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHideHnIcon(boolean hideHnIcon) {
        this.hideHnIcon = hideHnIcon;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public double getActivitiePrice() {
        return activitiePrice;
    }

    public String getActivitieName() {
        return activitieName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setActivitieName(String activitieName) {
        this.activitieName = activitieName;
    }

    public void setActivitiePrice(double activitiePrice) {
        this.activitiePrice = activitiePrice;
    }

}
