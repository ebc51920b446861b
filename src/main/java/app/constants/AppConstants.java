/*
 * Holds app-wide constants: string keys for login data, one-time guide and dialog flags and other
 * stored or passed values, integer request codes and time spans, and enums that pair each business
 * case with the int or string actually sent for it. Apart from three getters there is no
 * behaviour, and callers read every member statically. The static final String and int fields are
 * compile-time constants, so Java copies their values into each class that reads them, and
 * changing one means recompiling those classes. Enum codes live in public fields, and many differ
 * from the constant names, so name() cannot stand in for them.
 */
package app.constants;

/**
 * Every member is static, so callers read values as AppConstants.NAME without creating an
 * instance. Nested enums are implicitly static and are reached as AppConstants.ApiAction,
 * AppConstants.GuideType and so on.
 */
public class AppConstants {

    //登录用户名
    public static final String USER_ACCOUNT_KEY = "userAccount";
    //登录密码
    public static final String USER_PASSWORD_KEY = "userPassword";
    //登录Ticket
    public static final String LOGIN_TICKET_KEY = "login_ticket";
    //登录用户APP Token
    public static final String LOGIN_APP_TOKEN_KEY = "LOGIN_APP_TOKEN";
    //登录用户IM Token
    public static final String IM_USER_TOKEN_KEY = "im_user_token";
    //登录用户IM账号
    public static final String IM_ACCOUNT_KEY = "im_account";

    //登录用户身份
    public static final String USER_PURPOSE_KEY = "userPurpose";
    /**
     * This key is separate from USER_PURPOSE_KEY above. Writing a purpose under one key leaves the
     * entry under the other unchanged, so reader and writer must use the same key.
     */
    public static final String MINE_USER_PURPOSE_KEY = "mine_userPurpose";

    /* - - - - - - - - 我的tab  百通币tips - - - - - - - -  */
    public static final String MINE_BT_TIPS_KEY = "mine_bt_tips";

    //微信app id
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * The tag is literal text, not derived from the class name, so renaming or moving this class
     * leaves the tag unchanged.
     */
    public static final String HN_CONSTANTS_TAG = "HnConstants";

    /**
     * These SDK values are inlined into every reading class at compile time, so replacing one
     * means rebuilding those classes, not just this one.
     */
    public static final String SDK_TOKEN_A = "YOUR_SDK_TOKEN_A";
    public static final String SDK_APP_ID_B = "YOUR_SDK_APP_ID_B";
    public static final String SDK_TOKEN_B = "YOUR_SDK_TOKEN_B";

    // the time limit of pause the app
    public static final int TIMEOUT_ONE_MINUTE_MS = 60000;
    /**
     * TIMEOUT_ONE_MINUTE_MS is 60 times this value: 60 × 1000 = 60000 ms. Both are int, so spans
     * built from them in caller code fit in int only up to Integer.MAX_VALUE, 2147483647 ms, which
     * is about 24.8 days.
     */
    public static final int ONE_SECOND_MS = 1000;
    /**
     * Keys are matched by exact text, so this lower-case key and the upper-case BUYER_SALER keys
     * below name unrelated entries, even though all three hold dialog data.
     */
    public static final String BUYER_PROTECT_DIALOG_DATA_KEY = "buyerprotectdialogdata";

    /**
     * Holds buyer-seller dialog data. The shop variant below inserts "_SHOP" into the string, so
     * the two are stored and read independently.
     */
    public static final String BUYER_SALER_DIALOG_DATA_KEY = "BUYER_SALER_DIALOG_DATA";
    /**
     * Because the shop key differs from the key above, shop and non-shop dialog data never
     * overwrite each other.
     */
    public static final String BUYER_SALER_SHOP_DIALOG_DATA_KEY = "BUYER_SALER_SHOP_DIALOG_DATA";
    // the time of pause the app
    public static final String BEFORE_POUSE_APP_TIME_KEY = "beforepouseapptime";
    //login in before time
    public static final String LAST_TO_LOGIN_TIME_KEY = "lastToLoginTime";

    /**
     * This is the flag key for the ad image. The key on the next line is this string plus the
     * "_url" suffix.
     */
    public static final String SHOW_APP_AD_IMAGE_KEY = "showappadimage";
    /**
     * This entry is separate from the flag above, so clearing one does not clear the other.
     */
    public static final String SHOW_APP_AD_IMAGE_URL_KEY = "showappadimage_url";

    /**
     * Display text that lists three agreement titles in one string. Unlike its neighbours it is
     * not a storage key, so changing it changes what is shown rather than where data is kept.
     */
    public static final String USER_AGREEMENT_PRIVACY_TEXT = "用户服务协议 、用户授权协议、隐私政策";

    /**
     * 单页面资源下载Wifi模式
     */
    public static final String IS_WIFI_DOWNLOAD_KEY = "iswifidownload";

    /**
     * This is a key under which a pay app id is stored. WX_APP_ID above is the id text itself, not
     * a key, so using one in place of the other would store or read the wrong thing.
     */
    public static final String WX_PAY_APP_ID_KEY = "wx_pay_app_id";

    /**
     * Each of these keys names one stored entry by its exact string.
     */
    public static final String HAS_NEW_VERSION_KEY = "hasnewversion";
    public static final String FLOAT_BALL_SWITCH_KEY = "float_ball_switch";
    /**
     * The value spells "sitch" where the constant name says "switch". Lookups go by the value, so
     * it must stay exactly as written for entries saved under it to be found again.
     */
    public static final String FLOAT_DIALOG_SWITCH_KEY = "float_dialog_sitch";

    /**
     * 获取个推ClientId Key
     */
    public static final String GT_CLIENT_ID_KEY = "gtclientid";

    //是否显示 我的访客 的指引
    public static final String MY_VISITOR_GUIDE_KEY = "myvisitorguide";

    //是否显示 submit显示 指引
    public static final String SHOW_KEY = "show";

    //是否显示 首页添加显示 指引
    public static final String HOME_ADD_GUIDE_KEY = "homeaddguide";

    // 是否是首次刷新token
    public static final String IS_FIRST_REFRESH_TOKEN_KEY = "is_first_refresh_token";

    //登录页面 登录或注册切换
    public static final String LOGIN_OR_REGISTER_SWITCH_KEY = "LoginOrRegisterSwitch";

    //是否同意用户协议
    public static final String IS_AGREE_USER_PROTOCOL_KEY = "is_agree_user_protocol";

    //登录页面 预登录成功
    public static final String PRE_LOGIN_SUCCESS_KEY = "preLoginSuccess";

    //是否同意直播协议
    public static final String IS_AGREE_LIVE_PROTOCOL_KEY = "is_agree_live_protocol";

    /*- - - - - - 动态 流式通知 key - - - - - -*/
    public static final String BEHAVIOR_SUBJECT_KEY = "behaviorSubject";

    /**
     * 首页微信返回弹窗 Dialog 是否已显示过
     */
    public static final String WX_GUIDE_DIALOG_KEY = "wx_guide_dialog";

    /**
     * 首页 GPPE极速大宗 是否已显示过
     */
    public static final String GUIDE_PUBLISH_QUICK_DAZHONG_FIRST_SHOW_KEY = "GUIDE_DIALOG_PUBLISH_SUPPL_YQUICK_DAZHONG_IS_FIRST_SHOW";

    /**
     * 在线电话后评价
     */
    public static final String SHOW_EVALUATION_DIALOG_KEY = "is_show_evaluation_dialog";

    /**
     * 首页 GPPE极速零批 是否已显示过
     */
    public static final String GUIDE_PUBLISH_QUICK_LINGPI_FIRST_SHOW_KEY = "GUIDE_DIALOG_PUBLISH_SUPPLY_QUICK_LINGPI_IS_FIRST_SHOW";

    /**
     * 呼叫评价接口需要的联系人userId
     */
    public static final String CALL_EVALUATION_USER_ID_KEY = "call_evaluation_user_id";

    /**
     * 我的供应 指引是否已经显示
     */
    public static final String GUIDE_MY_SUPPLY_FIRST_SHOW_KEY = "GUIDE_DIALOG_MY_SUPPLY_IS_FIRST_SHOW";

    /**
     * This key's value differs from that of ApiAction.GET_ZHIMA_CERT_BIZNO, so the storage key and
     * the action code are not interchangeable despite the similar names.
     */
    public static final String ZHIMA_CERT_BIZNO_KEY = "zhima_cert_bizno";
    /**零批联系人 是否首次进入 不再展示 */
    public static final String ZN_DIALOG_ONCE_KEY = "KEY_ZN_DLG_ONCE";

