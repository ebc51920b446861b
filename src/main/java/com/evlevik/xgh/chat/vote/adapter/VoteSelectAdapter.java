/*
 * Binds editable vote option rows. Each row's EditText writes its text straight back into its
 * VoteItemBean.content, and the delete area is registered as a child click target. Rows are
 * recycled, so bindText swaps the watcher stored in the view's tag for a new one tied to the
 * current item.
 */
package com.evlevik.xgh.chat.vote.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.bean.VoteItemBean;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

public class VoteSelectAdapter extends BaseQuickAdapter<VoteItemBean, BaseViewHolder> {

    public VoteSelectAdapter() {
        super(R.layout.layout_edit_vote_item);
    }

    @Override
    public void convert(BaseViewHolder helper, VoteItemBean item) {
        if (helper == null || item == null)  return;
        EditText txtDis = helper.getView(R.id.edit_dis);
        txtDis.setHint(item.hintStr);
        bindText(item, txtDis);

        int index = helper.getAbsoluteAdapterPosition();
        helper.addOnClickListener(R.id.del_rl);
    }

    private void bindText(final VoteItemBean accountBean, EditText txtDis) {

        final TextWatcher MyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    accountBean.content = editable.toString();
                }
            }
        };

        // Removes the watcher of the item this view showed before. Otherwise setText below would
        // overwrite that item's content, and later typing would update both items.
        if (txtDis.getTag() instanceof TextWatcher) {
            txtDis.removeTextChangedListener((TextWatcher) txtDis.getTag());
        }

        // setText runs before the new watcher is added, so filling the field does not fire it.
        // Null content shows as an empty field.
        txtDis.setText(accountBean.content == null ? "" : accountBean.content);
        txtDis.addTextChangedListener(MyWatcher);
        txtDis.setTag(MyWatcher);
    }


}
