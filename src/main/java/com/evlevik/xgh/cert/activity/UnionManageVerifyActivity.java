/*
 * Shows the admin review list (管理员审核) of Pagination.OrgUserRelation records, filtered by a search
 * key and by a state picked from a popup menu, and lets the admin approve or reject each record. A
 * search edit, the keyboard's search action or a menu choice sets pageNo to 1 and calls
 * loadList(true); the adapter's load-more callback increments pageNo and calls loadList(false).
 * loadList sends the page, a size of 10, the trimmed key and verifyState, then on the main thread
 * replaces or extends items. requestSeq lets only the newest request change the views. Approve
 * submits status "1" at once; reject first asks for a reason and submits status "0".
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.constants.AppConstants;
import app.user.model.DepartmentPage;
import app.user.model.Pagination;
import app.home.cache.LengthLimitWatcher;
import app.home.cache.SpecialCharFilter;
import app.toolbar.ToolbarHelper;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.adapter.VerifyIemAdapter;
import com.evlevik.xgh.common.http.CommonApiService;
import com.evlevik.xgh.widget.HnErrorLayout;
import com.evlevik.xgh.widget.InputCommentDialog;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 管理员审核列表 **/
public class UnionManageVerifyActivity extends BaseActivity
{
    /**
     * The four view fields below are public so UnionManageVerifyActivity_ViewBinding can assign
     * them. They are null until ButterKnife.bind runs in onCreate and become null again after
     * unbind in onDestroy.
     */
    @BindView(R.id.search_rv)
    public RecyclerView recyclerView;

    @BindView(R.id.edit_search)
    public EditText mEditSearch;

    @BindView(R.id.hnErrorLayout)
    public HnErrorLayout hnErrorLayout;

    @BindView(R.id.show_more)
    public TextView showMore;

    private Unbinder unbinder;

    /**
     * A 1-based page index. A fresh query sets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private long pageNo = 1;
    /** Incremented for each request; only the latest request's response is applied. */
    private int requestSeq;

    /**
     * Rows gathered across pages. It is cleared only when a reset request succeeds, and the whole
     * list is handed to the adapter each time records arrive.
     */
    private final List<Pagination.OrgUserRelation> items = new ArrayList<>();

    private VerifyIemAdapter adapter;

    private DepartmentPage.DepartmentInfo callback;

    /**
     * The state filter sent as "state": 0 all (全部), 1 pending (待审核), 2 passed (已通过), 3 rejected
     * (已拒绝), as the popup menu sets it. It starts at 0, so the first load asks for all states.
     */
    private int verifyState;