    //是否展示spu认证服务协议弹窗
    public static final String CERT_PROTOCOL_KEY = "cert_protocol";
    //是否展示spu个人 选择品类弹窗
    public static final String CERT_PERSON_PROTOCOL_KEY = "cert_person_protocol";
    //是否展示spu企业 入驻流程弹窗
    public static final String CERT_COMPANY_PROTOCOL_KEY = "cert_company_protocol";
    //是否展示spu标准企业 入驻流程弹窗
    public static final String CERT_P_COMPANY_PROTOCOL_KEY = "cert_p_company_protocol";
    //是否展示朋友圈用户新建动态时引导提示框1
    public static final String SHOW_MOMENT_GUIDE_ONE_KEY = "is_show_moment_guide_one";
    //是否展示朋友圈用户新建动态时引导提示框2
    public static final String SHOW_MOMENT_GUIDE_TWO_KEY = "is_show_moment_guide_two";
    //是否展示朋友圈ll提示弹窗
    public static final String SHOW_LL_PROMPT_KEY = "is_show_ll_prompt";
    //是否展示朋友圈 存在更新的dialog（资讯页）
    public static final String SHOW_MOMENT_NEWS_HOME_KEY = "is_show_moment_news_home";
    //是否展示朋友圈 存在更新的dialog（首页）
    public static final String SHOW_MOMENT_HOME_MESSAGE_KEY = "is_show_moment_home_message";
    //朋友圈+通用activity requestCode
    public static final int REQUEST_CODE_500101 = 500101;
    //朋友圈话题圈子发布话题/文章提示
    public static final String SHOW_MOMENT_GUIDE_CIRCLE_PUBLISH_KEY = "is_show_moment_guide_circle_publish";
    //朋友圈通用跳转 跳转的活动名称
    public static final String TARGET_ACTIVITY_NAME_KEY = "target_activity_name";
    //朋友圈首页 我的关注 的 顶部tips
    public static final String SHOW_MOMENT_HOME_FOLLOW_KEY = "is_show_moment_home_follow";

    //是否来自IM
    public static final String IS_FROM_IM_KEY = "is_from_im";
    // 购买列表 指引
    public static final String GUIDE_PURCHASE_LIST_KEY = "GUIDE_DIALOG_PURCHASE_LIST";
    //在线用户 - 进入个人中心
    public static final String IM_ACCOUNT_ID_KEY = "im_account";
    //是否展示过抖品 和 朋友圈 下线 弹窗
    public static final String SHOW_MOMENT_DOU_THREE_KEY = "is_show_moment_dou_three";
    //在在线的IM协议
    public static final String IM_MESSAGE_KEY = "im_message";
    //抖品tips
    public static final String SHOW_MOMENT_GUIDE_DOU_ONE_KEY = "is_show_moment_guide_dou_one";
    //消息页面任务指引 仅展示一次
    public static final String HAS_SHOW_TASK_GUIDE_KEY = "HAS_SHOW_TASK_GUIDE";
    //朋友圈二期活动tips
    public static final String SHOW_MOMENT_HOME_DOU_TWO_KEY = "is_show_moment_home_dou_two";
    //抖品开通通知tips
    public static final String CLOSE_OPEN_NOTIFICATION_TIPS_KEY = "close_open_notification_tips";
    //朋友圈二期我的关注红点指引
    public static final String SHOW_MOMENT_HOME_DOU_FOUR_KEY = "is_show_moment_home_dou_four";
    //最近会话数
    public static final String LATEST_SESSION_COUNT_KEY = "latest_session_count";
    //购买者管理引导
    public static final String GUIDE_CUSTOMER_MASS_MENU_KEY = "guide_customer_mass_menu";
    //购买者 选中tab position
    public static final String HOME_BUYING_TAB_POSITION_KEY = "home_buying_tab_position";
    //购买者页面 是否首次显示
    public static final String HOMEBUYING_FRAGMENT_FIRST_SHOW_KEY = "HOMEBUYING_FRAGMENT_FIRST_SHOW";
    /**
     *   小程序自定义分享 type-- bustype :
     *   int 业务类型 1：头图 2：列表 3:详情 4：视频  5：有选号
     */
    public enum BusType {
        /**
         * The code is carried by busType, not ordinal(). HEAD has ordinal 0 but busType 1, and
         * YOUXUAN has ordinal 4 but busType 5. Reordering the constants changes only ordinal(),
         * never busType.
         */
        HEAD(1),
        LIST(2),
        LIST_DETAIL(3),
        VIDEO(4),
        YOUXUAN(5);
        /**
         * This field is public and final: it is set once per constant during enum initialisation
         * and read directly, since there is no getter.
         */
        public final int busType;
        /**
         * The parameter bustype and the field busType differ only in letter case, which Java
         * treats as different names, so they do not shadow each other; "this." only makes the
         * target explicit.
         */
        BusType(int bustype){
            this.busType = bustype;
        }
    }

    /**
     * Request codes 1001 to 1005 are consecutive. A screen that starts several children for a
     * result tells the replies apart only by these numbers, so any two codes used on the same
     * screen must differ.
     */
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;
    public static final int REQUEST_CODE_1005 = 1005;

    /**
     * This code stands apart from the 1000s series and is distinct from every other request code
     * in this class.
     */
    public static final int REQUEST_CODE_2333 = 2333;

    /**
     * Codes 3300 and 3400 are 100 apart. Like the others, each must differ from any other code
     * handled by the same caller.
     */
    public static final int REQUEST_CODE_3300 = 3300;
    /**
     * REQUEST_CODE_500101 above is also a request code, so none of these may take that value
     * either.
     */
    public static final int REQUEST_CODE_3400 = 3400;


    /**
     * Each of these four values is its constant name in lower case. The FROM and FORM spellings
     * therefore carry over into the strings and must be matched exactly as written.
     */
    public static final String MASS_FROM_MY_VISITOR = "mass_from_my_visitor";
    public static final String MASS_FORM_INTENT_CUSTOMER = "mass_form_intent_customer";
    public static final String MASS_FORM_PER_ORDER_INTENT_CUSTOMER = "mass_form_per_order_intent_customer";
    public static final String MASS_FROM_OLD_CUSTOMER = "mass_from_old_customer";

    /**
     * ActivityStartCount 埋点 activity Id
     */
    public enum  ActivityStartCountType{
        /**
         * This is the only constant, and its value equals its name(), so getValue() and name()
         * give the same text. That holds only because the two strings are written the same. The
         * comma before the lone ";" is legal and simply ends the list.
         */
        ACTIVITY_START_COUNT_HomeActivity("ACTIVITY_START_COUNT_HomeActivity"),
        ;
        /**
         * A public field with a getter below; reading either gives the same string.
         */
        public String value;
        private ActivityStartCountType(String value) {
            // Assigned once per constant, when the constant is created.
            this.value = value;
        }

        /**
         * Returns the value field unchanged.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * 新手指引  广告 显示 页面 id 枚举
     */
    public enum GuideOverrideType {
        /**
         * Same pattern as ActivityStartCountType: one constant whose value equals its name(), read
         * through the public final field or through getValue().
         */
        GUIDE_OVERRIDE_HomeActivity("GUIDE_OVERRIDE_HomeActivity"),
        ;
        public final String value;

        /**
         * The only caller of this constructor is the single constant above.
         */
        private GuideOverrideType(String value) {
            this.value = value;
        }

        /**
         * Returns value, which is equivalent to reading the field directly.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * 新手指引 页面 id 枚举
     */
    public enum GuideType {
        /**
         * Every GuideType value equals its constant name, so name() and getValue() match for all
         * eleven constants. A new constant keeps that match only if its string is written the same
         * way.
         */
        GUIDE_HomeActivity("GUIDE_HomeActivity"),
        GUIDE_HomeActivity_ivAddBottom("GUIDE_HomeActivity_ivAddBottom"),
        /**
         * GUIDE_SupplyListActivity and the _pifa entry after it are separate ids, as are
         * GUIDE_HomeActivity and its _ivAddBottom entry, so a guide tracked under one id is not
         * marked under the other.
         */
        GUIDE_SupplyListActivity("GUIDE_SupplyListActivity"),
        GUIDE_SupplyListActivity_pifa("GUIDE_SupplyListActivity_pifa"),
        GUIDE_SupplyBreedListActivity("GUIDE_SupplyBreedListActivity"),
        GUIDE_OnlineMessageUserListFragment("GUIDE_OnlineMessageUserListFragment"),
        GUIDE_HomeSellerFragment("GUIDE_HomeSellerFragment"),
        GUIDE_NewAdvancedCertificationActivity("GUIDE_NewAdvancedCertificationActivity"),
        GUIDE_ChannelJump("GUIDE_ChannelJump"),
        //新版供应  在线发送 被购买者信息
        GUIDE_CustomerGroupMemberActivity("GUIDE_CustomerGroupMemberActivity"),
        //我的pageTag
        GUIDE_MINE_FRAGMENT("GUIDE_MINE_FRAGMENT"),
        /**
         * The list ends with a lone ";", so new constants can be appended above it, after a
         * trailing comma, without touching this line.
         */
        ;
        /**
         * This field is public and final, so each id is fixed per constant.
         */
        public final String value;

        private GuideType(String value) {
            this.value = value;
        }

        /**
         * Returns value; same as reading the field.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * appRz 错误传参 event type
     */
    public enum EventType {

        NULL(""),
        /**品类*/
        CATEGORY("category"),
        /**关键词*/
        KEYWORD("keyword"),
        /**
         * BREED, SPEC and AREA send their names in lower case. EXPECTAREA below sends
         * "expect_area" with an underscore instead, so values cannot be rebuilt from constant
         * names.
         */
        BREED("breed"),
        SPEC("spec"),
        AREA("area"),
        /**期望地址*/
        EXPECTAREA("expect_area"),
        COMPLEX("complex"),

