/*
 * Shares content from an activity to WeChat, WeChat Moments, QQ or QZone through the Umeng
 * ShareAction API, and reports the outcome through toasts and, when a JS bridge callback was
 * given, back to the web page. Construction keeps the activity weakly, stores the ShareData and
 * optional callback, and prepares a share board limited to those four platforms. share2 is the
 * entry point: it sends a bitmap straight to a fixed platform, or opens the board when the
 * platform type matches none of the constants. Each direct share path checks that the client is
 * installed and registers this object as the UMShareListener, so onStart, onResult, onError and
 * onCancel drive the loading dialog and callJsResult. The board path uses its own inline listener,
 * which answers the callback with a bare "true" or "false" instead of the JSON built in
 * callJsResult.
 */
package com.evlevik.xgh.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.share.ShareBase;
import app.share.ShareData;
import app.webjs.ThreadUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import com.alibaba.fastjson.JSON;
import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.FilePrefixUtil;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.common.utils.ImageUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;

import java.lang.ref.WeakReference;

public class ShareNewUtils implements UMShareListener {
    //分享到哪
    public static final int PLATFORM_TYPE_WECHAT = 1;
    /**
     * These values are matched against ShareData.getPlatformType() in share2; any other value,
     * including an unset one, falls through to the share board.
     */
    public static final int PLATFORM_TYPE_WECHAT_CIRCLE = 2;
    public static final int PLATFORM_TYPE_QQ = 3;
    public static final int PLATFORM_TYPE_QZONE = 4;

    /**
     * Built once per instance with a fixed display list of four platforms, and used only to open
     * the selection board; each actual share creates a fresh ShareAction.
     */
    public ShareAction shareAction;//友盟的分享

    /**
     * Shown and closed only while dialogEnabled is true, always from the main thread, with
     * exceptions from either step caught and printed.
     */
    public Dialog shareDialog;//分享的进度条

    /**
     * Held weakly so a pending share does not keep the activity alive; every share and
     * installation check reads it again through get().
     */
    public WeakReference<Activity> mContext;//分享的上下文

    public ShareData shareInfo;//分享的数据

    /**
     * Gates both showing and closing shareDialog, so turning it off after a share starts also
     * stops the close step.
     */
    public boolean dialogEnabled = true;//进度条
    public ShareBoardConfig shareBoardConfig;

    /**
     * Stays null when the two-argument constructor is used, and then callJsResult sends nothing
     * through the bridge.
     */
    public CallBackFunction jsCallback = null;

    /**
     * htmljs写的
     */
    public ShareNewUtils(Activity activity, ShareData shareData, CallBackFunction jsCallback) {
        // The share board is bound to this activity immediately, so the instance must be created
        // with a live activity.
        mContext = new WeakReference<>(activity);
        this.shareInfo = shareData;
        this.jsCallback = jsCallback;
        initShareAction(activity);
    }

    /**
     * apk写的
     */
    public ShareNewUtils(Activity activity, ShareData shareData) {
        mContext = new WeakReference<>(activity);
        this.shareInfo = shareData;
        initShareAction(activity);
    }

