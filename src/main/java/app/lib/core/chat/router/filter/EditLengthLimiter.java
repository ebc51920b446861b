/*
 * Both methods return null for every account, so the kit gets no online-state text from here.
 */
package app.lib.core.chat.router.filter;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state text for the chat screens. The app subscribes to no online-state events, so no
 * state is known for any account and nothing is shown.
 */
public class EditLengthLimiter implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
