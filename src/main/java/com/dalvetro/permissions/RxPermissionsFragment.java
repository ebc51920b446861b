/*
 * Receives permission results for RxPermissions. The subjects map, keyed by permission name, holds
 * one open subject per pending permission; each answer removes its entry, emits a Permission and
 * completes the subject.
 */
package com.dalvetro.permissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that RxPermissions asks permissions through; it passes each answer to the
 * subject waiting for that permission.
 */
public class RxPermissionsFragment extends Fragment {

    public static final int REQUEST_CODE = 42;

    public final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the fragment, and the subjects waiting in its map, survive the activity
        // being recreated while the dialog is open.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Empty result arrays mean the request was cancelled, so every pending permission is
        // reported denied; the map is copied and cleared first, so a subscriber that asks again
        // while receiving gets a new subject.
        if (permissions.length == 0) {
            Map<String, PublishSubject<Permission>> pending = new HashMap<>(subjects);
            subjects.clear();
            for (Map.Entry<String, PublishSubject<Permission>> entry : pending.entrySet()) {
                entry.getValue().onNext(new Permission(entry.getKey(), false, shouldShowRequestPermissionRationale(entry.getKey())));
                entry.getValue().onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // remove rather than get, so a later request for the same name creates a new subject
            // instead of finding a completed one.
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
