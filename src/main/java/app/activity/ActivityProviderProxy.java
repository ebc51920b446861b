/*
 * A single process-wide holder that forwards activity queries to a provider supplied through init,
 * and keeps the application context next to it. Until init is called, both forwarded calls do
 * nothing: getTopActivity returns null and finishActivitiesOf has no effect.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;

public class ActivityProviderProxy implements ActivityProvider{
    public ActivityProvider provider;
    public static class ProxyHolder {
        /**
         * Built when the holder class is first touched, which is normally the first getInstance
         * call.
         */
        public static ActivityProviderProxy INSTANCE = new ActivityProviderProxy();
    }

    public void init(Context appContext, ActivityProvider provider) {
        // Stores the application context, not the context passed in, so an activity handed to init
        // is not referenced by this singleton.
        this.appContext = appContext.getApplicationContext();
        this.provider = provider;
    }
    public Context appContext;

    public static ActivityProviderProxy getInstance(){
        return ProxyHolder.INSTANCE;
    }

    @Override
    public Activity getTopActivity() {
        if(provider != null) {
            return provider.getTopActivity();
        }
        return null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public ActivityProviderProxy() {
    }

    @Override
    public void finishActivitiesOf(Class<?> cls) {
        if(provider != null) {
            provider.finishActivitiesOf(cls);
        }
    }
}
