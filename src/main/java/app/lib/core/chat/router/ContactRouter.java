/*
 * Static entry points. init registers the custom attachment parser, the view holder for each
 * custom attachment class, and the extra input actions for single and group chats. The open
 * methods turn taps in the contact list, the search and profiles into the kit's session screens.
 * init must run before any custom message is received or drawn, because the parser and the holders
 * are known only from then on.
 */
package app.lib.core.chat.router;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import app.chat.attachment.CustomAttachmentParser;
import app.chat.attachment.StickerAttachment;
import app.chat.card.CardViewHolder;
import app.chat.card.DetailViewHolder;
import app.chat.card.FileViewHolder;
import app.chat.card.ListCardViewHolder;
import app.chat.card.ShareCardViewHolder;
import app.chat.card.StickerViewHolder;
import app.chat.card.VoteViewHolder;
import app.chat.message.ListCardMessage;
import app.chat.message.MultiCardMessage;
import app.chat.message.RichCardMessage;
import app.chat.message.TextCardMessage;
import app.chat.message.VoteAction;
import app.chat.message.VoteMessage;
import app.lib.core.chat.AccountManager;

import com.evlevik.xgh.userinfo.minesetting.UserPersonInfoActivity;
import com.dalvetro.common.utils.UiUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.FileAction;
import com.netease.nim.uikit.business.session.activity.P2OMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * Opens the chat screens, and at start-up teaches the IM client and the kit the app's own message
 * types (their parser and the view holders that show them).
 */
public class ContactRouter {

    public static void init() {
        // The parser is registered first so that messages received from now on are decoded into
        // the attachment classes mapped below.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
        // Each line maps one attachment class to the holder that draws it, so a new message type
        // needs its own line here.
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, StickerViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(VoteMessage.class, VoteViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(TextCardMessage.class, DetailViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(RichCardMessage.class, CardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MultiCardMessage.class, ShareCardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ListCardMessage.class, ListCardViewHolder.class);
        // The SDK's own file attachment is also drawn by the app's FileViewHolder.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        SessionCustomization p2p = new SessionCustomization();
        // Each chat kind gets its own list and its own action objects, so changing one
        // customization leaves the other alone. Both list FileAction before VoteAction.
        p2p.actions = new ArrayList<>(Arrays.asList(new FileAction(), new VoteAction()));
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        SessionCustomization team = new SessionCustomization();
        team.actions = new ArrayList<>(Arrays.asList(new FileAction(), new VoteAction()));
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    public static void startP2PChat(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Official accounts (session ids starting with UrlConfig.nimOfficialPre) chat on the same
     * single-chat screen.
     */
    public static void startOfficialChat(Context context, String sessionId) {
        P2OMessageActivity.start(context, sessionId, null, null);
    }

    public static void startTeamChat(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    /** A tap on a contact in the contact list opens the chat with it. */
    public static void openContact(Context context, String account) {
        // Taps in the list and in the search go through these wrappers, so where they lead can be
        // changed in one place.
        startP2PChat(context, account);
    }

    /** A user found by the IM search. */
    public static void openUser(Context context, String account) {
        startP2PChat(context, account);
    }

    /** A group found by the IM search. */
    public static void openTeam(Context context, String teamId) {
        startTeamChat(context, teamId);
    }

    /**
     * The logged-in user's own entry opens the personal info screen; anyone else's opens the chat
     * with them.
     */
    public static void openUserProfile(Context context, String account) {
        // Before log-in the stored account is null, so every entry opens a chat; a null account
        // also takes the chat branch.
        if (account != null && account.equals(AccountManager.getAccount())) {
            UiUtil.startActivity(context, UserPersonInfoActivity.class);
        } else {
            startP2PChat(context, account);
        }
    }
}
