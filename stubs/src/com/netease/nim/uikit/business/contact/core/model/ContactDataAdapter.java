// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of contact items; each item type is shown by the view holder class added for
 * it (add them all before the adapter is set on the list).
 */
public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final List<AbsContactItem> items = new ArrayList<>();
    private final List<Integer> itemTypes = new ArrayList<>();
    private final List<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> holders = new ArrayList<>();

    public ContactDataAdapter(Context context) {
        this.context = context;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolder) {
        itemTypes.add(itemType);
        holders.add(viewHolder);
    }

    public void setItems(List<? extends AbsContactItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holders.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, itemTypes.indexOf(items.get(position).getItemType()));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof AbsContactViewHolder) {
            holder = (AbsContactViewHolder) convertView.getTag();
        } else {
            try {
                holder = holders.get(getItemViewType(position)).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, items.get(position));
        return convertView;
    }
}
