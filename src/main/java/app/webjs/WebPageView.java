/*
 * Operations a web screen exposes: title, back state, reload, loading and its host activity.
 */
package app.webjs;

import com.dalvetro.base.BaseActivity;

public interface WebPageView {


    void setTitle(String title);

    void setBackEnabled(boolean goBack);

    void reload();

    void setLoading(boolean isLoading);

    BaseActivity getHostActivity();
}
