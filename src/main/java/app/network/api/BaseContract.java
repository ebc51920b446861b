package app.network.api;

public interface BaseContract {
    interface SimpleView extends app.mvp.base.BaseView {
    }

    abstract class SimplePresenter extends app.mvp.base.BasePresenter<SimpleView> {

    }
}