        /**
         * PAGEDOWN sends "pagedown" as one word, matching its name in lower case.
         */
        PAGEDOWN("pagedown"),
        /**
         * UPDATE and ORDER keep the same lower-case pattern, sending "update" and "order".
         */
        UPDATE("update"),
        @Deprecated CLICK("click"),
        ORDER("order"),
        /**首页猜你喜欢 推荐项 商家*/
        RECOMMEND("recommend"),
        /**
         * RCLICK sends "rclick". It sits between recommend constants whose values switch to camel
         * case, such as "recommendPosition" and "rpSearch".
         */
        RCLICK("rclick"),
        /**首页猜你喜欢 推荐项 位置（用于点击事件)*/
        RECOMMENDPOSITION("recommendPosition"),
        /**首页海鲜搜索项 关键词*/
        RPSEARCH("rpSearch"),
        /**首页海鲜搜索项 供应类型*/
        SUPPLYTYPE("supplyType"),
        /**首页海鲜搜索项 地址*/
        RPAREA("rpArea"),
        /**
         * 供应详情点赞
         */
        LIKE("like"),

        /**
         * 供应详情 视频
         */
        VIDEO("video");



        /**
         * This is the id sent for the event. valueOf() matches constant names, not these ids:
         * EventType.valueOf("CATEGORY") returns CATEGORY, while valueOf("category") throws
         * IllegalArgumentException. Mapping an id back to its constant therefore needs a loop over
         * values().
         */
        public final String eventId;
        /**
         * Enum constructors are private whether or not they are declared so, so only the constants
         * above create instances.
         */
        EventType(String eventId){
            this.eventId = eventId;
        }
    }


    /**
     * appRz form type
     */
    public enum FormType {
        /**
         * The sent code is formType, not ordinal(). SUPPLY_CATEGORY has ordinal 0 but formType 1,
         * and SELL_ITEM_CLICK has ordinal 6 but formType 7. The codes currently run from 1 to 7 in
         * declaration order.
         */
        SUPPLY_CATEGORY(1),
        SUPPLY_CATEGORY_DETAIL(2),
        SUPPLY_KEYWORD(3),
        SUPPLY_HOME(4),
        SUPPLY_COMPLETE_IDENTITY_SUCCESS(5),
        BUY_ITEM_CLICK(6),
        /**
         * The last constant has no trailing comma, and the ";" on its own line ends the list, so
         * appending a constant means adding a comma here first.
         */
        SELL_ITEM_CLICK(7)
        ;

        /**
         * A public final int, read directly; there is no getter.
         */
        public final int formType;
        FormType(int formType){
            // Sets the code once per constant; it stays fixed for the whole run.
            this.formType = formType;
        }
    }


    /**
     * 二联对接 小程序 暴露接口
     */
    public enum ApiAction {

        /**------------供应详情玉溪 新接口-----------**/

        //供应详情 活动列表
        NET_BUYER_TAG("NET_BUYER_TAG"),
        //热销商家 注意 此接口返回参数没有null 的 double 类型 此类型接口用homeBannerApi 类
        NET_HOT_GOODS_TAG("NET_HOT_GOODS_TAG"),
        //优选商家 注意 此接口返回参数没有null 的 double 类型 此类型接口用homeBannerApi 类
        NET_GOOD_SELLER_TAG("NET_GOOD_SELLER_TAG"),
        //heji猜你喜欢 推荐
        //注意 此接口返回参数没有null 的 double 类型 此类型接口用homeBannerApi 类
        NET_GET_CHANNEL_TAG("NET_GET_CHANNEL_TAG"),

        //check jump to goodshall
        CHECK_JUMP_TO_GOODS_HALL("CHECK_JUMP_TO_GOODS_HALL"),
        //获取一级品类列表
        GET_FIRST_CATE_LIST("GET_FIRST_CATE_LIST"),
        //获取分享网站配置
        GET_SHARE_CONFIG("GET_SHARE_CONFIG"),
        /*--------------购买接口---------------**/

        //供应列表简介接口 采购库 供应详情---品牌档案  公票供应列表
        SALE_INFO_TAG("SALE_INFO_TAG"),
        //热销商品品牌列表 采购库 供应详情---品牌档案  订阅供应列表
        SUBCRIBE_INFO_TAG("SUBCRIBE_INFO_TAG"),
        /**采购商详情-采购信息*/
        PURCHASE_DATA_INFO_TAG("PURCHASE_DATA_INFO_TAG"),
        /**销售指导-采购信息*/
        SELLGUIDE_DATA_INFO_TAG("SellGuide_DATA_INFO_TAG"),
        /**销售指导-供应详情*/
        SHOWGUIDE_DATA_INFO_TAG("showGuide_DATA_INFO_TAG"),
        /**采购详情*/
        PURCHASE_DATA_INFO_FOR_HALL_TAG("PURCHASE_DATA_INFO_FOR_HALL_TAG"),
        /**获取采购商详情*/
        GET_PURCHASER_INFO("getPurchaserInfo"),
        /**城市热更*/
        CITY_DB_HOTFIX("CITY_DB_HOTFIX"),
        /**获取七牛上传图片凭证*/
        GET_UPLOAD_TOKEN("GET_UPLOAD_TOKEN"),
        /**上传设备信息*/
        UPLOAD_DEVICE_INFO("UPLOAD_DEVICE_INFO"),
        /**获取app版本号*/
        GET_APP_VERSION("GET_APP_VERSION"),
        /**获取hn_server config*/
        GET_HN_SERVER_CONFIG("GET_HN_SERVER_CONFIG"),

        //getCommonData(这个是获取相关的应用入口城市、枚举等初始数据)
        GET_COMMON_DATA("GET_COMMON_DATA"),
        //获取首页品类
        GET_ZEROCATEGORYLIST("GET_ZEROCATEGORYLIST"),
        //获取品类推荐 extCategoryRecommendPackageList
        GET_CATEGORY_RECOMMEND_LIST("GET_CATEGORY_RECOMMEND_LIST"),
        //getIntegrationConfig（这个是获取我的页面相关的配置的）
        GET_INTEGRATION_CONFIG("GET_INTEGRATION_CONFIG"),
        /** 查询文章
        extTechologyDetails 	POST /ytghsz/service/techology/details	*/
        TECHOLOGY_DETAILS_DATA("TECHOLOGY_DETAILS_DATA"),
        /**
         *   getKeyWord 	POST /ymtwj/service/category/getKeyWord	通过输入获取关键字
         */
        GET_CATEGORY_SEARCH_KEYWORD("GET_CATEGORY_SEARCH_KEYWORD"),
        //分页获取全量品类
        //extQueryCategoryListByEdition 	POST /mobileCategory/service/queryCategoryListByEdition	分页获取全量品类
        GET_CATEGORY_LIST("GET_CATEGORY_LIST"),
        /**
         *  extQuery extQueryClassIIWithClassIIIByCateAttrId 	POST /ymtwj/service/category/queryClassIIWithClassIIIByCateAttrId	根据品类枚举获取二三级品类
         */
        GET_CATEGORY_CLASSII_AND_CLASSIII("GET_CATEGORY_CLASSII_AND_CLASSIII"),
        /*** -------------------- 登录 注册 相关--------------------*/
        //login by phone number
        ACCOUNT_LOGIN("ACCOUNT_LOGIN"),
        //login by verifycode
        FAST_LOGIN("FAST_LOGIN"),
        //get code for login
        LOGIN_SEND_SMS_CODE("LOGIN_SEND_SMS_CODE"),
        //get code for register
        REGIST_SEND_SMS_CODE("REGIST_SEND_SMS_CODE"),
        //get code for reset pwd
        RESETPWD_SEND_SMS_CODE("RESETPWD_SEND_SMS_CODE"),
        //check verify valid for reset pwd
        RESETPWD_CHECK_CODE("RESETPWD_CHECK_CODE"),
        //reset pwd
        RESET_PWD("RESET_PWD"),
        //register
        REGISTER("REGISTER"),
        //login or register by third(others)
        LOGIN_OR_REGISTER("LOGIN_OR_REGISTER"),
        //登录或注册 弹窗配置
        LOGIN_OR_REGISTER_SWITCH("LOGIN_OR_REGISTER_SWITCH"),
        //third login
        THIRD_LOGIN("THIRD_LOGIN"),

