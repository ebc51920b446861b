/*
 * Holds the string names used to describe a redirect: the website scheme type, the parameter keys
 * for the target page, its parameter and the source type, the known page names, and the
 * source-type values. All of them are public constants with no behaviour.
 */
package com.evlevik.xgh.common.util;

/**
 * 跳转相关的常量
 *
 */
public class RedirectConstants {
	
	/** 表示跳转schema类型：网站 */
    public static final String SCHEME_WEBSITE = "website";
    
    /** 表示schema参数中的关键字：page，表示跳转页面名称 */
    public static final String KEY_PAGE = "page";
    
    /** 表示schema参数中的关键字：param，表示跳转传递的参数 */
    public static final String KEY_PARAM = "param";
    
    /** 表示schema参数中的关键字：sourceFrom，表示跳转来源的类型 */
    public static final String KEY_FROM = "sourceFrom";
    
    /** 表示页面名称：web/webCache */
    public static final String PAGE_WEB = "web";
    /**
     * Second page name for the web page; PAGE_WEB and this one share the web/webCache description.
     */
    public static final String PAGE_WEB1 = "webCache";
    
    /** 表示页面名称：首页 */
    public static final String PAGE_HOME = "main";
    
    public static final String PAGE_OFFICIAL_LIVE = "officialLive";
    
    /** 表示页面名称：登录页 */
    public static final String PAGE_LOGIN = "login";
    /** 表示页面名称：直播间 */
    public static final String PAGE_LIVE_ROOM_PLAY = "liveRoomPlay";
    
    /** 表示来源类型：app之间内部跳转 */
    public static final String TYPE_FROM_APP_INTERNAL = "app_internal";
    
    /** 表示来源类型：app内的webview的js环境跳转 */
    public static final String TYPE_FROM_WEBJS = "webjs";
    
    /** 表示来源类型：app外跳转的中转页面，schema传过来后重新定向的跳转 */
    public static final String TYPE_FROM_BROWSER = "browser";
}