    @Override
    public void getIntentData()
    {

    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {
        ToolbarHelper.createToolbarWithTitle(this, "管理员审核");

        // Returning true for every action id consumes it. Only the search action starts a fresh
        // first-page load.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    loadList(true);
                }
                return true;
            }
        });

        mEditSearch.addTextChangedListener(searchWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VerifyIemAdapter();
        recyclerView.setAdapter(adapter);

        // This must follow the adapter's creation, because the listeners are registered on the
        // adapter.
        setupListeners();

    }

    /**
     * Truncates the query to 30 characters, rejects multi-character insertions that contain
     * special characters, and reloads the first page after every change.
     */
    final TextWatcher searchWatcher = new TextWatcher() {
        private int selectionEnd;
        private String previousText;
        private String pendingText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text before the edit is kept for onTextChanged to restore.
            selectionEnd = mEditSearch.getSelectionEnd();
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 限制输入30字
            LengthLimitWatcher.truncateTo(s, mEditSearch, 30);

            // 过滤特殊字符
            if (count >= 2) {
                // Only insertions of two or more characters, such as a paste, are checked; single
                // typed characters pass. The bounds check guards subSequence. For example, pasting
                // "ab#" at start 0 with count 3 tests s[0,3).
                if (s.length() >= start + count
                        && SpecialCharFilter.containsSpecialChar(
                        s.subSequence(start, start + count).toString())) {
                    // Swapping in the pre-edit text drops the whole insertion, and setText runs
                    // this watcher again for the restored text.
                    mEditSearch.setText(previousText);
                    // 将光标移至文字末尾
                    Editable editable = mEditSearch.getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change, including a truncation or a restore, starts a request. Because each
            // loadList call bumps requestSeq, only the response to the last change is applied.
            pageNo = 1;
            loadList(true);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must come before initView, because initView
        // uses the bound views.
        setContentView(R.layout.activity_union_check);
        unbinder = ButterKnife.bind(this);
        initView();

        // The success and failure callbacks of loadList hide this spinner.
        showLoading(true);
        loadList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupListeners()
    {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo moves forward before the request, and onFail moves it back if the page
                // fails.
                pageNo++;
                loadList(false);
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<Pagination.OrgUserRelation>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<Pagination.OrgUserRelation, ? extends BaseViewHolder> adapter, View view, int pos) {
                // A null item is ignored.
                Pagination.OrgUserRelation item = adapter.getItem(pos);
                if (item == null)
                {
                    return;
                }
                switch (view.getId())
                {
                    case R.id.btn_yes:
                    {
                        // 审核通过
                        submitVerify("1", item.getId(), "");
                        break;
                    }

                    case R.id.btn_no:
                    {
                        // 审核不通过，填写审核原因
                        showCommentDialog(item.getId(), UnionManageVerifyActivity.this);
                        break;
                    }

                }
            }
        });

        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterMenu(showMore);
            }
        });


    }

    public void loadList(final boolean reset)
    {
        // Each call takes a new number, and any older response still in flight then sees seq !=
        // requestSeq. For example, typing "a" then "ab" issues seq 1 and 2; if reply 1 arrives
        // after reply 2, it is dropped.
        final int seq = ++requestSeq;
        String searchKey = mEditSearch.getText().toString().trim();

        Map<String, Object> args = new HashMap<>();
        args.put("pageNo", pageNo);
        // This page size of 10 matches the full-page test of size >= 10 below.
        args.put("pageSize", 10);

        args.put("unionName", searchKey);
        args.put("state", verifyState);

        CommonApiService service = RequestManager.getInstance().createRequestService(CommonApiService.class);
        // The request runs on the request thread pool, while the callbacks run on the main thread
        // because they touch the views.
        service.getChangeMemberList(args).subscribeOn(
                Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Pagination>(AppConstants.ApiAction.QUERY_ZONE_SETTING.value) {

                    @Override
                    public void onSuccess(Pagination pagination) {
                        // hideLoading runs before the staleness check, so the spinner clears even
                        // when the reply is stale.
                        hideLoading();
                        if (isFinishing() || seq != requestSeq)
                        {
                            return;
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        hnErrorLayout.setVisibility(View.GONE);

                        // The old rows are cleared only when the new first page arrives, so the
                        // previous list stays visible while a query is pending.
                        if (reset)
                        {
                            items.clear();
                        }
                        adapter.loadMoreComplete();

                        if (pagination != null && pagination.getRecords() != null
                                && pagination.getRecords().size() > 0)
                        {
                            items.addAll(pagination.getRecords());
                            adapter.setNewData(items);

                            // A full page means more may follow, and a short page ends paging.
                            // With 23 records the pages hold 10, 10 and 3, and the third page
                            // calls loadMoreEnd. With exactly 20, the third request comes back
                            // empty and takes the else branch.
                            if (pagination.getRecords().size() >= 10)
                            {
                                // 下一页
                                adapter.loadMoreComplete();
                            }
                            else
                            {
                                // 没有更多数据
                                adapter.loadMoreEnd();
                            }

                        }
                        else
                        {
                            // Only an empty first page shows the error layout. An empty later page
                            // just ends paging and keeps the rows shown.
                            if (pageNo == 1)
                            {
                                hnErrorLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        super.onFail(code, errorMsg);

                        hideLoading();
                        if (isFinishing() || seq != requestSeq)
                        {
                            return;
                        }
                        // A failed reset leaves pageNo as it is. A failed load-more undoes its
                        // increment, so a retry asks for the same page: 2 becomes 3 on the
                        // request, then 2 again on failure.
                        if (!reset)
                        {
                            if (pageNo > 1)
                            {
                                pageNo--;
                            }
                            adapter.loadMoreFail();
                        }
                        hnErrorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Opens the reason dialog for one record. On commit it dismisses the dialog and submits a
     * rejection with the typed text as changeReason. The dialog is shown only while the activity
     * is not finishing.
     */
    private void showCommentDialog(final String id, final BaseActivity activity)
    {
        if (activity != null)
        {
            InputCommentDialog dialog = new InputCommentDialog(activity, "", 1);
            dialog.setCommitListener(new InputCommentDialog.CommitListener() {
                @Override
                public void onCommit(String content) {
                    dialog.dismiss();
                    submitVerify("0", id, content);
                }
            });
            if (!activity.isFinishing())
            {
                dialog.show();
            }
        }
    }

    /**
     * Posts the verdict (status "1" or "0"), the record id and the reason. On success it toasts
     * and calls loadList(true), whose callbacks hide the spinner shown here. On failure it hides
     * the spinner directly.
     */
    public void submitVerify(String status, String id, String comment)
    {
        showLoading(true);
        Map<String, Object> para = new HashMap<>();
        para.put("changeReason", comment);
        para.put("status", status);
        para.put("id", id);

        CommonApiService service = RequestManager.getInstance().createRequestService(CommonApiService.class);
        service.doVerify(para).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String msg) {
                        if (isFinishing())
                        {
                            return;
                        }
                        UiUtil.toast("操作成功");
                        loadList(true);
                    }

                    @Override
                    public void onFail(int code, String errorMsg)
                    {
                        super.onFail(code, errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * Builds a popup with four state options and colours the current one app_red. Each option sets
     * verifyState, resets pageNo to 1, labels showMore, dismisses the popup and reloads the list
     * with reset.
     */
    private void showFilterMenu(final View parent)
    {
        final PopupWindow popupWindow = new PopupWindow(parent,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View menuView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.union_verify_menu_lay, null);

        TextView btnAll = menuView.findViewById(R.id.btn_all);
        TextView btnTodo = menuView.findViewById(R.id.btn_todo);
        TextView btnPass = menuView.findViewById(R.id.btn_pass);
        TextView btnEnd = menuView.findViewById(R.id.btn_end);

        btnAll.setTextColor(getResources().getColor(this.verifyState == 0 ? R.color.app_red : R.color.black));
        btnTodo.setTextColor(getResources().getColor(this.verifyState == 1 ? R.color.app_red : R.color.black));
        btnPass.setTextColor(getResources().getColor(this.verifyState == 2 ? R.color.app_red : R.color.black));
        btnEnd.setTextColor(getResources().getColor(this.verifyState == 3 ? R.color.app_red : R.color.black));


        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyState = 0;
                pageNo = 1;
                showMore.setText("全部");
                popupWindow.dismiss();
                loadList(true);
            }
        });

        btnTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyState = 1;
                pageNo = 1;
                showMore.setText("待审核");
                popupWindow.dismiss();
                loadList(true);
            }
        });

        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyState = 2;
                pageNo = 1;
                showMore.setText("已通过");
                popupWindow.dismiss();
                loadList(true);
            }
        });

        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyState = 3;
                pageNo = 1;
                showMore.setText("已拒绝");
                popupWindow.dismiss();
                loadList(true);
            }
        });

        popupWindow.setContentView(menuView);
        // A background together with focusable and outside-touchable lets a tap outside the popup,
        // or the back key, close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Drops the menu below showMore, offset by 20 pixels in x and y.
        popupWindow.showAsDropDown(parent, 20, 20);
    }
}
