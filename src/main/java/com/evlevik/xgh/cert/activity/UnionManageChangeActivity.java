/*
 * Lets a union administrator hand the role to another member. Typing in the search field queries
 * the server for candidates, tapping a result picks that member, and the confirm button asks for
 * confirmation before sending the transfer request. The text watcher, the editor action and item
 * clicks all lead either into searchUser or into the shared selection state: selectedUser,
 * itemSelected, the phone row and the enabled button. onCreate must bind the views before initView
 * runs, because initView uses them. onDestroy unbinds the views and cancels both requests by the
 * tags given to their observers.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.user.model.UserProfile;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.widget.dialog.MessageDialog;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.adapter.ChangeListAdapter;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.eventbus.EventManager;
import com.evlevik.xgh.eventbus.UserStatusChangeEvent;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理员移交
 */
public class UnionManageChangeActivity extends BaseActivity {

    public boolean isMainIm;

    @BindView(R.id.btn_cert)
    public Button btnCert;
    @BindView(R.id.user_lv)
    public RecyclerView userRv;
    @BindView(R.id.edt_name)
    public EditText mEditSearch;
    @BindView(R.id.phone_item)
    public View phoneItem;
    @BindView(R.id.emptyLayout)
    public View emptyLayout;
    @BindView(R.id.select_phone)
    public TextView selectPhone;

    public ToolbarConfig userManager;
    /**
     * The member picked from the list. showTransferConfirm does nothing while it is null, and its
     * userId is what transferAdmin sends.
     */
    public UserProfile selectedUser;
    /**
     * Set just before the selected name is written into the search field. The afterTextChanged
     * call caused by that write then skips the search once and clears the flag again.
     */
    public boolean itemSelected; // 已选中列表中的会员
    public ChangeListAdapter adapter;
    public Unbinder unbinder;

