/*
 * Declares what a web page controller must handle: URL loading and reloading, script runs, intents
 * and messages, activity results, back presses, and resume and destroy.
 */
package app.web.download;

import android.content.Intent;
import android.os.Message;

public interface WebViewController {
    //处理消息
    void handleMessage(Message message);

    void handleIntent(Intent intent);

    void loadUrl(String url);

    void reloadPage();

    void runScript(String script);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onResume();

    void onDestroy();
}
