/*
 * Bottom sheet that lists strings under the title 请选择直播来源 and reports the tapped one. newInstance
 * stores the list in the arguments and onCreate reads it back. onCreateView binds the views and
 * sets up a vertical list, and onViewCreated sizes the list, attaches the adapter and feeds it the
 * data. A tapped item is passed to the SelectListener as a one-element list and the sheet closes;
 * the close icon closes it without a selection.
 */
package com.evlevik.xgh.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveBottomDialog extends BottomSheetDialogFragment {

    @BindView(R.id.title_close)
    View ivClose;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    private ChoiceListAdapter adapter;
    @BindView(R.id.recyclerview_id)
    RecyclerView rv;

    @BindView(R.id.title_view)
    View title_view;
    private List<String> data = new ArrayList<>();

    private static final String LIST_DATA_KEY = "list_data";
    private SelectListener listener;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Arguments are read without a null check, so the dialog has to be created through
        // newInstance. The cast is unchecked and relies on a list of strings having been stored
        // under this key.
        data = (List<String>) getArguments().getSerializable(LIST_DATA_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_simple_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(true);
        title_view.setVisibility(View.VISIBLE);
        tvTitle.setText("请选择直播来源");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.title_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_close) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ChoiceListAdapter();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // 列表最多显示5条的高度
        int itemCount = data.size() < 5 ? data.size() : 5;
        // Each row is counted as 64dp, so 3 entries give 192dp, and 8 entries are capped at 5 rows
        // (320dp) with the rest reached by scrolling. The cast requires the list's parent to be a
        // LinearLayout.
        lp.height = UiUtil.dip2px(64f) * itemCount;
        rv.setLayoutParams(lp);

        rv.setAdapter(adapter);
        // The clicked entry is looked up by position in the adapter's current data, and dismiss
        // runs even when no listener is set.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<String>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<String, ? extends BaseViewHolder> baseQuickAdapter, View view2, int position) {
                if (listener != null) {
                    listener.onSelect(Collections.singletonList(baseQuickAdapter.getData().get(position)));
                }
                dismiss();
            }
        });
        adapter.setNewData(data);
    }

    public interface SelectListener {
        void onSelect(List<String> content);
    }

    /**
     * The list goes into the arguments bundle so it survives the fragment being recreated by the
     * system.
     */
    public static LiveBottomDialog newInstance(ArrayList<String> data) {
        Bundle b = new Bundle();
        b.putSerializable(LIST_DATA_KEY, data);
        LiveBottomDialog instance = new LiveBottomDialog();
        instance.setArguments(b);
        return instance;
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is a plain field, so
     * a recreated fragment has none until it is set again.
     */
    public LiveBottomDialog setSelectListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    private class ChoiceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ChoiceListAdapter() {
            super(R.layout.item_live_select);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
        }
    }
}