        /*** -------------------- 我的 相关 ----------------------*/
        //获取用户信息
        //首页 _ 我的都调用此接口
        GET_USER_INFO("GET_USER_INFO"),
        //获取我的页面用户信息
        GET_MINE_USER_INFO("GET_MINE_USER_INFO"),
        //get user config
        GET_USER_CONFIG("GET_USER_CONFIG"),
        //获取供应版个人中心红包数栀
        GET_SALE_RED("GET_SALE_RED"),
        //获取我的tab红包数量，邀请好友未领取
        GET_MINE_RED("GET_MINE_RED"),
        //获取邀请奖励金额
        GET_USERDATA_CONFIG("GET_USERDATA_CONFIG"),
        //get user config for main activity
        GET_USER_INFO_ONMAIN("GET_USER_INFO_ONMAIN"),
        //获取用户IM login token
        GET_NIM_TOKEN("GET_NIM_TOKEN"),
        //刷新用户IM login token
        REFRESH_NIM_TOKEN("REFRESH_NIM_TOKEN"),
        //更新用户信息
        UPDAET_USER_INFO("UPDAET_USER_INFO"),
        //保存用户头像
        SAVE_USER_HEAD_IMG("SAVE_USER_HEAD_IMG"),
        //保存用户其他信息
        SAVE_OTHER_HEAD_IMG("SAVE_OTHER_HEAD_IMG"),
        //third bind for login
        THIRD_BIND_AND_LOGIN("THIRD_BIND_AND_LOGIN"),
        //third bind for regist
        THIRD_BIND_AND_REGIST("THIRD_BIND_AND_REGIST"),
        //third bind for regist one key
        THIRD_BIND_AND_REGIST_ONE_KEY("THIRD_BIND_AND_REGIST_ONE_KEY"),
        //bind mobile (needpush)
        BIND_MOBILE("BIND_MOBILE"),
        //获取绑定手机验证码
        GET_CODE_BIND_MOBILE("GET_CODE_BIND_MOBILE"),
        //检查绑定手机验证吗
        CHECK_CODE_BIND_MOBILE("CHECK_CODE_BIND_MOBILE"),
        //获取购买者保护数据
        GET_BUYER_PROTECTIONS("GET_BUYER_PROTECTIONS"),
        /* -------------------- 购买者管理  -------------------- */
        //是否是风控用户
        GET_IS_RISK_USER("GET_IS_RISK_USER"),
        //save user new head info
        SAVE_USER_HEAD_INFO("SAVE_USER_HEAD_INFO"),
        //save user address
        SAVE_USER_ADDRESS("SAVE_USER_ADDRESS"),
        //获取用户各种状态
        GET_USER_HEAD_P("GET_USER_HEAD_P"),
        //获取用户登录日志
        GET_NET_LOGIN("GET_NET_LOGIN"),
        //获取用户主页信息
        GET_NET_HOME("GET_WECHAT_LIST"),
        //个人中心配置
        GET_MINE_CONFIG("GET_MINE_CONFIG"),
        //获取用户的行业数据，不调用时可用
        GET_INDUSTRY_DATA("GET_INDUSTRY_DATA"),
        //获取搜索页 用户身份及采购意向类别 getUserIdentityAndPurpose
        GETUSERIDENTITYANDPURPOSE("GETUSER_IDENTITYANDPURPOSE"),
        //提交行业数据，注册后区分购买方和供应商时可用
        SUBMIT_INDUSTRY_DATA("SUBMIT_INDUSTRY_DATA"),
        /**
         * 保存行业数据
         */
        SAVE_INDUSTRY_DATA("SAVE_INDUSTRY_DATA"),
        /**
         * 保存个人认证
         */
        SAVE_PERSONAL_CERTIFICATION("SAVE_PERSONAL_CERTIFICATION"),
        /**
         * 保存企业认证
         */
        SAVE_COMPANY_CERTIFICATION("SAVE_COMPANY_CERTIFICATION"),
        /**
         * 老用户保存企业认证
         */
        SAVE_OLD_COMPANY_CERTIFICATION("SAVE_OLD_COMPANY_CERTIFICATION"),
        /**
         * 获取个人认证状态信息
         */
        GET_PERSONAL_CERTIFICATION("GET_PERSONAL_CERTIFICATION"),
        /**
         * 获取物流公司列表
         */
        GET_LOGISTICS_IFNO("GET_LOGISTICS_IFNO"),
        /**
         * 获取物流列表
         */
        GET_LOGISTICS_LIST_BY_ORDERNO("GET_LOGISTICS_LIST_BY_ORDERNO"),
        /**
         * 修改物流信息
         */
        MODIFY_LOGINTICS_INFO("MODIFY_LOGINTICS_INFO"),
        /**
         * 修改物流信息
         */
        EDIT_LOGISTIC_INFO("EDIT_LOGISTIC_INFO"),
        /**
         * 交易页面：查询订单列表
         */
        SEARCH_ORDER_LIST("SEARCH_ORDER_LIST"),
        /**
         * 确认订单收货
         */
        CONFIRMRECEIPT("CONFIRMRECEIPT"),
        /**
         * 获取企业认证信息
         */
        GET_COMPANY_CERTIFICATION("GET_COMPANY_CERTIFICATION"),
        /**
         * 交易页面：获取广告
         */
        GET_ADS_DATA("get_ads_data"),

        /**
         * 通过id获取手机号
         */
        GET_MOBILE_BY_ID("get_mobile_by_id"),
        /**
         * 查询个人，企业认证信息（包括认证审核不通过信息）
         */
        GET_CERTIFICATION_INFO("GET_CERTIFICATION_INFO"),
        /**
         * Sends its own name as its value, as most actions in this enum do.
         */
        CHECK_REPORT("CHECK_REPORT"),

        /**
         * The value is the camel-case "judgeCandNoIsExist", unlike the upper-case name, so
         * anything that compares actions by value must use the camel-case text.
         */
        JUDGE_CAND_NO_IS_EXIST("judgeCandNoIsExist"),

        /**
         * 企业统一社会信用代码唯一性校验
         */
        JUDGE_ENTERPRICE_NUM("judgeEnterpriceNum"),

        /**
         * 获取个人,企业，第三方认证信息
         */
        VISITOR_DETAILS_TOP("visitorDetailsTop"),
        /**
         * 贡献信息
         */
        VISITOR_CONTRIBUTION("visitorContribution"),
        /**
         * 进入访客详情页请求
         */
        VISITOR_DETAILS_DATA("VISITORDETAILSDATA"),

        /**
         * 获取联系人基本信息
         */
        VISITOR_DETAILS_RECORD("VISITOR_DETAILS_RECORD"),
        /**
         * 曾经跟进
         */
        VISITOR_DETAILS_RECORD_FOLLOW("VISITOR_DETAILS_RECORD_FOLLOW"),
        /**
         * 此人感兴趣信息
         */
        VISITOR_DETAILS_INTEREST_GOODS("VISITOR_DETAILS_INTEREST_GOODS"),
        /**
         * 订单征信
         */
        VISITOR_DETAILS_ORDER_RECORD("VISITOR_DETAILS_ORDER_RECORD"),
        /**
         * 我的访客 各个状态值 等等
         */
        VISITOR_DETAILS_Tab("visitorDetailsTab"),
        /**
         * 图片列表获取原因
         */
        PICTURE_REASON("PICTURE_REASON"),
        /**
         * 根据手机号和公司名称 获取详细信息
         */
        GET_LINK_MAN_INFO("GET_LINK_MAN_INFO"),
        /**
         * 图片上传接口,上传图片。成功之后需要调用此接口更新联系人信息
         */
        UPDATE_LINK_MAN_RECORD("UPDATE_LINK_MAN_RECORD"),
        /**
         * 我的访客图片上传接口
         */
        PICTURE_UPDATE("PICTURE_UPDATE"),
        /**
         * 我的访客列表及状态数
         */
        MY_VISITOR_LIST("MY_VISITOR_LIST"),
        /**
         * 我的访客新增数量红点
         */
        MY_VISITOR_UN_READ("MY_VISITOR_UN_READ"),
        /**
         * 我的访客权限
         */
        VISITOR_CONTACT_PERMISSION("VISITOR_CONTACT_PERMISSION"),

        /**
         * 获取认证 bizNo (认证流水号)  loginCertifyInitialize
         */
        GET_ZHIMA_CERT_BIZNO("GET_ZHIMA_CERT_BIZNO"),
        /**
         * 获取认证 认证结果   getLoginCertifyResult
         */
        GET_ZHIMA_CERT_RESULT("GET_ZHIMA_CERT_RESULT"),

        /**
         * 通知后台： 开始删除账号
         */
        APPLY_ACOUNT_DELETE("APPLY_ACOUNT_DELETE"),

        /**
         * 请求删除账号基本信息
         */
        GET_ACCOUNT_DELETE_INFO("GET_ACCOUNT_DELETE_INFO"),

        /**
         * 校验用户是否满足删除账号条件
         */
        CHECK_ACCOUNT_DELETE_CONFITION("CHECK_ACCOUNT_DELETE_CONFITION"),


        /*---------------对接评价中心 小程序 暴露接口--------------**/
        /**
         * 获取角色全部评价列表 (不带回复)
         */
        GET_EVALUATION_LIST("GET_EVALUATION_LIST"),
        /**
         * 发布评价
         */
        PUBLISH_EVALUATION("PUBLISH_EVALUATION"),
        /**
         * 在线聊天发布评价
         */
        PUBLISH_CHAT_EVALUATION("PUBLISH_CHAT_EVALUATION"),
        /**
         * 评价标签列表
         */
        GET_EVALUATION_STAR_LABELS("GET_EVALUATION_STAR_LABELS"),

        /**
         * 在线聊天评价标签列表
         */
        GET_CHAT_EVALUATION_STAR_LABELS("GET_CHAT_EVALUATION_STAR_LABELS"),
        /**
         * 评价详情
         */
        GET_EVALUATION_DETAIL("GET_EVALUATION_DETAIL"),

        /**
         * 在线聊天评价详情
         */
        GET_CHAT_EVALUATION_DETAIL("GET_CHAT_EVALUATION_DETAIL"),
        /**
         * 商家对已有评价进行回复
         */
        REPLY_ORDER_EVALUATION("REPLY_ORDER_EVALUATION"),

