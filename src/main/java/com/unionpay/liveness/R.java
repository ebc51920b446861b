package com.unionpay.liveness;

public final class R {
    public static final class anim {
        public static final int up_liveness_anim_loading = 2130772056;

        public static final int up_liveness_push_left_out = 2130772057;

        public static final int up_liveness_push_right_in = 2130772058;

        public static final int up_liveness_push_up_in = 2130772059;
    }

    public static final class attr {
        public static final int gif = 2130969015;

        public static final int gifViewStyle = 2130969016;

        public static final int paused = 2130969403;
    }

    public static final class color {
        public static final int liveness_hint_bg = 2131099861;

        public static final int up_liveness_actionsheet_blue = 2131100083;

        public static final int up_liveness_alertdialog_line = 2131100084;

        public static final int up_liveness_background = 2131100085;

        public static final int up_liveness_black = 2131100086;

        public static final int up_liveness_blue = 2131100087;

        public static final int up_liveness_darkGray = 2131100088;

        public static final int up_liveness_darkgray = 2131100089;

        public static final int up_liveness_gray_background = 2131100090;

        public static final int up_liveness_lightGray = 2131100091;

        public static final int up_liveness_lightGreen = 2131100092;

        public static final int up_liveness_lightYellow = 2131100093;

        public static final int up_liveness_lightgray = 2131100094;

        public static final int up_liveness_loadingTextColor = 2131100095;

        public static final int up_liveness_notice_bold = 2131100096;

        public static final int up_liveness_orange = 2131100097;

        public static final int up_liveness_orange2 = 2131100098;

        public static final int up_liveness_text_color = 2131100099;

        public static final int up_liveness_title_bar_background = 2131100100;

        public static final int up_liveness_transparant = 2131100101;

        public static final int up_liveness_unselect_gray = 2131100102;

        public static final int up_liveness_uporange = 2131100103;

        public static final int up_liveness_white = 2131100104;

        public static final int up_transparant = 2131100105;
    }

    public static final class dimen {
        public static final int up_liveness_activity_horizontal_margin = 2131165793;

        public static final int up_liveness_activity_vertical_margin = 2131165794;

        public static final int up_liveness_dialog_notice_dimen = 2131165795;

        public static final int up_liveness_note_title = 2131165796;

        public static final int up_liveness_notice_size = 2131165797;
    }

    public static final class drawable {
        public static final int new_shield = 2131231352;

        public static final int up_liveness_alert_bg = 2131231894;

        public static final int up_liveness_bg_btn_red_corner = 2131231895;

        public static final int up_liveness_bg_btn_red_stroke_corner = 2131231896;

        public static final int up_liveness_bg_white_corner = 2131231897;

        public static final int up_liveness_blink = 2131231898;

        public static final int up_liveness_blink1 = 2131231899;

        public static final int up_liveness_blink2 = 2131231900;

        public static final int up_liveness_cancel_fork = 2131231901;

        public static final int up_liveness_circle_gray = 2131231902;

        public static final int up_liveness_hint_eye = 2131231903;

        public static final int up_liveness_hint_hat = 2131231904;

        public static final int up_liveness_hint_light = 2131231905;

        public static final int up_liveness_icon_novoice = 2131231906;

        public static final int up_liveness_icon_return = 2131231907;

        public static final int up_liveness_icon_voice = 2131231908;

        public static final int up_liveness_mouth = 2131231909;

        public static final int up_liveness_mouth1 = 2131231910;

        public static final int up_liveness_mouth2 = 2131231911;

        public static final int up_liveness_network_loading = 2131231912;

        public static final int up_liveness_nod = 2131231913;

        public static final int up_liveness_nod1 = 2131231914;

        public static final int up_liveness_nod2 = 2131231915;

        public static final int up_liveness_nod3 = 2131231916;

        public static final int up_liveness_nod4 = 2131231917;

        public static final int up_liveness_nod5 = 2131231918;

        public static final int up_liveness_scan_loading = 2131231919;

        public static final int up_liveness_shield = 2131231920;

        public static final int up_liveness_yaw = 2131231921;

        public static final int up_liveness_yaw1 = 2131231922;

        public static final int up_liveness_yaw2 = 2131231923;

        public static final int up_liveness_yaw3 = 2131231924;

        public static final int up_liveness_yaw4 = 2131231925;

        public static final int up_liveness_yaw5 = 2131231926;

        public static final int up_progress_bg = 2131231928;

        public static final int up_shield = 2131231929;
    }

    public static final class id {
        public static final int arc_detect_hint = 2131296392;

        public static final int iv_network_circle_view = 2131297067;

        public static final int layoutArcHint = 2131297154;

        public static final int liveness_circle_view = 2131297201;

        public static final int noticeLinearLayout = 2131297449;

        public static final int sound_play_btn = 2131297809;

        public static final int surfaceViewCamera = 2131297856;

        public static final int tv_dialog_cancel = 2131298064;

        public static final int tv_dialog_ok = 2131298065;

        public static final int tv_notice_current_motion = 2131298117;

        public static final int tv_notice_timer = 2131298118;

        public static final int tv_notice_tip = 2131298119;

        public static final int tv_timeout_dialog_cancel = 2131298165;

        public static final int tv_timeout_dialog_ok = 2131298166;

        public static final int view_title = 2131298279;

        public static final int fl_network_loading_view = 2131296852;

        public static final int loading_shield = 2131297239;

        public static final int ib_cancel = 2131296944;

