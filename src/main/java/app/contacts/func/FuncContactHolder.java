/*
 * Binds the fixed function rows at the top of the contacts list and opens each row's screen.
 * refresh picks a label and icon by comparing the item with FuncItem's shared instances. Only the
 * verification row shows a count: it is seeded from VerifyCountStore and then kept current through
 * BadgeManager, which calls onBadgeChanged on this holder. Each verification refresh also records
 * a weak reference in a static list, so unregisterAll can later detach every holder from the
 * manager.
 */
package app.contacts.func;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.chat.AccountManager;
import app.lib.core.chat.router.ContactRouter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.contact.activity.BlackListActivity;
import com.evlevik.xgh.chat.contact.activity.IMSystemMessageActivity;
import com.evlevik.xgh.chat.team.activity.TeamListActivity;
import com.evlevik.xgh.official.activity.OfficialFollowListActivity;
import com.dalvetro.common.utils.UiUtil;
import com.dalvetro.widget.roundwidget.RoundedImageView;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录功能项：验证提醒，工会小组，服务号，黑名单
 */

public class FuncContactHolder extends AbsContactViewHolder<FuncContactHolder.FuncItem> implements BadgeManager.BadgeListener {
    public RoundedImageView headImage;
    public TextView nameText;
    public TextView badgeText;
    public Set<BadgeManager.BadgeListener> listenerSet = new HashSet<>();
    @Override
    public void refresh(ContactDataAdapter adapter, int position, FuncItem item) {
        // Rows are chosen by identity, so only the static FuncItem instances match; any other item
        // gets no label, but its badge is still hidden below.
        if (item == FuncItem.verifyItem) {
            nameText.setText("验证提醒");
            headImage.setImageResource(R.drawable.icon_verify_remind);
            headImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The label must be set before this call, because updateBadge reads nameText to decide
            // whether to show the count.
            updateBadge(VerifyCountStore.getInstance().getCount());
            BadgeManager.getInstance().addListener(this);
            // BadgeManager ignores a repeated addListener, but this static list gains another
            // reference on every refresh; unregisterAll tolerates the duplicates.
            listeners.add(new WeakReference(this));
        }else if (item == FuncItem.teamItem) {
            nameText.setText("工会小组");
            headImage.setImageResource(R.drawable.ic_advanced_team);
        } else if (item == FuncItem.blacklistItem) {
            nameText.setText("黑名单");
            headImage.setImageResource(R.drawable.black_item);
        } else if (item == FuncItem.serviceItem){
            nameText.setText("服务号");
            headImage.setImageResource(R.drawable.chat_service_item);
        }

        // Non-verification rows always hide the count, because a recycled holder may still show
        // one from an earlier verification binding.
        if (item != FuncItem.verifyItem) {
            headImage.setScaleType(ImageView.ScaleType.FIT_XY);
            badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated without a parent; refresh uses all three views found here.
        View root = inflater.inflate(R.layout.func_contacts_item, null);
        headImage = (RoundedImageView) root.findViewById(R.id.img_head);
        nameText = (TextView) root.findViewById(R.id.tv_func_name);
        badgeText = (TextView) root.findViewById(R.id.tab_new_msg_label);
        return root;
    }

    private void updateBadge(int unreadNum) {
        String verifyName = nameText.getText().toString();
        // The label check is needed because a holder once bound to the verification row stays
        // registered after it is rebound, so badge events can reach another row and must leave it
        // hidden. Zero or negative counts also hide the badge.
        if (unreadNum > 0 && verifyName.equals("验证提醒")) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(unreadNum + "");
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBadgeChanged(ContactBadge badge) {
        int id = badge.getId();
        // Only the SECOND badge, changed through setSecondBadge, carries the verification count;
        // FIRST changes are ignored.
        if (id == BadgeKeys.SECOND) {
            updateBadge(badge.getUnread());
        }
    }

    public static ArrayList<WeakReference<BadgeManager.BadgeListener>> listeners
            = new ArrayList<WeakReference<BadgeManager.BadgeListener>>(); // 会被反复注册

    /**
     * A cleared weak reference yields null, which removeListener skips because only holders were
     * added; clearing afterwards leaves nothing to detach twice.
     */
    public static void unregisterAll() {
        for (WeakReference<BadgeManager.BadgeListener> l : listeners) {
            BadgeManager.getInstance().removeListener(l.get());
        }
        listeners.clear();
    }


    /**
     * ****************************** model ******************************
     */

    public static final class FuncItem extends AbsContactItem {
        public static final FuncItem
        verifyItem = new FuncItem(), serviceItem = new FuncItem(),
                friendItem = new FuncItem(), teamItem = new FuncItem(),
                blacklistItem = new FuncItem(), userItem = new FuncItem();

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public String belongsGroup() {
            return null;
        }

        public static List<AbsContactItem> getItems() {
            List<AbsContactItem> items = new ArrayList<>();
            // Display order is team, verification, service, blacklist; friendItem and userItem are
            // not listed, but openItem still handles them.
            items.add(FuncItem.teamItem);
            items.add(FuncItem.verifyItem);
            items.add(FuncItem.serviceItem);
            items.add(FuncItem.blacklistItem);

            return items;
        }

        // 打开对应页面
        public static void openItem(Context context, AbsContactItem item) {
            // Matching is by identity, so any item that is not one of the static instances opens
            // nothing.
            if (item == verifyItem) {
                IMSystemMessageActivity.start(context);
            } else if (item == friendItem) {

            } else if (item == FuncItem.teamItem) {
                TeamListActivity.start(context, 131074);
            } else if (item == userItem) {
                ContactRouter.openUserProfile(context, AccountManager.getAccount());
            } else if (item == FuncItem.blacklistItem) {
                BlackListActivity.start(context);
            } else if (item == FuncItem.serviceItem){
                UiUtil.startActivity(context, OfficialFollowListActivity.class);
            }
        }
    }
}
