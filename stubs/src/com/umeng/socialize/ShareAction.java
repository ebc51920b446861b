// Stand-in for Umeng share's ShareAction (com.umeng.umsdk:share-core), because the share SDK is not
// served and shares through the platforms' client apps and servers. open() shows a plain share
// board listing the platforms set with setDisplayList and hands the chosen one to the board
// listener. share() hands the built content (text, link, title) to the platform's client app as an
// ACTION_SEND intent and reports the outcome to the share listener; without the client it fails
// with Umeng's code 2008.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.media = min;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shows the share board; a click hands the platform to the board listener, or shares to it. */
    public void open() {
        if (activity == null || displayList.length == 0) {
            return;
        }
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA chosen = displayList[which];
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(chosen), chosen);
                    } else {
                        setPlatform(chosen).share();
                    }
                })
                .show();
    }

    public void share() {
        if (platform == null || activity == null) {
            return;
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        if (!UMShareAPI.isClientInstalled(activity, platform)) {
            if (callback != null) {
                callback.onError(platform, new Throwable(UMShareAPI.ERROR_NOT_INSTALL));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(platform.getClientPackage());
        intent.setType("text/plain");
        StringBuilder body = new StringBuilder();
        if (media != null && media.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        if (text != null) {
            body.append(text);
        } else if (media != null && media.getDescription() != null) {
            body.append(media.getDescription());
        }
        if (media != null && media.toUrl() != null) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(media.toUrl());
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        // onResult comes as soon as the client app is started, not when the user finishes sharing
        // there as with Umeng, so a cancel inside the client is never reported.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
