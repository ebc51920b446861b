/*
 * Generic view and presenter pair for screens that need no extra contract methods.
 */
package app.network.api;

public interface BaseContract {
    interface SimpleView extends app.mvp.BaseView {
    }

    abstract class SimplePresenter extends app.mvp.BasePresenter<SimpleView> {

    }
}
