/*
 * Navigation contract: finding views, starting activities with an optional bundle or request code,
 * and finishing.
 */
package app.mvp;

import android.os.Bundle;

public interface Navigator {
    void findViews();

    void startActivity2(Class<?> cls, Bundle bundle);

    void startActivityForResult(Class<?> cls,  int requestCode);
    void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode);

    void startActivity3(Class<?> cls);

    void finish2();
}
