/*
 * Home screen contract: HomeView receives loading, empty, error, service-flow list and home-data
 * callbacks, and HomePresenterBase binds BasePresenter to that view type so concrete presenters
 * can extend it.
 */
package app.network.api;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import com.evlevik.xgh.home.bean.HomeDataBean;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;

import java.util.List;

/**
 * APP首页
 */
public interface HomeContract {
    interface HomeView extends BaseView {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showError(int state, String info);

        void showFlowList(List<ServiceNoFlowVo> data, boolean isLoadMore);

        void showHomeData(HomeDataBean data, boolean isRefresh);
    }

    abstract class HomePresenterBase extends BasePresenter<HomeView> {

    }
}
