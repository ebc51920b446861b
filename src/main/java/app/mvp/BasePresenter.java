/*
 * Holds a view reference between attachView and detachView; after detachView it is null.
 */
package app.mvp;

public abstract class BasePresenter<T extends BaseView> {
    public T view;

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