        public static final int tv_warm_prompt = 2131298182;
    }

    public static final class integer {
        public static final int up_liveness_animation_action_time = 2131361816;

        public static final int up_liveness_max_time = 2131361817;
    }

    public static final class layout {
        public static final int layout_arc_hint = 2131493130;

        public static final int layout_main = 2131493145;

        public static final int up_liveness_activity_liveness = 2131493430;

        public static final int up_liveness_error_dialog = 2131493432;

        public static final int up_liveness_fragment_camera_overlap = 2131493433;

        public static final int up_liveness_timeout_dialog = 2131493435;

    }

    public static final class string {
        public static final int facedectfail_appid = 2131820745;

        public static final int up_liveness_blink = 2131821275;

        public static final int up_liveness_cancel = 2131821276;

        public static final int up_liveness_cancel_text = 2131821277;

        public static final int up_liveness_failure_dialog_glasses_notice = 2131821278;

        public static final int up_liveness_failure_dialog_light_notice = 2131821279;

        public static final int up_liveness_failure_dialog_phone_notice = 2131821280;

        public static final int up_liveness_failure_dialog_time_notice = 2131821281;

        public static final int up_liveness_failure_dialog_title = 2131821282;

        public static final int up_liveness_liveDetect = 2131821283;

        public static final int up_liveness_live_eye = 2131821284;

        public static final int up_liveness_live_headleft = 2131821285;

        public static final int up_liveness_live_headright = 2131821286;

        public static final int up_liveness_live_mouth = 2131821287;

        public static final int up_liveness_liveface = 2131821288;

        public static final int up_liveness_mouth = 2131821289;

        public static final int up_liveness_multiImg = 2131821290;

        public static final int up_liveness_nod = 2131821291;

        public static final int up_liveness_note_01 = 2131821292;

        public static final int up_liveness_note_blink = 2131821293;

        public static final int up_liveness_note_cancel = 2131821294;

        public static final int up_liveness_note_done_detect = 2131821295;

        public static final int up_liveness_note_main_text = 2131821296;

        public static final int up_liveness_note_mouth = 2131821297;

        public static final int up_liveness_note_nod = 2131821298;

        public static final int up_liveness_note_noglasses_text = 2131821299;

        public static final int up_liveness_note_nohat_text = 2131821300;

        public static final int up_liveness_note_not_note_next = 2131821301;

        public static final int up_liveness_note_start_detect = 2131821302;

        public static final int up_liveness_note_toodark_text = 2131821303;

        public static final int up_liveness_note_yaw = 2131821304;

        public static final int up_liveness_ok_text = 2131821305;

        public static final int up_liveness_restart_preview = 2131821306;

        public static final int up_liveness_result_note = 2131821307;

        public static final int up_liveness_singleImg = 2131821308;

        public static final int up_liveness_start_button = 2131821309;

        public static final int up_liveness_start_note = 2131821310;

        public static final int up_liveness_time_out_dialog_msg = 2131821311;

        public static final int up_liveness_time_out_dialog_title = 2131821312;

        public static final int up_liveness_tip_eye_too_small = 2131821313;

        public static final int up_liveness_tip_face_shield = 2131821314;

        public static final int up_liveness_tip_glass = 2131821315;

        public static final int up_liveness_tip_mouth_too_small = 2131821316;

        public static final int up_liveness_tip_no_face = 2131821317;

        public static final int up_liveness_tip_not_center = 2131821318;

        public static final int up_liveness_tip_not_frontal = 2131821319;

        public static final int up_liveness_tip_not_stable = 2131821320;

        public static final int up_liveness_tip_open_mouth_widely = 2131821321;

        public static final int up_liveness_tip_too_bright = 2131821322;

        public static final int up_liveness_tip_too_close = 2131821323;

        public static final int up_liveness_tip_too_dark = 2131821324;

        public static final int up_liveness_tip_too_dark2 = 2131821325;

        public static final int up_liveness_tip_too_far = 2131821326;

        public static final int up_liveness_track_missed_dialog_msg = 2131821327;

        public static final int up_liveness_track_missed_dialog_title = 2131821328;

        public static final int up_liveness_try_again = 2131821329;

        public static final int up_liveness_yaw = 2131821330;
    }

    public static final class styleable {
        public static final int[] CustomTheme = {2130969016};

        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] GifView = {2130969015, 2130969403};

        public static final int GifView_gif = 0;

        public static final int GifView_paused = 1;
    }

    public static final class raw {
        public static final int cloudwalk_again = 2131755009;

        public static final int cloudwalk_failed = 2131755010;

        public static final int cloudwalk_failed_actionblend = 2131755011;

        public static final int cloudwalk_failed_noface = 2131755012;

        public static final int cloudwalk_failed_timeout = 2131755013;

        public static final int cloudwalk_good = 2131755014;

        public static final int cloudwalk_live_down = 2131755015;

        public static final int cloudwalk_live_eye = 2131755016;

        public static final int cloudwalk_live_left = 2131755017;

        public static final int cloudwalk_live_mouth = 2131755018;

        public static final int cloudwalk_live_right = 2131755019;

        public static final int cloudwalk_live_top = 2131755020;

        public static final int cloudwalk_main = 2131755021;

        public static final int cloudwalk_net_fail = 2131755022;

        public static final int cloudwalk_open_widely = 2131755023;

        public static final int cloudwalk_success = 2131755024;

        public static final int cloudwalk_verfy_fail = 2131755025;
    }
}
