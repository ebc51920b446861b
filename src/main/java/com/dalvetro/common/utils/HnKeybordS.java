/*
 * Shows, hides and checks the soft keyboard through the system InputMethodManager, with each
 * static method looking the service up from the Context or Activity it is given. Hiding works on a
 * window token, so the target view, or the activity's focused view, must be attached to a window
 * for the call to reach it.
 */
package com.dalvetro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** 
 * 该类描述的是关闭输入法的类 
 */  
public class HnKeybordS {  
    /** 
     * 取消软键盘弹出
     * @param edittext 
     * @param context 
     */  
    public static void closeKeybord(EditText edittext, Context context){  
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);   
        // Flag 0 hides the keyboard however it was opened, unlike the HIDE_NOT_ALWAYS flag used in
        // closeSoftKey.
        imm.hideSoftInputFromWindow(edittext.getWindowToken(),0);   
    }   
    /** 
     * 打开键盘
     * @param edittext 
     * @param context 
     */  
    public static void openKeybord(EditText edittext, Context context){  
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.showSoftInput(edittext,InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭输入法
     * @param activity
     */
    public static void closeSoftKey(Activity activity) {
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (m.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                m.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 判断输入法是否开启
     * @param activity
     * @return
     */
    public static boolean isSoftInputShow(Activity activity) {
        // Combines three conditions: the decor view exists, the InputMethodManager reports active,
        // and a view in the window has focus.
        return activity.getWindow().peekDecorView() != null
                && ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                && activity.getWindow().getCurrentFocus() != null;
    }
}
