/*
 * Tracks the app's live activities in creation order by listening to application lifecycle
 * callbacks, and offers lookups and bulk finishing over that list. Nothing is tracked until
 * registerLifecycle is called with the Application. onActivityCreated appends and
 * onActivityDestroyed removes, so the last element is always the newest tracked activity.
 * startedCount goes up on start and down on stop. Most finish helpers call finish and also drop
 * the entries at once instead of waiting for the destroy callback, which then finds nothing left
 * to remove.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.Nullable;

import com.dalvetro.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityStackManager implements ActivityProvider {

    //region 单例模式，多模块使用者可以新建多个实例
    public static class ManagerHolder {
        public static ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return ManagerHolder.INSTANCE;
    }
    // endregion

    // region runtime data structure
    public final String TAG = "ActivityStackManager";
    /**
     * Oldest activity at index 0, newest at the end; a plain LinkedList with no locking.
     */
    public List<Activity> activities = new LinkedList<>();

    /**
     * Returns the live list itself, so a caller that changes it changes the tracked stack.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Number of activities started but not yet stopped; for example two starts and one stop leave
     * 1, and 0 means none is started.
     */
    public int startedCount = 0;

    /**
     * Walks from the top down and finishes only the newest instance whose class is exactly cls, so
     * subclasses do not match. It removes that entry at once, and older instances stay.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        if (cls == null) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (cls.equals(activity.getClass())) {
                finishSafely(activity);
                activities.remove(activity);
                return;
            }
        }
    }

    /**
     * Scans downward past entries that are already finishing; with stack [A, B(finishing)] it
     * returns A. Returns null if the list is empty or every entry is finishing.
     */
    @Nullable
    public Activity getTopUnfinishedActivity() {
        if (!activities.isEmpty()) {
            for (int i = activities.size() - 1; i >= 0; --i) {
                Activity activity = activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the entry just below the top, whether or not it is finishing; a stack with a single
     * entry gives null.
     */
    @Nullable
    public Activity getPreviousActivity() {
        if (activities.size() > 1) {
            return activities.get(activities.size() - 2);
        }
        return null;
    }

    public Application.ActivityLifecycleCallbacks   lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            addToStack(activity);
            LogUtil.d(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeFromStack(activity);
            LogUtil.d(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };

    private Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    // endregion

    public void registerLifecycle(@Nullable Application application) {
        // The same callback object is passed to register and unregister, which lets
        // unregisterLifecycle detach exactly what was attached.
        application.registerActivityLifecycleCallbacks(getLifecycleCallbacks());
    }

    public void unregisterLifecycle(@Nullable Application application) {
        application.unregisterActivityLifecycleCallbacks(getLifecycleCallbacks());
    }
    //region 操作
    public int indexOfActivity(Class<? extends Activity> actClass) {
        // Searches from the top, so it returns the index of the newest instance of the exact
        // class, or -1 when there is none. The == comparison matches only the exact runtime class.
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity target = activities.get(i);
            if (target.getClass() == actClass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addToStack(Activity activity) {
        // Null is ignored. The list does not deduplicate, so adding the same instance twice
        // creates two entries.
        if (activity != null) {
            activities.add(activity);
        }
    }

    private void removeFromStack(Activity activity) {
        if (activities == null || activity == null) {
            return;

        }
        // Removes only the first occurrence of the instance.
        activities.remove(activity);
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        if (cls == null) {
            return false;
        }
        // Matches the exact class anywhere in the stack; subclasses do not count.
        for (Activity activity : activities) {
            if (cls.equals(activity.getClass())) {
                return true;
            }
        }
        return false;
    }

    public void finishTopActivity() {
        // Finishes the newest entry but does not remove it; the entry leaves the list when its
        // destroy callback fires. On an empty stack it does nothing, because finishSafely ignores
        // null.
        finishSafely(getTopActivity());
    }

    @Override
    @Nullable
    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return null;
    }

    public Activity findLastActivity(Class<? extends Activity> cls) {
        if (cls == null) {
            return null;
        }
        // Searches top-down, so this is the newest instance of exactly cls.
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (cls.equals(activity.getClass())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 找到最下层的Activity实例
     */
    public Activity findFirstActivity(Class<? extends Activity> cls) {
        if (cls == null) {
            return null;
        }
        for (Activity activity : activities) {
            if (cls.equals(activity.getClass())) {
                return activity;
            }
        }
        return null;
    }

    private void finishSafely(Activity activity) {
        // Skips null and activities that are already finishing, so finish is not requested twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void finishActivitiesOf(Class<?> cls) {
        if (cls == null) {
            return;
        }
        // Matches are collected first and removed after the loop, because removing from activities
        // inside a for-each over it would throw ConcurrentModificationException.
        List<Activity> result = new ArrayList<>();
        for (Activity activity : activities) {
            if (cls.equals(activity.getClass())) {
                finishSafely(activity);
                result.add(activity);
            }
        }
        for (Activity activity : result) {
            removeFromStack(activity);
        }
    }

    // endregion

    public boolean isAppInBackground(Context context) {

        // Looks for the running process whose name equals the package name. Any importance other
        // than IMPORTANCE_FOREGROUND counts as background. If no such process is listed, the
        // result stays false.
        boolean isInBackground = false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo: runningProcesses) {

            if (processInfo.processName.equals(context.getPackageName())) {

                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    isInBackground = true;

                    LogUtil.d(TAG, "处于后台" + processInfo.processName);

                } else {

                    isInBackground = false;

                    LogUtil.d(TAG, "处于前台" + processInfo.processName);

                }

                break;

            }

        }

        return isInBackground;

    }
    /**
     * Finishes and removes every activity whose exact class is not among cls; a null array
     * finishes all of them. For example, with stack [Main, Detail, Settings] and cls = {Main},
     * Detail and Settings are finished and only Main remains.
     */
    public void finishActivitiesExcept(Class... cls) {

        List<Activity> result = new ArrayList<>();
        for (Activity activity : activities) {

            boolean finish = true;
            if (cls != null) {
                for (Class act : cls) {

                    if (act.equals(activity.getClass())) {

                        finish = false;

                        break;

                    }

                }

            }

            if (finish) {

                finishSafely(activity);

                result.add(activity);

            }

        }

        for (Activity activity : result) {

            removeFromStack(activity);

        }

    }

    /**
     * Finishes every tracked activity, empties the list, then kills the current process. Any
     * exception on the way is swallowed, and if it happens before the kill, the process keeps
     * running.
     */
    public void exitApp(Context context) {
        try {

            finishAllActivities();
            activities.clear();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
        }
    }

    private void finishAllActivities() {
        for (Activity activity : activities) {
            finishSafely(activity);
        }
    }
}
