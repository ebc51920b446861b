/*
 * Renders a VoteMessage with a title, content and deadline line, and opens the vote details screen
 * for its url when tapped. bindContentView fills the three labels that inflateContentView looked
 * up, and both binding and clicking act only when the attachment is a VoteMessage.
 */
package app.chat.card;

import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.IMVoteDetailsActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import app.chat.message.VoteMessage;

public class VoteViewHolder extends MsgViewHolderBase {
    public TextView timeLabel;

    public TextView contentLabel;

    public TextView titleLabel;

    public VoteViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void bindVote(VoteMessage vote) {
        if (vote == null) {
            return;
        }
        titleLabel.setText(vote.getTitle());
        contentLabel.setText(vote.getContent());
        // The label prefixes 截止日期 (deadline) to the create time; string concatenation turns a null
        // time into the text "null".
        timeLabel.setText("截止日期："+vote.getCreateTime());
    }

    @Override
    public void bindContentView() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof VoteMessage) {
            bindVote((VoteMessage) message.getAttachment());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.online_message_vote;
    }

    @Override
    public void inflateContentView() {
        timeLabel = (TextView) view.findViewById(R.id.vote_time);
        contentLabel = (TextView) view.findViewById(R.id.vote_content);
        titleLabel = (TextView) view.findViewById(R.id.vote_title);
    }

    @Override
    public void onItemClick() {
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof VoteMessage) {
            VoteMessage attachment = (VoteMessage) message.getAttachment();
            if (attachment == null) {
                return;
            }
            // Unlike the card holders, the tap starts IMVoteDetailsActivity directly with only the
            // url; no page value is used.
            context.startActivity(IMVoteDetailsActivity.createIntent(context, attachment.getUrl()));
        }
    }

    /**
     * No bubble drawable resource on either side here or in rightBackground.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }
}
