/*
 * Chat input action that opens the vote screen and, when that screen returns a vote, sends it as a
 * custom message in the current session.
 */
package app.chat.message;

import android.content.Intent;

import com.evlevik.xgh.R;
import com.evlevik.xgh.chat.vote.IMVoteActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class VoteAction extends BaseAction {

    public VoteAction() {
        super(R.drawable.im_vote, R.string.im_vote);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is sent unless the result Intent exists and carries a vote_dto extra, which must
        // be a VoteMessage or the cast throws.
        if (data != null) {
            if(data.hasExtra("vote_dto")){
                VoteMessage vote_dto = (VoteMessage)data.getSerializableExtra("vote_dto");
                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), vote_dto);
                sendMessage(message);
            }
        }
    }

    @Override
    public void onClick() {
        // The screen is told whether the chat is one-to-one; every other session type counts as
        // not P2P.
        boolean isP2P = getSessionType() == SessionTypeEnum.P2P;
        Intent intent = IMVoteActivity.createIntent(getActivity(), getAccount(), isP2P);
        getActivity().startActivityForResult(intent, makeRequestCode(10));
    }
}
