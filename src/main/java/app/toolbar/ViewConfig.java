package app.toolbar;

import android.view.View;

/**
 * 自动生成的视图可配置的参数
 */
public interface ViewConfig<T extends View> {

    /**
     * 配置视图
     */
    public void configure(T view);

}
