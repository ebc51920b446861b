/*
 * Asks for Android runtime permissions and reports the answers as RxJava streams. requestEach is
 * deferred, so the checks and the request happen only on subscription. Each missing permission
 * gets a PublishSubject kept in the fragment's subjects map, which is shared across calls. The
 * fragment emits on and completes those subjects when the result arrives.
 */
package com.dalvetro.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as RxJava streams. Permissions already granted are answered at
 * once; the rest are asked for together through a headless fragment added to the activity, and
 * answered when the system dialog returns. Subscribe on the main thread.
 */
public class RxPermissions {

    public static final String TAG = "RxPermissions";

    public final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value once every permission is answered: true only if all are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // all() emits false at the first denied answer; with no permission names it emits true.
        return requestEach(permissions)
                .all(permission -> permission.granted)
                .toObservable();
    }

    /**
     * Emits one Permission per requested name, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // defer checks again on every subscription, so a stream subscribed after the user granted
        // a permission reports it as granted with no dialog.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> results = new ArrayList<>();
                List<String> toRequest = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String name : permissions) {
                    if (isGranted(name)) {
                        results.add(Observable.just(new Permission(name, true, false)));
                        continue;
                    }
                    if (fragment == null) {
                        // The fragment is fetched only when something is missing, so a call where
                        // everything is granted adds no fragment.
                        fragment = getFragment();
                    }
                    // A subject already in the map means a request for that name is still open;
                    // the new stream joins it instead of asking again, so overlapping calls share
                    // one dialog.
                    PublishSubject<Permission> subject = fragment.subjects.get(name);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.subjects.put(name, subject);
                        toRequest.add(name);
                    }
                    results.add(subject);
                }
                if (!toRequest.isEmpty()) {
                    // fragment is non-null here, because names reach toRequest only after
                    // getFragment has run.
                    fragment.requestPermissions(toRequest.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
                }
                // concat subscribes to the sources one after another, so the values follow the
                // order of the names.
                return Observable.concat(results);
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        // Finding it by TAG reuses the fragment already added, with its map of open subjects.
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add now, so the fragment is attached before requestPermissions is called on
            // it.
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