        /**
         * 在线聊天商家对已有评价进行回复
         */
        REPLY_CHAT_EVALUATION("REPLY_CHAT_EVALUATION"),
        /**
         *商家 对已有的评价进行编辑
         */
        EDIT_ORDER_EVALUATION("EDIT_ORDER_EVALUATION"),
        /**
         * 获取快捷消息列表
         */
        GET_QUICK_MESSAGE_LIST("GET_QUICK_MESSAGE_LIST"),
        /**
         * 增加快捷消息
         */
        ADD_QUICK_MESSAGE("ADD_QUICK_MESSAGE"),
        /**
         * 快捷消息编辑
         */
        EDIT_QUICK_MESSAGE("EDIT_QUICK_MESSAGE"),
        /*---------------------------------------------------**/
        /**----------------Plus messager IM-------------------**/
        /**
         * 获取用户IM 详情     login  getUserImUserInfo
         */
        GET_IM_USER_INFO("GET_IM_USER_INFO"),
        /**初始化对话框  initConversation
         */
        INIT_PROXY_DIALOG("INIT_PROXY_DIALOG"),

        /**设置屏蔽  setShield
         */
        IM_SHIELD("IM_SHIELD"),
        /**关注 collectUserInfo
         */
        IM_ATTENTION("IM_ATTENTION"),

        /**设置 为已读  setMessageRead
         */
        IM_SET_MESSAGE_READ("IM_SET_MESSAGE_READ"),
        /**关闭对话  closeConversation
         */
        IM_CLOSE_DIALOG("IM_CLOSE_DIALOG"),
        /**
         * 意向客户 已读
         * intentionCustomerRead
         */
        IM_INTENT_READ_FLAG("IM_INTENT_READ_FLAG"),

        /**根据IMid 获取供应列表queryUserSellList*/
        IM_GET_MY_SUPPLY_LIST("IM_GET_MY_SUPPLY_LIST"),
        /**获取奕溪选号sendProduct*/
        IM_GET_YX_PRODUCT_LIST("IM_GET_YX_PRODUCT_LIST"),

        /**----------------即时通信 end-------------------**/
        /*************购买版即时通信***********************/
        /**发送欢迎语:sendWelcomeToUser*/
        IM_SEND_WELCOME_TIPS("IM_SEND_WELCOME_TIPS"),
        /**获取关注列表用户列表:getFollowUserConfig*/
        GET_ATTENTION_USER_LIST("GET_ATTENTION_USER_LIST"),
        /**关注刷新列表:refreshCollectedList*/
        REFRESH_ATTENTION_USER_LIST("REFRESH_ATTENTION_USER_LIST"),
        /**被关注列表:buyerCollectUserConfig*/
        GET_BE_FOLLOW_USER_LIST("GET_BE_FOLLOW_USER_LIST"),
        /**意向客户:intentIonClientConfig*/
        GET_INTENT_CUSTOMER_LIST("GET_INTENT_CUSTOMER_LIST"),
        /**关注意向客户:attentionIntentioncuustomer*/
        ATTENTION_INTENT_CUSTOMER("ATTENTION_INTENT_CUSTOMER"),
        /**获取电话记录:queryCallRecordsInfos*/
        GET_CALL_RECORDS("GET_CALL_RECORDS"),
        /**删除通话记录:delteCallRecords*/
        DELETE_CALL_RECORD("DELETE_CALL_RECORD"),

        /**搜索:搜索具体信息*/
        IM_SEARCH_USER("IM_SEARCH_USER"),

        /**搜索:IM 搜索*/
        IM_SEARCH("IM_SEARCH"),

        /**IM 意向客户 留联系方式*/
        IM_GUIDE_WX_INFO("IM_GUIDE_WX_INFO"),

        /**获取即时通联未读messageUnreadCount*/
        GET_CHAT_COUNT("GET_CHAT_COUNT"),

        //首页相关------------------------------>
        /**获取 我的 通知类型列表*/
        GET_MY_NOTIFICATION_TYPE_LIST("GET_MY_NOTIFICATION_TYPE_LIST"),
        /**获取我的通知列表*/
        GET_MY_NOTIFICATION_LIST("GET_MY_NOTIFICATION_LIST"),
        /**获取 我的 消息通知数量*/
        GET_NOTIFICATION_UNREAD_NUM("GET_NOTIFICATION_UNREAD_NUM"),

        /** IM 功能配置及红点 */
        IM_GET_FUNCTION_CONFIG("IM_GET_FUNCTION_CONFIG"),
        /**
         * The IM function red point, follow red point and user version actions each send exactly
         * their constant name.
         */
        IM_GET_FUNCTION_REDPOINT("IM_GET_FUNCTION_REDPOINT"),
        GET_USER_FOLLOW_RED_POINT("GET_USER_FOLLOW_RED_POINT"),
        GET_USER_VERSION("GET_USER_VERSION"),
        /** IM 收藏消息 */
        IM_COLLECTE_MSG("IM_COLLECTE_MSG"),
        /**
         * The collect-delete value keeps the "COLLECTE" spelling of its name. Values are compared
         * exactly as written, so that spelling must stay.
         */
        IM_COLLECTE_DELETE_MSG("IM_COLLECTE_DELETE_MSG"),
        /** IM 问答回复 */
        IM_DEIT_QUESTION_REPLY("IM_DEIT_QUESTION_REPLY"),
        /**
         * The question-reply list and red point, welcome red point, menu, delete and sort actions
         * each send their constant name.
         */
        IM_GET_QUESTION_REPLY_LIST("IM_GET_QUESTION_REPLY_LIST"),
        IM_GET_QUESTION_REPLY_RED_POINT("IM_GET_QUESTION_REPLY_RED_POINT"),
        IM_GET_WELCOME_MSG_RED_POINT("IM_GET_WELCOME_MSG_RED_POINT"),
        /**
         * IM_GET_MENU_LIST and IM_EDIT_TAG_MENU below are separate codes, one to read and one to
         * edit.
         */
        IM_GET_MENU_LIST("IM_GET_MENU_LIST"),
        IM_DELETE_QUESTION_REPLY("IM_DELETE_QUESTION_REPLY"),
        IM_SORT_QUESTION_REPLY("IM_SORT_QUESTION_REPLY"),
        /** IM 欢迎语 */
        IM_GET_WELCOME("IM_GET_WELCOME"),
        IM_GET_WELCOME_SAVE_UPDATE("IM_GET_WELCOME_SAVE_UPDATE"),
        IM_EDIT_TAG_MENU("IM_EDIT_TAG_MENU"),
        /** IM 设置 */
        IM_GET_SETTING("IM_GET_SETTING"),
        /**
         * IM_SETTING_VALUE and IM_DELETE_SETTING_VALUE are separate codes, for setting and for
         * deleting a value.
         */
        IM_SETTING_VALUE("IM_SETTING_VALUE"),
        IM_DELETE_SETTING_VALUE("IM_DELETE_SETTING_VALUE"),
        IM_FORWARDING_SEARCH("IM_FORWARDING_SEARCH"),
        /**
         * Keeps "RECOMMED" in both name and value, so the string must be matched in that form.
         */
        IM_GET_RECOMMED_TAG_MENU("IM_GET_RECOMMED_TAG_MENU"),
        IM_AUTO_USER_TYPE_CHECK("IM_AUTO_USER_TYPE_CHECK"),
        /**
         * The auto-message and welcome-message read actions are separate codes, one for each red
         * point.
         */
        IM_SET_AUTO_MSG_REDPOINT_READ("IM_SET_AUTO_MSG_REDPOINT_READ"),
        IM_SET_WELCOME_MSG_REDPOINT_READ("IM_SET_WELCOME_MSG_REDPOINT_READ"),
        IM_QUERY_CONTACT_BY_MOBILES("IM_QUERY_CONTACT_BY_MOBILES"),
        IM_SAVE_LOG("IM_SAVE_LOG"),
        IM_GET_REPLY_RATE("IM_GET_REPLY_RATE"),

        /**
         *  账号中心接口
         */
        GET_ACCOUNT_CENTER_INFO("GET_ACCOUNT_CENTER_INFO"),
        /**
         * The account-center actions from here through the bill-detail-by-payment-number action
         * each send their own name. GET_BILL_DETAIL and GET_BILL_DETAIL_BY_PAYMENT_NO are distinct
         * codes.
         */
        GET_TRADE_SAFE_TIP("GET_TRADE_SAFE_TIP"),
        GET_UN_SETTLE_CASH_LIST("GET_UN_SETTLE_CASH_LIST"),
        GET_BILL_LIST_DATA("GET_BILL_LIST_DATA"),
        GET_BILL_DETAIL("GET_BILL_DETAIL"),
        GET_BILL_DETAIL_BY_PAYMENT_NO("GET_BILL_DETAIL_BY_PAYMENT_NO"),

        /**
         * 提现验证码
         */
        CASH_WITHDRAWAL_CHECK("CASH_WITHDRAWAL_CHECK"),
        /**
         *  获取提现账号信息
         */
        GET_WITHDRAWAL_ACCOUNT_LIST("GET_WITHDRAWAL_ACCOUNT_LIST"),
        /**
        * 提现tip
        */
        GET_WITHDRAWAL_TIPS("GET_WITHDRAWAL_TIPS"),
        /**
         * 提现手续费信息
         */
        GET_WITHDRAWAL_HANDLE_CHARGE("GET_WITHDRAWAL_HANDLE_CHARGE"),
        /**
         * 申请提现
         */
        APPLY_CASH_WITHDRAWAL("APPLY_CASH_WITHDRAWAL"),
        /**
         * The freezing cash list and detail, in-out amount, unauthenticated card list and card
         * authentication actions each send a value equal to their constant name.
         */
        GET_FREEZING_CASH_LIST("GET_FREEZING_CASH_LIST"),
        GET_FREEZING_CASH_DETAIL("GET_FREEZING_CASH_DETAIL"),
        COMPUTE_IN_OUT_AMT("COMPUTE_IN_OUT_AMT"),
        QUERY_NOT_AUTHENTICATE_CARD_LIST("QUERY_NOT_AUTHENTICATE_CARD_LIST"),
        AUTHENTICATE_BANK_CARD("AUTHENTICATE_BANK_CARD"),

