/*
 * Shows a list of strings as rows in a bottom sheet with a cancel button. Tapping a row records
 * its position, redraws the list so the check icon shows only on that row, and passes the row's
 * text to the listener. A row tap does not close the sheet; the cancel button, a touch outside or
 * a call to dismiss() does. The indexed constructor opens with a row already checked when the
 * index is in range.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.R;

import java.util.List;

/*
    items  文字list
    MenuDialogOnButtonClickListener
 */
public class MenuBottomDialog implements BaseQuickAdapter.OnItemClickListener<String> {
    public Context context;
    public BottomSheetDialog mBottomSheetDialog;
    public List<String> btnNames;
    public ViewGroup rootView;
    public LinearLayout itemsRootView;
    public MenuDialogOnButtonClickListener clickListener;
    public boolean selectMode = false;
    /**
     * -1 means no row is chosen. convert compares this value with each row's adapter position to
     * decide whether the check icon shows.
     */
    public int selectIndex = -1;
    public ItemChooseRVAdapter mAdapter;

    public MenuBottomDialog(Context context, List<String> names, MenuDialogOnButtonClickListener clickListener) {
        mBottomSheetDialog = new BottomSheetDialog(context);
        this.context = context;
        this.btnNames = names;
        this.clickListener = clickListener;
        initView();
    }

    public MenuBottomDialog(Context context, List<String> names, int index, MenuDialogOnButtonClickListener clickListener) {
        this(context, names, clickListener);
        // This replaces the sheet the chained constructor already built. The first sheet is
        // dropped without ever being shown.
        mBottomSheetDialog = new BottomSheetDialog(context);
        // An out-of-range index, such as 5 for three names, leaves selectMode false and
        // selectIndex -1, so no row is checked.
        if (index >= 0 && index < names.size()) {
            this.selectMode = true;
            this.selectIndex = index;
        }
        // The sheet content is rebuilt here on the new dialog, after the selection is set.
        initView();
    }
    private void initView() {
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_item_sheet, null);
        mBottomSheetDialog.setContentView(root);
        // Clears the sheet parent's background so the layout's own background shows through. If
        // the parent is missing or is not a ViewGroup, the exception is printed and the default
        // background stays.
        try {
            ((ViewGroup) root.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView rvContent = mBottomSheetDialog.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        mBottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuBottomDialog.this.dismiss();
            }
        });
        mAdapter = new ItemChooseRVAdapter();
        mAdapter.setOnItemClickListener(this);
        rvContent.setAdapter(mAdapter);
        // The adapter shows btnNames, and onItemClick later reads the tapped row's text from
        // btnNames at the same position.
        mAdapter.setNewData(btnNames);
    }

    public void dismiss(){
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<String, ? extends BaseViewHolder> baseQuickAdapter, View view, int i) {
        // The position is stored first, then every row is rebound. For example, tapping row 2
        // hides the icon on the previously checked row and shows it on row 2.
        this.selectIndex = i;
        mAdapter.notifyDataSetChanged();
        String text = btnNames.get(i);
        if (clickListener != null) {
            clickListener.onButtonClick(text);
        }
    }

    public void show() {
        mBottomSheetDialog.show();
    }

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    public class ItemChooseRVAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemChooseRVAdapter() {
            super(R.layout.nim_menu_dialog_item);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, String item) {
            // A null entry returns before any binding, which leaves that row's views as they were.
            if (item == null) {
                return;
            }
            // The icon is visible only when this row's adapter position equals selectIndex.
            baseViewHolder.getView(R.id.menu_select_icon).setVisibility(MenuBottomDialog.this.selectIndex == baseViewHolder.getAdapterPosition() ? View.VISIBLE : View.GONE);
            baseViewHolder.setText(R.id.menu_button, item);
        }
    }
}
