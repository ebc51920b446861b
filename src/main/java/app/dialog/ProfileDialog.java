/*
 * Collects profile details in a non-cancelable dialog: four picker fields are filled from a
 * dictionary service, and two three-level region chains (residence and current address) are filled
 * from a region service. Tapping a picker or region field starts an asynchronous request in
 * loadDictionary or loadRegionList. On success the result opens a bottom-sheet list, and the
 * tapped item is written back into the matching text view and, for regions, into the code fields.
 * Region levels depend on each other through those codes: a lower level can't open until the level
 * above has a code, and changing a higher level clears the levels below it. The join button closes
 * the dialog and chooses the next screen from the current user's real-name status.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.constants.UserInfoManager;
import app.ui.RegionApi;
import app.user.model.CodeName;
import app.user.model.SelectOption;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.activity.RealNameVerifiedActivity;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.dalvetro.widget.recyclerview.divider.RecyclerViewDivider;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileDialog extends Dialog {
    public Context context;
    public ActionListener joinListener;
    public ActionListener closeListener;
    public static final double ASPECT_RATIO = 1.2666666666666666;

    public EditText nameInput;
    public TextView countryText;
    public TextView provinceText;
    public TextView cityText;
    public TextView districtText;

    public TextView addressCountryText;
    public TextView addressProvinceText;
    public TextView addressCityText;
    public TextView addressDistrictText;

    public TextView occupationText, ethnicText, politicalText, educationText, hometownText;
    /**
     * Region codes chosen so far, one triple per section: provinceCode, cityCode and countyCode
     * for residence, and the address-prefixed triple for the current address. They start null, are
     * set only from region sheet picks, and are checked with StringUtil.isEmpty before a lower
     * level is loaded.
     */
    public String provinceCode, cityCode, countyCode, addressProvinceCode, addressCityCode, addressCountyCode;
    public View joinButton;
    public View closeButton;
    public String emptyText = "";
    public String emptyHint = "";
    public double aspectRatio = ASPECT_RATIO;


    public ProfileDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        Context mHostContext = context;
        // The ImmersionBar call only runs when the dialog was built with an Activity; for any other context
        // it is skipped.
        if (mHostContext instanceof Activity) {
            ImmersionBar.with((Activity) mHostContext, this).init();
        }
        // Views must be bound before the click listeners are attached, because bindClickListeners
        // dereferences the fields that bindViews assigns.
        bindViews(view);
        bindClickListeners();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setJoinListener(ActionListener joinListener) {
        this.joinListener = joinListener;
    }

    public void setCloseListener(ActionListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Only looks up views; the country labels of both sections are bound here and are later hidden
     * by showRegionSheet once a region in that section is picked.
     */
    private void bindViews(View view) {
        joinButton = view.findViewById(R.id.btn_join);
        closeButton = view.findViewById(R.id.iv_close);

        nameInput = (EditText) view.findViewById(R.id.name);
        countryText = (TextView) view.findViewById(R.id.city1);
        provinceText = (TextView) view.findViewById(R.id.city2);
        cityText = (TextView) view.findViewById(R.id.city3);
        districtText = (TextView) view.findViewById(R.id.city4);

        addressCountryText = (TextView) view.findViewById(R.id.address1);
        addressProvinceText = (TextView) view.findViewById(R.id.address2);
        addressCityText = (TextView) view.findViewById(R.id.address3);
        addressDistrictText = (TextView) view.findViewById(R.id.address4);

        occupationText = (TextView) view.findViewById(R.id.job);
        ethnicText = (TextView) view.findViewById(R.id.han);
        politicalText = (TextView) view.findViewById(R.id.zhengzhi);
        educationText = (TextView) view.findViewById(R.id.xueli);
        hometownText = (TextView) view.findViewById(R.id.huji);
    }

    /**
     * Besides the join and close buttons, the occupation, political status, ethnicity and
     * education fields each call loadDictionary with a fixed code string. showOptionSheet compares
     * against those same strings to choose the target field, so the strings must stay identical in
     * both places.
     */
    private void bindClickListeners() {
        // The dialog is dismissed first, and then the current user decides the next screen. With
        // no user, a toast asks the user to log in again; a user whose real-name flag is not 1 is
        // sent to real-name verification; a flag of 1 opens the web view at the base H5 URL plus
        // its path. The join listener runs afterwards in all three cases.
        joinButton.setOnClickListener(view -> {
            dismiss();
            UserBean current  = UserInfoManager.getCurrentUser();
            if(current!=null){
                if (current.getIsRealName() != 1) {
                    context.startActivity(RealNameVerifiedActivity.createVipIntent(context, true));
                }else{
                    context.startActivity(BaseWebViewActivity.createIntentWithTitleFlag(context, UrlConfig.BaseH5_URL+UrlConfig.XRH_URL, true));
                }
            }else{
                UiUtil.toast("请重新登录");
            }
            if (joinListener != null) {
                joinListener.onClick();
            }

        });
        closeButton.setOnClickListener(view -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick();
            }
        });


        //职业
        occupationText.setOnClickListener(view -> loadDictionary("occupation"));

        //政治面貌
        politicalText.setOnClickListener(view -> loadDictionary("political_landscape_code"));
        //民族
        ethnicText.setOnClickListener(view -> loadDictionary("ethnic_type"));
        //学历
        educationText.setOnClickListener(view -> loadDictionary("education_code"));
        //户籍
        provinceText.setOnClickListener(view -> {
            // The top residence level needs no parent code, so an empty code is passed, and
            // loadRegionList supplies its own fixed province parameter for this level.
            loadRegionList("city2", "", 0);
        });
        cityText.setOnClickListener(view -> {
            // The city list is requested only after a province has been picked, because the
            // province code becomes the request parameter; if it is empty, a toast is shown
            // instead.
            if (StringUtil.isEmpty(provinceCode)) {
                UiUtil.toast("请先选择所属城市");
                return;
            }
            loadRegionList("city3", provinceCode, 0);

        });
        districtText.setOnClickListener(view -> {
            // Applies the same guard at the district level, keyed on the chosen city code.
            if (StringUtil.isEmpty(cityCode)) {
                UiUtil.toast("请先选择所属区县");
                return;
            }
            loadRegionList("city4", cityCode, 0);

        });
        //居住地址
        addressProvinceText.setOnClickListener(view -> {
            // The address levels mirror the residence ones but pass section 1, which makes
            // showRegionSheet write into the address views and codes.
            loadRegionList("address2", "", 1);
        });
        addressCityText.setOnClickListener(view -> {
            if (StringUtil.isEmpty(addressProvinceCode)) {
                UiUtil.toast("请先选择所属城市");
                return;
            }
            loadRegionList("address3", addressProvinceCode, 1);

        });
        addressDistrictText.setOnClickListener(view -> {
            if (StringUtil.isEmpty(addressCityCode)) {
                UiUtil.toast("请先选择所属区县");
                return;
            }
            loadRegionList("address4", addressCityCode, 1);

        });

    }


    /**
     * Requests the option list for one dictionary code on the request thread pool and delivers the
     * result on the main thread. There, a non-null list opens the option sheet, with the same code
     * passed as its type. Each tap sends a new request.
     */
    public void loadDictionary(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestManager.getInstance().createRequestService(RegionApi.class).queryDictByCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SelectOption>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value + code) {
                    @Override
                    public void onSuccess(List<SelectOption> beans) {
                        // A null body is ignored and no sheet appears; an empty list still opens
                        // an empty sheet.
                        if (beans == null) {
                            return;
                        }
                        showOptionSheet(beans, code);

                    }

                    @Override
                    public void onFail(int responseCode, String msg) {
                        super.onFail(responseCode, msg);
                    }
                });
    }


    /**
     * Builds a new bottom sheet on each call, with a divided list of option texts, and shows it. A
     * tap writes the item's text into the field chosen by type and then closes the sheet.
     */
    private void showOptionSheet(List<SelectOption> data, String type) {

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_simple_layout, null);
        mBottomSheetDialog.setContentView(sheetView);
        //set background
        View parent = (View) sheetView.getParent();
        // The sheet's container is made transparent so that only the inflated layout's own
        // background shows.
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        //recyclerview
        BaseQuickAdapter<SelectOption, BaseViewHolder> adapter = new BaseQuickAdapter<SelectOption, BaseViewHolder>(R.layout.layout_bt_item) {
            @Override
            public void convert(BaseViewHolder helper, SelectOption item) {
                helper.setText(R.id.tv_bt, item.getText());
            }
        };
        RecyclerView rack = sheetView.findViewById(R.id.recyclerview_id);
        View title = sheetView.findViewById(R.id.title_view);
        View closeButton = sheetView.findViewById(R.id.title_close);
        title.setVisibility(View.GONE);
        rack.addItemDecoration(RecyclerViewDivider.with(context)
                .color(ContextCompat.getColor(context, R.color.list_divider_line))
                .size(1)
                .build());
        rack.setLayoutManager(new LinearLayoutManager(context));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rack.getLayoutParams();
        // Lists of five or more items get a fixed height of five 44dp rows, and longer lists
        // scroll within it; shorter lists keep the layout's height. For example, eight options
        // show five rows and scroll to reach the other three.
        if (data.size() >= 5) {
            params.height = UiUtil.dip2px(44) * 5;
        }
        rack.setLayoutParams(params);
        adapter.setNewData(data);
        rack.setAdapter(adapter);
        mBottomSheetDialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        adapter.setOnItemClickListener((adpt, view, position) -> {

            SelectOption item = adpt.getItem(position);
            if (item == null) {
                return;
            }
            // A type that matches none of the four codes updates no field, but the sheet still
            // closes.
            if (type.equals("education_code")) {
                educationText.setText(item.getText());
            } else if (type.equals("ethnic_type")) {
                ethnicText.setText(item.getText());
            } else if (type.equals("political_landscape_code")) {
                politicalText.setText(item.getText());
            } else if (type.equals("occupation")) {
                occupationText.setText(item.getText());
            }

            mBottomSheetDialog.dismiss();
        });
    }

    /**
     * @param data
     * @param target  city2 city3 city4 address2 address3 address4
     * @param section 0=户籍，1=居住
     */
    private void showRegionSheet(List<CodeName> data, String target, int section) {

        // Works like showOptionSheet, but the items are region code/name pairs, and a tap updates
        // both a text view and a code field in the given section before closing the sheet; target
        // selects the level. Lower levels read these codes, so the chain's state is kept
        // consistent here.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_simple_layout, null);
        mBottomSheetDialog.setContentView(sheetView);
        //set background
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        //recyclerview
        BaseQuickAdapter<CodeName, BaseViewHolder> adapter = new BaseQuickAdapter<CodeName, BaseViewHolder>(R.layout.layout_bt_item) {
            @Override
            public void convert(BaseViewHolder helper, CodeName item) {
                helper.setText(R.id.tv_bt, item.name);
            }
        };
        RecyclerView rack = sheetView.findViewById(R.id.recyclerview_id);
        View title = sheetView.findViewById(R.id.title_view);
        View closeButton = sheetView.findViewById(R.id.title_close);

        title.setVisibility(View.GONE);
        rack.addItemDecoration(RecyclerViewDivider.with(context)
                .color(ContextCompat.getColor(context, R.color.list_divider_line))
                .size(1)
                .build());
        rack.setLayoutManager(new LinearLayoutManager(context));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rack.getLayoutParams();
        if (data.size() >= 5) {

            params.height = UiUtil.dip2px(44) * 5;
        }
        rack.setLayoutParams(params);
        adapter.setNewData(data);
        rack.setAdapter(adapter);
        mBottomSheetDialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        adapter.setOnItemClickListener((adpt, view, position) -> {

            CodeName item = adpt.getItem(position);
            if (item == null) {
                return;
            }
            //0=户籍，1=居住

            if (section == 0) {
                // Any pick in section 0 hides the country label; nothing here makes it visible
                // again.
                countryText.setVisibility(View.GONE);
                if (target.equals("city2")) {
                    // The label gets a province prefix: a name X becomes 湖南省-X, but any name
                    // containing 湘西 is shown as the fixed label 湖南省-湘西. The stored code is the
                    // item's own in both cases.
                    provinceText.setText(item.name.contains("湘西") ? "湖南省-湘西" : "湖南省-" + item.name);
                    provinceCode = item.code;
                    // Changing the province invalidates the lower levels, so their codes and
                    // labels are cleared; otherwise a stale city could remain under the new
                    // province and still pass the district guard.
                    cityCode = "";
                    countyCode = "";
                    cityText.setText("");
                    districtText.setText("");
                } else if (target.equals("city3")) {
                    cityText.setText(item.name);
                    cityCode = item.code;
                    countyCode = "";
                    districtText.setText("");
                } else if (target.equals("city4")) {
                    districtText.setText(item.name);
                    countyCode = item.code;
                }
            }
            // Section 1 applies the same rules to the address fields, including the 湘西 label and
            // the clearing of lower levels.
            if (section == 1) {//居住地址
                addressCountryText.setVisibility(View.GONE);
                if (target.equals("address2")) {
                    addressProvinceText.setText(item.name.contains("湘西") ? "湖南省-湘西" : "湖南省-" + item.name);
                    addressProvinceCode = item.code;
                    addressDistrictText.setText("");
                    addressCountyCode = "";
                    addressCityText.setText("");
                    addressCityCode = "";
                } else if (target.equals("address3")) {
                    addressCityText.setText(item.name);
                    addressCityCode = item.code;
                    addressDistrictText.setText("");
                    addressCountyCode = "";
                } else if (target.equals("address4")) {
                    addressDistrictText.setText(item.name);
                    addressCountyCode = item.code;
                }
            }
            mBottomSheetDialog.dismiss();
        });
    }


    /**
     * Builds the query for one level and opens the region sheet with the result. The parameter key
     * follows the target: the top level sends a fixed provinceCode, level 3 sends the passed code
     * under cityCode, and level 4 sends it under countyCode. For example, after a province with
     * code P is picked, tapping the city field sends {cityCode: P}. A target outside the six known
     * names sends an empty map.
     */
    public void loadRegionList(final String target, String code, int section) {
        Map<String, Object> params = new HashMap<>();

        if (target.equals("city2") || target.equals("address2")) {
            //根据湖南Code
            params.put("provinceCode", "430000");
        }
        if (target.equals("city3") || target.equals("address3")) {
            params.put("cityCode", code);
        }
        if (target.equals("city4") || target.equals("address4")) {
            params.put("countyCode", code);
        }
        RequestManager.getInstance().createRequestService(RegionApi.class).getProvince(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<CodeName>>(AppConstants.ApiAction.LOGIN_SEND_SMS_CODE.value + target) {
                    @Override
                    public void onSuccess(List<CodeName> beans) {
                        // A null body ends here with no sheet; target and section are carried
                        // through so that the pick lands in the right fields.
                        if (beans == null) {
                            return;
                        }
                        showRegionSheet(beans, target, section);
                    }

                    @Override
                    public void onFail(int responseCode, String msg) {
                        super.onFail(responseCode, msg);
                    }
                });
    }


    /**
     * Callback for the join and close buttons, invoked after the dialog has been dismissed.
     */
    public interface ActionListener {
        void onClick();
    }
}