        /**
         * unbind_wechat
         */
        UN_BIND_WE_CHAT("unbind_wechat"),
        /**
         * 校验用户是否绑定微信
         */
        CHECKING_STATEUS("checkingStatus"),
        /**
         * 查询用户微信绑定状态
         */
        GET_WE_CHAT_IS_BIND("get_wechat_isbind"),
        /**
         * The value "get_we_chat_show_bind" is lower case with underscores and differs in form
         * from the nearby "get_wechat_isbind". The two bind values are separate strings, not
         * variants of one.
         */
        GET_WE_CHAT_SHOW_BIND("get_we_chat_show_bind"),
        /**
         * 获取微信二维码
         */
        GET_WE_CHAT_QR_CODE_URL("get_wechat_qrcode_url"),
        /* -------------------- 朋友圈 ----------------------*/
        /**
         * 朋友圈和参与圈子接口
         */
        GET_MY_MOMENTS_LIST("GET_MY_MOMENTS_LIST"),

        /**
         * 聊天记录动态列表
         */
        GET_MY_MOMENTS_FOLLOW_NUM("GET_MY_MOMENTS_FOLLOW_NUM"),
        /**
         * 我的关注动态列表
         */
        GET_FOLLOW_LIST("GET_FOLLOW_LIST"),
        /**
         * 关注我列表
         */
        GET_BE_FOLLOW_LIST("GET_BE_FOLLOW_LIST"),
        /**
         * 未读消息列表
         */
        GET_UN_READ_MESSAGE_LIST("GET_UN_READ_MESSAGE_LIST"),
        /**
         * 历史消息列表
         */
        GET_MOMENTS_HISTORY_MESSAGE("GET_MOMENTS_HISTORY_MESSAGE"),
        /**
         * 关注人或者圈子
         */
        FOLLOW_USER("FOLLOW_USER"),
        /**
         * 关注官方人或者圈子
         */
        FOLLOW_SYS_USER("FOLLOW_SYS_USER"),
        /**
         * 取消关注
         */
        CANCEL_FOLLOW_USER("CANCEL_FOLLOW_USER"),
        /**
         * 官方号取消关注
         */
        CANCEL_FOLLOW_SYS_USER("CANCEL_FOLLOW_SYS_USER"),
        /**
         * 搜索推荐列表 标签页
         */
        GET_TOPIC_TAB_LIST("GET_TOPIC_TAB_LIST"),
        /**
         * 搜索话题人
         */
        GET_TOPIC_FEELS_LIST("GET_TOPIC_FEELS_LIST"),
        /**
         * 我的主页 查看更多动态
         */
        GET_MY_MOMENT_BROWSE_LIST("GET_MY_MOMENT_BROWSE_LIST"),
        /**
         * 他的主页 查看更多动态
         */
        GET_THE_MOMENT_BROWSE_LIST("GET_MY_MOMENT_BROWSE_LIST"),
        /**
         * 上货 供应 动态
         */
        GET_MINE_MOMENTS_LIST("GET_MINE_MOMENTS_LIST"),

        /**
         * 供应操作 验证  supply_op_check
         */
        CHECK_SUPPLY_OP("CHECK_SUPPLY_OP"),
        /**
         * 保存 供应 操作信息  supply_op_save /api/supplyop/save/v1
         */
        SUPPLY_OP_SAVE("SUPPLY_OP_SAVE"),
        /**
         * 保存 更新 操作信息  supplyop.getSupplyOpById.v1
         */
        SUPPLY_OP_UPDATE("SUPPLY_OP_UPDATE"),
        /**
         * 根据 供应ID 获取供应详情 /api/supplyop/updatebefore/v1
         */
        SUPPLY_DETAIL("SUPPLY_DETAIL"),


        /**
         * category.querySpBreedAttrByCateId 品类查询属性列表 品种
         */
        CATEGORY_QUERY_SP("CATEGORY_QUERY_SP"),
        /** category.querySpBreedAttrByParentValueId 品类查询属性列表 */
        CATEGORY_QUERY_ATTR("CATEGORY_QUERY_ATTR"),
        /** getCateAttrSpuCode 通过spu属性枚举查询spu属性值 */
        CATEGORY_QUERY_ATTR_INFO("CATEGORY_QUERY_ATTR_INFO"),
        /** 判断是否需要匹配spu */
        CATEGORY_INPUT_MATCHING("CATEGORY_INPUT_MATCHING"),

        /** 发布供应 elite.attributeAssembleSpu.v1  发布供应 聚合操作  */
        RELEASE_SUPPLY_AGGREGATION("RELEASE_SUPPLY_AGGREGATION"),
        /**售后模板列表 */
        GET_SUPPLY_AFTER_SALE_TEMPLATE_LIST("AFTER_SALE_TEMPLATE_LIST"),
        /** 获取资质列表  */
        CATEGORY_QULIFICATION_BY_CATEID("CATEGORY_QULIFICATION_BY_CATEID"),

        /** 供应管理相关  supply_op_offShelf  下架*/
        SUPPLY_OP_OFFSHELF("SUPPLY_OP_OFFSHELF"),
        /** 上架  supply_op_onShelf*/
        SUPPLY_OP_ONSHELF("SUPPLY_OP_ONSHELF"),
        /** 拉取我的供应信息  mySupply 注意分平台(已废弃)*/
        MY_SUPPLY_INFO("MY_SUPPLY_INFO"),

        /** 拉取我的供应信息 (mySupplyNew.v1 注意分平台)  */
        MY_SUPPLY_INFO_NEW("MY_SUPPLY_INFO_NEW"),
        /** 供应管理-获取我的放心供信息 */
        GET_MY_SALE_SUPPLY_COUNT("GET_MY_SALE_SUPPLY_COUNT"),
        /** 删除 */
        SUPPLY_OP_DELETE("SUPPLY_OP_DELETE"),
        /** 刷新 */
        SUPPLY_OP_REFRESH("SUPPLY_OP_REFRESH"),
        /** 判断我的供应列表是否有放心供权限 */
        JUDGE_MY_SUPPLY_LIST_QUALIFICATION("JUDGE_MY_SUPPLY_LIST_QUALIFICATION"),
        /** 刷新是否可以免费刷 */
        SUPPLY_OP_REFRESH_CHECK("SUPPLY_OP_REFRESH_CHECK"),
        /** 产品描述数据 */
        GET_PRODUCT_DESCRIPTION_DATA("GET_PRODUCT_DESCRIPTION_DATA"),
        /** extClientConfig 注意此类接口返回double 类型参数没有且为null  gppe加载配置 */
        JUDGE_PUBLISH_SUPPLY_TYPE("JUDGE_PUBLISH_SUPPLY_TYPE"),

        /**category.querySpBreedAttrByCateId 品类查询服务标签列表*/
        CATEGORY_QUERY_SERVICE_TAGS("CATEGORY_QUERY_SERVICE_TAGS"),
        /** category.querySpBreedAttrByParentValueId品类查询品种列表发布供应搜索接口 querySpBreedAttrByCateId*/
        CATEGORY_QUERY_SP_AND_BREED("CATEGORY_QUERY_SP_AND_BREED"),
        /**
         * extSearchQueryCateAutoDatas 	POST /ymtwj/search/query/getCateAutoDatas	根据品类id查询自动查询逻辑
         */
        SEARCH_QUERY_CATE_AUTO_DATAS("SEARCH_QUERY_CATE_AUTO_DATAS"),
        /**category.querySpBreedAttrByCateId品类查询单位列表*/
        CATEGORY_QUERY_UNITS("CATEGORY_QUERY_UNITS"),
        /** 加强单位*/
        GET_ENHANCE_UNIT("GET_ENHANCE_UNIT"),
        /** 品类查询自动回显 extSearchQueryAutoDatas */
        QUERY_AUTO_DATAS("QUERY_AUTO_DATAS"),
        /**  品类更新事件 */
        CATEGORY_QUERY_UPDATE("CATEGORY_QUERY_UPDATE"),
        /** 搜索定义点击事件  elite.searchQuery.getClickEvent.v1 */
        SEARCH_QUERY_CLICK_EVENT("SEARCH_QUERY_CLICK_EVENT"),
        /** 搜索定义事件  v1.getModuleObject */
        SEARCH_QUERY_EVENT("SEARCH_QUERY_EVENT"),
        /** 搜索定义页面对象  v1.getModuleObject */
        SEARCH_QUERY_PAGE_OBJECT("SEARCH_QUERY_PAGE_OBJECT"),
        /**
         *  搜索支付银联公户行列表  searchlist
         */
        SEARCH_PUB_BANK("SEARCH_PUB_BANK"),

