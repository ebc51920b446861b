/*
 * Gives a barrage view its interval, repeat count, item views and show hook.
 */
package app.barrage.config;

import android.view.View;

/**
 * Desc: 轨道配置接口
 */
public interface BarrageConfig {
    long getInterval();

    int getRepeat();

    View createView(int type);

    void onViewShown(View view);//当前view
}