    //获得友盟的分享
    private void initShareAction(Activity activity){
        shareAction = new ShareAction(activity).setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        );
    }

    /**
     * 初始化分享,根据分享的平台类型
     */
    public void share2() {
        // With no data there is nothing to share, so neither the board nor a direct share is
        // started.
        if (this.shareInfo == null) {
            return;
        }
        switch (this.shareInfo.getPlatformType()) {
            case PLATFORM_TYPE_WECHAT:
                // The four fixed platforms only ever share the bitmap; when ShareData holds no
                // bitmap, share2 returns without sharing or telling the user anything.
                shareBitmapIfPresent(SHARE_MEDIA.WEIXIN);
                break;
            case PLATFORM_TYPE_WECHAT_CIRCLE:
                shareBitmapIfPresent(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case PLATFORM_TYPE_QZONE:
                shareBitmapIfPresent(SHARE_MEDIA.QZONE);
                break;
            case PLATFORM_TYPE_QQ:
                shareBitmapIfPresent(SHARE_MEDIA.QQ);
                break;
            default://如果都没传，就跳转到选择界面,在这个界面判断操作
                setupShareBoard();
                break;
        }
    }

    /**
     * 以图片格式分享分享
     */
    private void shareBitmapIfPresent(SHARE_MEDIA platform) {
        // Guards shareImage, which would otherwise do nothing anyway, so the direct path is silent
        // when no bitmap is present.
        if (this.shareInfo != null && this.shareInfo.getShareBitmap() != null) {
            shareImage(platform);
        }
    }

    //分享界面监听
    private void setupShareBoard() {
        // The click listener is installed before open() below, so the board already has it when
        // the user picks a platform.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Returning here leaves the board closed by the click but shares nothing; the
                // installation check has already shown a toast.
                if(!isPlatformInstalled(share_media)){
                    return;
                }
                if (StringUtil.isEmpty(shareInfo.getShareContentUrl())) {
                    // Writes the fallback link into shareInfo itself, so later reads of
                    // getShareContentUrl on this instance see it too.
                    shareInfo.setShareContentUrl("http://baidu.com");
                }
                UMWeb web = new UMWeb(shareInfo.getShareContentUrl());
                if (StringUtil.isEmpty(shareInfo.getTitle())) {
                    web.setTitle("云帆");
                } else {
                    web.setTitle(shareInfo.getTitle());
                }
                if (StringUtil.isEmpty(shareInfo.getShareDesc())){
                    web.setDescription("云帆分享");
                }else {
                    web.setDescription(shareInfo.getShareDesc());
                }
                //判断分享封面是否存在
                String imgUrl = shareInfo.getShareImage();
                if (StringUtil.isEmpty(imgUrl)) {
                    // With no cover URL the bundled logo drawable becomes the thumbnail, so a web
                    // share always carries an image.
                    UMImage image = new UMImage(mContext.get(), R.drawable.logo);
                    web.setThumb(image);
                } else {
                    UMImage image = new UMImage(mContext.get(), imgUrl);
                    web.setThumb(image);
                }
                // This inline listener replaces this object's callbacks for board shares, so the
                // platform-specific toasts and callJsResult are not used on this path.
                new ShareAction(mContext.get()).withMedia(web).setPlatform(share_media).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        // Unlike the class-level onStart, this path schedules no timed close, so
                        // the dialog stays until a result, error or cancel arrives.
                        if (!dialogEnabled) {
                            return;
                        }
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SocializeUtils.safeShowDialog(shareDialog);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UiUtil.toast("分享成功");
                        closeLoadingDialog();
                        if (jsCallback != null) {
                            // Board shares answer the bridge with the plain string "true", not the
                            // single-quoted JSON sent by callJsResult.
                            jsCallback.onCallBack("true");
                        }
                        LogUtil.d("SHARE_MEDIA","SHARE_MEDIA");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        UiUtil.toast("分享失败");
                        closeLoadingDialog();
                        if (jsCallback != null) {
                            jsCallback.onCallBack("false");
                        }

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancelling a board share sends nothing to jsCallback, so the page gets
                        // no answer in that case.
                        closeLoadingDialog();
                        UiUtil.toast("分享取消");

                    }
                }).share();
            }
        });
        shareAction.open();
    }

    //以bitmap图片分享
    public void shareBitmap(SHARE_MEDIA platform, Bitmap bitmap) {
        // Public entry for sharing any bitmap as a full image; results come back through this
        // object's listener methods.
        if (isPlatformInstalled(platform)) {
            UMImage image = new UMImage(mContext.get(), bitmap);
            new ShareAction(mContext.get()).withMedia(image).setPlatform(platform).setCallback(this).share();
        }
    }

    //判断安卓系统是否装了QQ,微信,其他暂时不考虑
    private boolean isPlatformInstalled(SHARE_MEDIA platform) {
        // Moments is served by the WeChat client, so both WeChat targets check for WEIXIN;
        // likewise QZone checks for the QQ client below.
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE||platform==SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(mContext.get()).isInstall(mContext.get(), SHARE_MEDIA.WEIXIN)) {
                UiUtil.toast("请先安装微信客户端");
                return false;
            }

        }

        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(mContext.get()).isInstall(mContext.get(), SHARE_MEDIA.QQ)) {
                UiUtil.toast("请先安装QQ客户端");
                return false;
            }
        }
        // Any platform outside those four, such as SINA, is treated as available without a check.
        return true;
    }

    //选择不同的分享类型，根据类型判断分享到哪
    private void shareByType(SHARE_MEDIA platform) {
        if (!isPlatformInstalled(platform)) {//判断是否安装
            return;
        }
        // Because && binds tighter than ||, the QR image is chosen only when the platform is
        // WEIXIN_CIRCLE and a QR image path or QR bitmap exists; for example Moments with a QR
        // bitmap goes to shareLocalImage, while WEIXIN with the same data takes the first branch.
        if (TextUtils.isEmpty(shareInfo.getShareQrImage()) && shareInfo.getShareQrBitmap() == null || platform != SHARE_MEDIA.WEIXIN_CIRCLE) {//只有朋友圈且存在二维码bitmap或图片时分享二维码
            // A mini program card is sent only to WEIXIN and only when both the app id and the
            // path are non-empty; otherwise a web page link is shared.
            if (!TextUtils.isEmpty(shareInfo.getMinAppId()) && !TextUtils.isEmpty(shareInfo.getMinPath()) && (platform == SHARE_MEDIA.WEIXIN)) {
                shareMiniProgram(platform);
            } else {
                shareWebPage(platform);//分享的网页
            }
        } else {
            shareLocalImage(platform);//分享不是网页的本地qrcode
        }
    }

    //友盟的分享,通过分享网页的url表情形式
    private void shareWebPage(SHARE_MEDIA platform) {
        // The shared link may be a url parameter pulled out of the content URL, while the SINA
        // text below still appends the unmodified content URL.
        String link = extractUrl(shareInfo.getShareContentUrl());
        UMWeb web = new UMWeb(link);
        web.setTitle(shareInfo.getShareTitle());
        web.setDescription(shareInfo.getShareDesc());

        String imageUrl = shareInfo.getShareImage();
        UMImage image;
        if (!TextUtils.isEmpty(imageUrl)) {
            // An image URL equal to this exact literal is not loaded; it gets the same bundled
            // drawable as an empty URL.
            if (imageUrl.equals("网络地址")) {
                image = new UMImage(mContext.get(), R.drawable.discover_football);
            } else {
                image = new UMImage(mContext.get(), FilePrefixUtil.getImageUrl(imageUrl));
            }
        } else {
            image = new UMImage(mContext.get(), R.drawable.discover_football);
        }
        web.setThumb(image);
        // SINA gets an image plus text instead of a web card, with the Weibo description falling
        // back to the general description before the URL is appended.
        if (platform == SHARE_MEDIA.SINA) {
            String weiboDesc = shareInfo.getShareWeiboDesc();
            if (TextUtils.isEmpty(weiboDesc)) {
                weiboDesc = shareInfo.getShareDesc();
            }
            new ShareAction(mContext.get())
                    .withMedia(image)
                    .withText(String.format("%s%s", weiboDesc, shareInfo.getShareContentUrl()))
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        } else {
            new ShareAction(mContext.get())
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        }
    }

    //分享本地的图片
    private void shareLocalImage(SHARE_MEDIA platform) {     //分享地址是二维码的图片
        UMImage image;
        // A QR bitmap in memory wins over the QR image path, which is resolved through
        // FilePrefixUtil only when no bitmap is set.
        if (shareInfo.getShareQrBitmap() != null) {
            image = new UMImage(mContext.get(), shareInfo.getShareQrBitmap());
        } else {
            image = new UMImage(mContext.get(), FilePrefixUtil.getImageUrl(shareInfo.getShareQrImage()));
        }
        new ShareAction(mContext.get())
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(final SHARE_MEDIA share_media) {
        LogUtil.d("dove", "onStart");
        // The dialog is shown on the main thread because Umeng may call onStart from another
        // thread.
        if (dialogEnabled) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SocializeUtils.safeShowDialog(shareDialog);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }
        // Always scheduled, even when no dialog was shown; it closes the dialog 2.5 seconds after
        // start, whether or not a result has arrived by then.
        ThreadUtil.runOnMainDelayed(2500L, () -> closeLoadingDialog());
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        closeLoadingDialog();
        LogUtil.d("dove", "onResult");
        // Only the five platforms named below count as success; a result from any other platform
        // reports failure to the page.
        boolean code = false;//true代表成功，否则是失败
        if (platform == SHARE_MEDIA.WEIXIN) {
            code = true;
            UiUtil.toast(R.string.ShareSuccessWX);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            code = true;
            UiUtil.toast(R.string.ShareSuccessWXCircle);
        } else if (platform == SHARE_MEDIA.SINA) {
            code = true;
            UiUtil.toast(R.string.ShareSuccessSina);
        } else if (platform == SHARE_MEDIA.QZONE) {
            code = true;
            UiUtil.toast(R.string.ShareSuccessQZone);
        } else if (platform == SHARE_MEDIA.QQ) {
            code = true;
            UiUtil.toast(R.string.ShareSuccessQQ);
        }
        callJsResult(code);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        closeLoadingDialog();
        LogUtil.d("dove", "platform:" + platform + "-throw:" + throwable.getMessage());
        // Failure is reported to the page before any toast, and a toast appears only for the five
        // listed platforms.
        callJsResult(false);
        if (throwable != null) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                UiUtil.toast(R.string.ShareFailWX);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UiUtil.toast(R.string.ShareFailWXCircle);
            } else if (platform == SHARE_MEDIA.SINA) {
                UiUtil.toast(R.string.ShareFailSina);
            } else if (platform == SHARE_MEDIA.QZONE) {
                UiUtil.toast(R.string.ShareFailQZone);
            } else if (platform == SHARE_MEDIA.QQ) {
                UiUtil.toast(R.string.ShareFailQQ);
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        LogUtil.d("dove", "onCancel");
        closeLoadingDialog();
        // No callJsResult call here, so a cancelled direct share leaves the page without an
        // answer.
        if (platform == SHARE_MEDIA.WEIXIN) {
            UiUtil.toast(R.string.ShareCancelWX);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UiUtil.toast(R.string.ShareCancelWXCirle);
        } else if (platform == SHARE_MEDIA.SINA) {
            UiUtil.toast(R.string.ShareCancelSina);
        } else if (platform == SHARE_MEDIA.QZONE) {
            UiUtil.toast(R.string.ShareCancelQzone);
        } else if (platform == SHARE_MEDIA.QQ) {
            UiUtil.toast(R.string.ShareCancelQQ);
        }
    }

    //将bitmap的图片分享出去
    private void shareImage(SHARE_MEDIA platform) {
        if (!isPlatformInstalled(platform)) {
            return;
        }
        if (shareInfo.getShareBitmap() != null) {
            UMImage image = new UMImage(mContext.get(), shareInfo.getShareBitmap());
            // The compressed bytes become a separate thumbnail; if compression returns null the
            // image is shared without an explicit thumb.
            byte[] thumbData = ImageUtil.compressBitmap(shareInfo.getShareBitmap());
            if (thumbData != null) {
                image.setThumb(new UMImage(mContext.get(), thumbData));
            }
            new ShareAction(mContext.get())
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        }
    }

    //将分享的信息的按格式的json字符回调给h5的js内
    private void callJsResult(boolean success) {
        // The bridge call is posted to the main thread, and any exception while building or
        // sending the JSON is caught and printed.
        if (jsCallback != null) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ShareNewUtils.CalljsBean bean = new ShareNewUtils.CalljsBean();
                        if (success) {
                            bean.setCallbackCode("1");
                            bean.setMessage("success");
                            // Double quotes in the fastjson output are swapped for single quotes,
                            // so a pair like "message":"success" reaches the page as
                            // 'message':'success'.
                            jsCallback.onCallBack(JSON.toJSONString(bean).replace("\"", "'"));

                        } else {
                            bean.setCallbackCode("0");
                            bean.setMessage("error");
                            jsCallback.onCallBack(JSON.toJSONString(bean).replace("\"", "'"));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            // Without a bridge callback, this branch only builds the bean for a
            // BaseWebViewActivity and does not pass it anywhere.
            if (this.mContext.get() != null && this.mContext.get() instanceof BaseWebViewActivity) {
                try {
                    ShareNewUtils.CalljsBean bean = new ShareNewUtils.CalljsBean();
                    if (success) {
                        bean.setCallbackCode("1");
                        bean.setMessage("success");
                    } else {
                        bean.setCallbackCode("0");
                        bean.setMessage("error");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    //分享的网页
    private String extractUrl(String content) {
        // Returns the input unchanged when it is empty, has no url= text, or has no query part.
        String link = content;
        if (!TextUtils.isEmpty(content) && content.contains("url=")) {
            String[] parts = content.split("\\?");
            if (parts != null && parts.length > 1) {
                String[] subParts = parts[1].split("&");
                if (subParts != null && subParts.length > 0) {
                    for (String subPart : subParts) {
                        // The first parameter that starts with url= wins, and everything after its
                        // '=' is returned as is, with no decoding.
                        if (subPart.startsWith("url=")) {
                            int index = subPart.indexOf('=');
                            if (index < subPart.length()) {
                                link = subPart.substring(index + 1);
                                break;
                            }
                        }
                    }
                }
            }
        }

        LogUtil.d("分享地址" + link);
        return link;
    }

    //关闭转菊花的进度条
    private void closeLoadingDialog() {
        // Skipped when dialogEnabled is false, matching the show steps, so a dialog shown before
        // the flag was cleared is left open.
        if (dialogEnabled) {
            ThreadUtil.runOnMainThread(() -> {
                try {
                    SocializeUtils.safeCloseDialog(shareDialog);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * Kept through code shrinking so that fastjson, which reads the getters, still finds
     * callbackCode and message when the bean is serialized.
     */
    @Keep
    public static class CalljsBean extends ShareBase {
        /**
         * Set to "1" for success and "0" for failure by callJsResult.
         */
        public String callbackCode;
        public String message;

        public String getCallbackCode() {
            return this.callbackCode;
        }

        public String getMessage() {
            return this.message;
        }

        public void setCallbackCode(String callbackCode) {
            this.callbackCode = callbackCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 以小程序的形式
     */
    private void shareMiniProgram(SHARE_MEDIA platform) {
        // The mini program card falls back to the content URL when no default page URL is set.
        String webPageUrl = TextUtils.isEmpty(shareInfo.getMinDefaultUrl()) ? shareInfo.getShareContentUrl() : shareInfo.getMinDefaultUrl();
        UMMin umMin = new UMMin(webPageUrl);
        UMImage umImage = new UMImage(mContext.get(), FilePrefixUtil.getImageUrl(shareInfo.getMinImageUrl()));
        // Quality compression is requested for the thumbnail.
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;//压缩
        umMin.setThumb(umImage);
        umMin.setTitle(shareInfo.getMinTitle());
        umMin.setDescription(shareInfo.getMinDesc());
        umMin.setPath(shareInfo.getMinPath());
        // The mini program app id is passed as the user name.
        umMin.setUserName(shareInfo.getMinAppId());
        new ShareAction(mContext.get())
                .withMedia(umMin)
                .withText(shareInfo.getMinDesc())
                .setPlatform(platform)
                .setCallback(this)
                .share();
    }
}