        /** 日志上传  */
        LOGIN_LOG("LOGIN_LOG"),
        /** amqApi.getUnreadCount.v1 messageUnreadCount 获取小铃铛消息 */
        SYSTEM_MESSAGE_UNREAD_COUNT("SYSTEM_MESSAGE_UNREAD_COUNT"),
        /** 提交建议 */
        SUBMIT_SUGGEST("SUBMIT_SUGGEST"),
        /** 系统消息列表  messageList*/
        SYSTEM_MESSAGE_LIST("SYSTEM_MESSAGE_LIST"),
        /** 删除系统消息  v1.deleteMsgById*/
        DELETE_SYSTEM_MESSAGE("DELETE_SYSTEM_MESSAGE"),
        /** 系统消息详情 v1.getMessageDetailById*/
        SYSTEM_MESSAGE_DETAIL("SYSTEM_MESSAGE_DETAIL"),
        /** 小铃铛消息标记已读  elite.amqApi.markMeassageReaded.v1*/
        MARK_MEASSAGE_READED("MARK_MEASSAGE_READED"),
        /**热门品类*/
        HOT_CATEGORY("HOT_CATEGORY"),
        /**我的关注*/
        MY_ATTENTION("MY_ATTENTION"),
        /**添加关注*/
        ADD_ATTENTION("ADD_ATTENTION"),
        /**浏览者流量统计*/
        FLOW_LIST("FLOW_LIST"),
        /**电话消息通知上传*/
        CALL_MESSAGE("CALL_MESSAGE"),
        /**获取联系人电话*/
        CALL_SERVICE_TELEPHONE_NUMBERS("CALL_SERVICE_TELEPHONE_NUMBERS"),
        /**IM 图文混排打电话*/
        IM_CALL("IM_CALL"),
        /**按日分页获取流量数据*/
        FLOW_DAY("FLOW_DAY"),

        /*浏览者详情*/
        VISITOR_DETAIL("VISITOR_DETAIL"),
        /*供应文本内容检测*/
        CHECK_BLACK_WORDS("CHECK_BLACK_WORDS"),
        /** 添加资质信息 */
        QUALIFICATION_CHECK("QUALIFICATION_CHECK"),
        /** 获取资质信息 */
        QUALIFICATION_DETAIL("QUALIFICATION_DETAIL"),
        /** 获取资质列表信息 */
        MY_QUALIFICATIONS("MY_QUALIFICATIONS"),
        /** 品种名称审核 breedNameCheck*/
        BREED_NAME_CHECK("BREED_NAME_CHECK"),
        /**
         * 获取广告图片详情数据
         */
        GET_AD_IMAGE_INFO("GETADIMAGEINFO"),

        /** 首页对话框信息数据 */
        GET_HOME_DIALOG_INFO("GET_HOME_DIALOG_INFO"),

        /** 查询收藏供应 */
        QUERY_COLLECT_SUPPLY("QUERY_COLLECT_SUPPLY"),
        /** 取消全部收藏 */
        CANCEL_ALL_COLLECT_SUPPLY("CANCEL_ALL_COLLECT_SUPPLY"),
        /** 取消选中收藏 */
        CANCEL_ONE_COLLECT_SUPPLY("CANCEL_ONE_COLLECT_SUPPLY"),

        /**查询收藏商品*/
        QUERY_MY_FAVORITE("QUERY_MY_FAVORITE"),
        /**取消收藏商品*/
        CANCEL_FAVORITE("CANCEL_FAVORITE"),

        /**
         * 获取申述详情datas
         */
        GET_APPEAL_DETAIL("GET_APPEAL_DETAIL"),


        /**
         * 发起申述
         */
        APPEND_APPEAL("APPEND_APPEAL"),

        /**
         * 申诉保存
         */
        SAVE_APPEAL("SAVE_APPEAL"),
        /**
         * 申诉时，获取申诉类型
         */
        GET_APPEAL_TYPE("GET_APPEAL_TYPE"),

        /**
         * 申诉时，获取申诉理由
         */
        GET_APPEAL_REASON("GET_APPEAL_REASON"),

        /**
         * 申诉时，取消申诉
         */
        CANCEL_APPEAL("CANCEL_APPEAL"),
        /**
         * 获取申述列表
         */

        APPEAL_OFFER_LIST("APPEAL_OFFER_LIST"),

        /**
         * 获取申述 数量
         */
        APPEAL_COUNT("APPEAL_COUNT"),

        /**
         * 获取申述 列表值（数量小铃铛统一）
         */
        APPEAL_LIST_COUNT("APPEAL_LIST_COUNT"),
        //我的 供应列表
        GET_MY_SUPPLY_LIST("GET_MY_SUPPLY_LIST"),
        //发布供应
        RELEASE_SUPPLY("RELEASE_SUPPLY"),
        //供应更新前
        SUPPLY_UPDATE_BEFORE("SUPPLY_UPDATE_BEFORE"),

        //保存报价单
        SAVE_QUOTATION("SAVE_QUOTATION"),
        //发布供青时
        GET_QUOTATION_STAFF("GET_QUOTATION_STAFF"),

        //加载任务列表
        LOAD_TASKS("LOAD_TASKS"),
        //气泡开关
        BUBBLE_SWITCH("BUBBLE_SWITCH"),
        //获取话题列表
        GET_TOPIC_LIST("GET_TOPIC_LIST"),
        //获取话题二级标签
        GET_TOPIC_SECOND_LIST("GET_TOPIC_SECOND_LIST"),
        //获取朋友圈话题列表
        GET_TOPIC_HOT_LIST("GET_TOPIC_HOT_LIST"),
        //获取朋友圈话题圈子列表
        GET_TOPIC_CIRCLE_HOT_LIST ("GET_TOPIC_CIRCLE_HOT_LIST"),

        // 职能号关注
        SERVICE_FOLLOW ("SERVICE_FOLLOW"),

        //获取动态消息Num
        GET_MOMENT_NEWS_NUM("GET_TOPIC_ALL"),
        //普通用户获取精选圈子的接口  ----0: 管理员      1：普通用户
        GET_MOMENT_SELECT_CIRCLE("GET_MOMENT_SELECT_CIRCLE"),
        //首页列表数据聚合    GET方法
        QUERY_MOMENT_HOME("QUERY_MOMENT_HOME"),
        //圈子 热门列表    GET方法
        GET_MOMENT_CIRCLE_HOT("GET_MOMENT_CIRCLE_HOT"),
        //圈子 话题列表    GET方法
        GET_MOMENT_CIRCLE_TOPIC("GET_MOMENT_CIRCLE_TOPIC"),
        //圈子 最新列表    GET方法
        GET_MOMENT_CIRCLE_HOME("GET_MOMENT_CIRCLE_HOME"),
        //圈子上方 大图    GET方法
        GET_MOMENT_FOLLOW_PIC("GET_MOMENT_FOLLOW_PIC"),
        //用户加入话题/圈子
        JOIN_MOMENT_SELECT_CIRCLE("JOIN_MOMENT_SELECT_CIRCLE"),
        //用户退出话题/圈子
        QUIT_MOMENT_SELECT_CIRCLE("QUIT_MOMENT_SELECT_CIRCLE"),

        /* 根据时间获取产品公告列表 */
        GET_ANNOUNCEMENT_LIST("GET_ANNOUNCEMENT_LIST"),

        /*发布供应时获取 运费推荐目录列表*/
        GET_RECOMMEND_LIST("GET_RECOMMEND_LIST"),

        /*获取运费列表 （跟模板无关，只是用来选供应的运费）*/
        GET_FREIGHT_TEMP_LIST("GET_FREIGHT_TEMP_LIST"),

        /*请求运费*/
        GET_PRODUCT_FREIGHT_DATA("GET_PRODUCT_FREIGHT_DATA"),

        /*运费模板 删除*/
        DEL_TEMPLATES("DEL_TEMPLATES"),

        /*运费模板 添加*/
        ADD_TEMPLATES("ADD_TEMPLATES"),

        /*运费模板 更新*/
        UPDATE_TEMPLATES("UPDATE_TEMPLATES"),