    /**
     * 输入搜索条件框的内容发生变化时会触发此监听器。
     * @see #searchUser(String)
     */
    public final TextWatcher searchTextWatcher = new TextWatcher() {

        private int selectionEnd;

        // Text as it was before the current edit; onTextChanged writes it back when a
        // multi-character insertion is rejected.
        private String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            selectionEnd = mEditSearch.getSelectionEnd();
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Hands the field and a limit of 30 to LengthLimitWatcher on every change, before the
            // special-character check looks at the inserted range.
            LengthLimitWatcher.truncateTo(s, mEditSearch, 30);

            // 新输入多个字符时，若含特殊字符则恢复为原内容
            if (count >= 2) {
                // Guards subSequence: the inserted range must still lie within the current text,
                // otherwise the check is skipped.
                if (s.length() >= start + count) {
                    CharSequence addedCharSequence = s.subSequence(start, start + count);
                    if (SpecialCharFilter.containsSpecialChar(addedCharSequence.toString())) {
                        // Writing the old text back runs this watcher again for the restored text.
                        // The cursor is then put at the end, so restoring a 12-character string
                        // leaves the selection at 12.
                        mEditSearch.setText(previousText);
                        Editable charSequences = mEditSearch.getText();
                        if (charSequences instanceof Spannable) {
                            Spannable spanText = charSequences;
                            Selection.setSelection(spanText, charSequences.length());
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // Either searches for the new text or uses up the one-time flag set by an item click.
            // searchUser returns early on empty text, so clearing the field sends no request.
            if (!itemSelected) {
                // 搜索会员
                searchUser(s.toString());
            } else {
                // 选中后不再调用搜索接口
                itemSelected = false;
            }
        }
    };

    @Override
    public boolean getKeyboardEnable() {
        return true;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        isMainIm = intent.getBooleanExtra("isMainIm", false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ToolbarHelper.createToolbarWithTitle(this, "管理员认证");

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search action and a hardware Enter key hide the keyboard and search
                // the current text. Returning true consumes the event; any other action is left to
                // default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    hideKeyboard();
                    searchUser(mEditSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mEditSearch.addTextChangedListener(searchTextWatcher);

        userRv.setLayoutManager(new LinearLayoutManager(this));
        userRv.setFocusable(false);
        userRv.setHasFixedSize(true);
        adapter = new ChangeListAdapter();
        userRv.setAdapter(adapter);
        // An item click either blocks the member with a notice or makes it the selection; only the
        // second path enables the confirm button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<UserProfile>() {
            @Override
            public void onItemClick(BaseQuickAdapter<UserProfile, ? extends BaseViewHolder> adapter, View view, int position) {
                UserProfile userProfile = adapter.getItem(position);
                if (userProfile == null) {
                    return;
                }
                // A remark of 0 shows a notice that the member has not finished real-person
                // verification, and leaves the current selection unchanged.
                if(userProfile.getRemark() == 0){
                    MessageDialog dialog = MessageDialog.create((Context) UnionManageChangeActivity.this, "该会员未实名认证！", "为保障安全管理员需进行实人认证，请联系并通知该会员在“会员之家APP-个人信息”中进行实人检测！", "我知道了", (MessageDialog.ConfirmListener) null);
                    dialog.setCanceledOnTouchOutside(true);
                    // Here and in the other dialog paths, a dialog is shown only while the
                    // activity is not finishing, so no window is opened for a screen that is going
                    // away.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    selectedUser = userProfile;
                    // Must be set before the setText below, so the watcher sees the flag, skips
                    // the search for the member's name and resets it.
                    itemSelected = true;
                    phoneItem.setVisibility(View.VISIBLE);
                    mEditSearch.setText(userProfile.getName());
                    selectPhone.setText(userProfile.getMobile());
                    // Hides the result list so only the chosen member's phone row remains. For
                    // example, after picking from three results the list collapses and the confirm
                    // button becomes usable.
                    userRv.setVisibility(View.GONE);
                    btnCert.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_manage_change);
        // Binding has to come first: getIntentData and initView run after it, and initView calls
        // methods on the bound views.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    /**
     * 搜索会员
     */
    public void searchUser(String userName) {
        // Empty input returns before the loading indicator is shown, so a cleared field neither
        // shows loading nor sends a request.
        if (StringUtil.isEmpty(userName)) {
            return;
        }
        showLoading(true);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("username", userName);

        // Runs the request on the RequestManager thread pool and delivers the result on the main
        // thread so the callbacks can touch views. The tag onSearch is the one onDestroy cancels.
        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .changeAdminList(objectMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<java.util.List<UserProfile>>("onSearch") {
                    @Override
                    public void onSuccess(java.util.List<UserProfile> userProfiles) {
                        // Loading is hidden before the finishing check, so it is cleared even when
                        // the screen is closing.
                        hideLoading();

                        if(isFinishing()){
                            return;
                        }

                        if(userProfiles != null && userProfiles.size() > 0){
                            emptyLayout.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userRv.getLayoutParams();

                            // The list height is set by hand to at most four rows of 60dp. Two
                            // results give 2 × 60dp; seven results give 4 × 60dp and the rest
                            // scroll.
                            int size = userProfiles.size() < 4 ? userProfiles.size() : 4;
                            params.height = size * UiUtil.dip2px(60.0F);
                            userRv.setLayoutParams(params);
                            // A new result set hides the previously selected member's phone row,
                            // but selectedUser itself is kept.
                            phoneItem.setVisibility(View.GONE);
                            userRv.setVisibility(View.VISIBLE);
                            adapter.setNewData(userProfiles);
                        } else {
                            // Null or empty results show the empty layout and hide the list,
                            // leaving the old adapter data in place.
                            emptyLayout.setVisibility(View.VISIBLE);
                            userRv.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Leaves error handling to BaseHttpObserver, then clears the loading
                        // indicator that searchUser showed.
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the chosen member's id to the transfer endpoint. It is called from the right button of
     * showTransferConfirm with selectedUser's id.
     */
    public void transferAdmin(String userId) {
        showLoading(true);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("userId", userId);

        RequestManager.getInstance().createRequestService(CommonApiService.class)
                .changeAdmin(objectMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("onChange") {
                    @Override
                    public void onSuccess(String userProfiles) {
                        hideLoading();
                        // Notifies subscribers such as UnionManageSettingActivity, which then
                        // reloads the current user so its identity check sees the change.
                        EventManager.post(new UserStatusChangeEvent(false));

                        MessageDialog dialog = MessageDialog.create(UnionManageChangeActivity.this,
                                "管理员移交成功！", "您已成功移交管理员权限， 请通知新管理员登录账号开展工会业务！", "知道了", new MessageDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only the confirm button closes the screen; onCancel does nothing
                                // and leaves it open.
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if binding never ran in onCreate.
        if (unbinder != null) unbinder.unbind();
        RequestManager instance = RequestManager.getInstance();
        // Asks RequestManager to cancel by the tags onSearch and onChange, the ones given to the
        // observers in searchUser and transferAdmin.
        instance.cancelRequest("onSearch");
        instance.cancelRequest("onChange");
    }

    @OnClick({R.id.btn_cert, R.id.clean_iv, R.id.change_tips})
    public void onClick(View view) {
        // The three ids handled here are the ones the ViewBinding class routes to this method.
        switch (view.getId()){
            case R.id.btn_cert:
                showTransferConfirm();
                break;
            case R.id.change_tips:
                MessageDialog dialog = MessageDialog.create((Context) UnionManageChangeActivity.this, "提示！", "管理员必须是工会会员，请确保被移交人已加入您所在的基层工会并完成会员认证和实人检测。", "我知道了", (MessageDialog.ConfirmListener) null);
                dialog.setCanceledOnTouchOutside(true);
                if (!isFinishing()) {
                    dialog.show();
                }

                break;
            case R.id.clean_iv:
                // Clearing the text runs the watcher, whose search returns at once on empty text;
                // the phone row and the list are both hidden.
                mEditSearch.setText("");
                phoneItem.setVisibility(View.GONE);
                userRv.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    /**
     * Builds a confirmation from the selected member's department, name and mobile, and transfers
     * only when the right (confirm) button is pressed.
     */
    private void showTransferConfirm() {
        if (selectedUser == null) {
            return;
        }

        String companyName = selectedUser.getDepartName();
        // Name and mobile are joined by a hyphen; for example, name "A" and mobile "123" give
        // "A-123".
        String managerName = selectedUser.getName() + "-" + selectedUser.getMobile();

        String message = "您将把" + companyName
                + "管理员权限移交给" + managerName
                + "，移交后您将失去该工会管理员权限，操作无法撤回。！";
        MessageDialog dialog = MessageDialog.create(this, "提示", message, "取消", "确认", new MessageDialog.EmptyButtonListener() {
            @Override
            public void onClickLeftButton() {
                // The left (cancel) button calls the listener's own empty onCancel, so it sends no
                // request.
                onCancel();
            }

            @Override
            public void onClickRightButton() {
                transferAdmin(selectedUser.getUserId());
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // Called after show with the full message and the two substrings that were spliced into
        // it.
        dialog.highlightContent(message, companyName, managerName);
    }

    /**
     * Plain intent with no extras, so getIntentData reads isMainIm as false.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UnionManageChangeActivity.class);
    }

}
