package tab.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.tablayout.widget.MsgView;

/**
 * 设置消息视图
 */
public class MsgViewUtils {

    /**
     * 设置固定大小
     */
    public static void setFixedSize(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        msgView.setLayoutParams(layoutParams);
    }

    /**
     * 设置未读数量
     */
    public static void setUnreadCount(MsgView msgView, int unreadCount) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        if (unreadCount <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            layoutParams.width = (int) (5 * displayMetrics.density);
            layoutParams.height = (int) (5 * displayMetrics.density);
            msgView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (18 * displayMetrics.density);
            if (unreadCount > 0 && unreadCount < 10) {
                layoutParams.width = (int) (18 * displayMetrics.density);
                msgView.setText(unreadCount + "");
            } else if (unreadCount > 9 && unreadCount < 100) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                msgView.setText(unreadCount + "");
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置数字角标
     */
    public static void setBadgeCount(MsgView msgView, int badgeCount) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        if (badgeCount <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            layoutParams.width = (int) (8 * displayMetrics.density);
            layoutParams.height = (int) (8 * displayMetrics.density);
        } else {
            msgView.setText(badgeCount < 100 ? StringUtil.getString(badgeCount) : "99+");
            layoutParams.height = (int) (16 * displayMetrics.density);
            layoutParams.width = (int) (16 * displayMetrics.density);
        }
        msgView.setLayoutParams(layoutParams);
    }

}