        /*发布朋友圈信息*/
        POST_MOMENT("POST_MOMENT"),
        /*发布 朋友圈相关信息 包括视频*/
        POST_POSTING("POST_POSTING"),
        /*查询草稿*/
        QUERY_DRAFT("QUERY_DRAFT"),
        /*发布朋友圈信息校验*/
        POST_MOMENT_VERIFY("POST_MOMENT_VERIFY"),
        /*动态标签 */
        QUERY_ZONE_SETTING("QUERY_ZONE_SETTING"),
        /*朋友圈头图红点数*/
        QUERY_ZONE_TAB("QUERY_ZONE_TAB"),
        /*头图 特别关注 */
        QUERY_HEAD_SPECIAL("QUERY_HEAD_SPECIAL"),
        /*聊天记录头图 关注*/
        QUERY_HEAD_FOLLOW("QUERY_HEAD_FOLLOW"),
        /*添加关注时 根据品类获取兴趣圈子等信息*/
        GET_ZONE("GET_ZONE"),
        /**
         * GET_ZONE1, GET_ZONE2 and GET_ZONE3 carry values that differ from GET_ZONE only by the
         * trailing digit, so each is a separate action.
         */
        GET_ZONE1("GET_ZONE1"),
        GET_ZONE2("GET_ZONE2"),
        GET_ZONE3("GET_ZONE3"),
        /*批量关注*/
        BATCH_FOLLOW("BATCH_FOLLOW"),
        /*批量关注其他*/
        BATCH_OTHER_FOLLOW("BATCH_OTHER_FOLLOW"),
        /*点赞*/
        SHARE_RELAY("SHARE_RELAY"),
        /**
         * The like, collect, uncollect, refresh, play count and cancel-like actions each send
         * their own name. ADD_LIKE and CANCEL_LIKE are separate codes rather than one toggle.
         */
        ADD_LIKE("ADD_LIKE"),
        ADD_COLLECT("ADD_COLLECT"),
        UN_COLLECT("UN_COLLECT"),
        REFRESH_POST("REFRESH_POST"),
        PLAY_COUNT("PLAY_COUNT"),
        CANCEL_LIKE("CANCEL_LIKE"),
        /*点赞列表*/
        GET_LIKE("GET_LIKE"),
        /*评论列表*/
        GET_COMMENT("GET_COMMENT"),
        /* 获取展示的用户信息*/
        GET_MOMENT("GET_MOMENT"),
        /**
         * The value keeps the "DETIAL" spelling of the name and differs from GET_MOMENT only by
         * that suffix.
         */
        GET_MOMENTDETIAL("GET_MOMENTDETIAL"),
        /**评论别人的朋友圈*/
        REPLY_COMMENT("REPLY_COMMENT"),
        /**回复别人的评论*/
        ADD_COMMENT("ADD_COMMENT"),
        /**
         * DEL_COMMENT sends its name and is a third code, distinct from REPLY_COMMENT and
         * ADD_COMMENT.
         */
        DEL_COMMENT("DEL_COMMENT"),
        /** 未读消息*/
        UN_READ("UN_READ"),
        /** 删除个人动态 */
        DEL_POST("DEL_POST"),
        /**
         * Sends "SYNC_STATUS", matching its name.
         */
        SYNC_STATUS("SYNC_STATUS"),
        /** 获取访客信息*/
        GET_VISTOR_CONTACT_DATA("GET_VISTOR_CONTACT_DATA"),
        /** 点击记录*/
        POST_ITEM_CLICK_LOG("POST_ITEM_CLICK_LOG"),
        /** 动态首页抖品入口*/
        DOU_PLAY_LIST("DOU_PLAY_LIST"),

        /** 聊天首页抖品入口*/
        CHECK_SPECIFICATIONS("CHECK_SPECIFICATIONS"),
        /** 获取抖品问题*/
        GET_QUESTIONS("GET_QUESTIONS"),
        /** 获取抖品未完成列表*/
        UNFINISHED_LIST("UNFINISHED_LIST"),
        /** 获取供应方访客数据*/
        GET_MY_SUPPLY_VISTOR_DATA("GET_MY_SUPPLY_VISTOR_DATA"),
        /** 团币*/

        /**
         * 获取所有任务
         */
        GET_ALL_TASK("GET_ALL_TASK"),
        /**
         * 签到
         */
        SIGN_IN_TAKS("SIGN_IN_TAKS"),

        /**
         * 根据任务id
         */
        GET_GAIN_INFO("GET_GAIN_INFO"),
        /**
         * 领取礼券
         */
        GAIN_GIFT("GAIN_GIFT"),

        /**
         * The three subsidy actions send their names exactly, including "SUBSIDYRECRD" as written.
         */
        POST_USER_SUBSIDYRECRD_DETAILS("POST_USER_SUBSIDYRECRD_DETAILS"),
        POST_SUBSIDYINVITE_FRIENDS("POST_SUBSIDYINVITE_FRIENDS"),
        POST_SUBSIDY_EXTRACT("POST_SUBSIDY_EXTRACT"),

        // 发起补贴
        GET_SEND_PRICE_LIST("getSendPriceList"),
        /**
         * From here the values switch to camel case, for example "getRedNumber" for
         * GET_RED_NUMBER. Name and value then differ in case, and for UPDATE_QUALIFICATION below
         * ("qualificationUpdate") in word order too.
         */
        GET_RED_NUMBER("getRedNumber"),//删选目录个数
        UPDATE_VISIT_TIME("updateVisitTime"),//修改访问时间

        DELAY_GET_GOODS("delayGetGoods"),//贷款认证时延迟领取津贴
        UPDATE_QUALIFICATION("qualificationUpdate"),//修改资质

        /**
         * SURE_GET_GOODS sends "sureGetGoods" and SHOW_GUIDE_DATA sends "showGuideData".
         */
        SURE_GET_GOODS("sureGetGoods"),//确认领取津贴
        SHOW_GUIDE_DATA("showGuideData"),

        /**
         * The post-data actions send camel-case values. SEND_OTHER_APPS sends "sendOtherAppsInfo",
         * which is longer than its name.
         */
        POST_CLIENT_DATA("postClientData"),
        POST_START_DATA("postStartData"),
        POST_ANALYTICS_DATA("postAnalyticsData"),
        POST_CRASH_DATA("postCrashData"),
        SEND_OTHER_APPS("sendOtherAppsInfo"),//上传用户手机应用
        GET_HOT_WORDS("getHotWords"),//获取热词
        //根据品类id查看服务区域
        VIEW_SERVICE_REGION_BY_CATEID("VIEW_SERVICE_REGION_BY_CATEID"),
        /**
         * 获取发布供应的品种下的规格
         */
        GET_SPECIFICATION("getSpecification"),//获取规格
        /**
         * Upper-case values resume here, with each action sending its own constant name.
         */
        ONE_KEY_UPLOAD_LOG("ONE_KEY_UPLOAD_LOG"),//一键上传log
        /**
         * GET_SPECLIST sends its name, while GET_SPECIFICATION above sends "getSpecification".
         * They are different actions with different strings.
         */
        GET_SPECLIST("GET_SPECLIST"),//根据cateId获取规格列表
        EXT_QUES("EXT_QUES"),//获取提问问题
        /**
         * JUDGE_FEE_MODE and CHECK_BLACKWORDS_FOR_SUPPLY send their names.
         * CHECK_BLACKWORDS_FOR_SUPPLY is a different string from CHECK_BLACK_WORDS earlier in the
         * enum.
         */
        JUDGE_FEE_MODE("JUDGE_FEE_MODE"),//判断佣金模式
        CHECK_BLACKWORDS_FOR_SUPPLY("CHECK_BLACKWORDS_FOR_SUPPLY"),//检测违禁词
        /**
         * REFRESH_ALL is a distinct string from SUPPLY_OP_REFRESH.
         */
        REFRESH_ALL("REFRESH_ALL"),//一键刷新
        GET_WEEX_CONFIG("GET_WEEX_CONFIG"),//获取weex 参数


        /**
         *---------------------卖家中心（AIMS）接口----------------------
         */
        QUERY_BUYER_APPEAL_NUM("QUERY_BUYER_APPEAL_NUM"),//企业承诺和承诺企业,查询申诉数
        /**
         * The commitment actions each send their constant name.
         */
        REQUEST_COMMITMENT_LIST("REQUEST_COMMITMENT_LIST"),//同意，拒绝，取消链接操作
        REQUEST_COMMITMENT_SUPPLY_LIST("REQUEST_COMMITMENT_SUPPLY_LIST"),//同意拒绝的请求
        CHANGE_SERVICE("CHANGE_SERVICE"),//订单修改配送方式
        /**
         * The "PWOER" spelling appears in both name and value, so it must be kept for the value to
         * match.
         */
        ADD_PWOER("ADD_PWOER"),//添加推荐
        /**
         * Pairs with ADD_PWOER, keeping the same spelling in both name and value.
         */
        DEL_PWOER("DEL_PWOER"),//删除移除推荐
        SEARCH_SUPPLY_LIST_BY_COMMITMENT("SEARCH_SUPPLY_LIST_BY_COMMITMENT"),//需联系链接的商品列表(企业承诺分类入口)
        /**
         *---------------------商务邀请接口----------------------
         */
        GET_BUSINESS_INVITAION_LIST("GET_BUSINESS_INVITAION_LIST"),//获取商务邀请列表
        /**
         * The business-invite actions each send their constant name. GET_BUSINESS_INVITAION_LIST
         * above keeps its "INVITAION" spelling, so it and GET_BUSINESS_INVITE_LIST are distinct
         * strings.
         */
        GROUP_SENDING("GROUP_SENDING"),//群发邀请
        GET_LAST_BUSINESS_INVITE_MSG("GET_LAST_BUSINESS_INVITE_MSG"),//获取最后邀请消息
        GET_BUSINESS_INVITE_LIST("GET_BUSINESS_INVITE_LIST"),//商务邀请向弹框
        /**
         * This is the last constant: it has no trailing comma and the ";" below ends the list, so
         * a new action needs a comma added here.
         */
        DELETE_BUSINESS_INVITE("DELETE_BUSINESS_INVITE")//删除商务邀请
        ;

        /**
         * This is the code sent for the action. The enum has no reverse lookup, and valueOf()
         * matches names, so valueOf("getPurchaserInfo") throws IllegalArgumentException even
         * though GET_PURCHASER_INFO sends that value. Finding an action by its value means
         * scanning values().
         */
        public final String value;
        /**
         * Declared private, as enum constructors always are, so only the constants above create
         * ApiAction instances.
         */
        private ApiAction(String value) {
            // Stores the value once per constant; the field is final, so the value cannot be
            // reassigned.
            this.value = value;
        }

    }

}
