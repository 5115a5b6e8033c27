// Stand-in for a runtime-permission helper: a small working replacement written for this project.
// Asks Android for the permissions that are not granted yet through a headless support Fragment
// and reports every asked permission to the callback when Android answers; when all are granted
// already the callback runs at once without asking.
package com.mj.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports permissions that are already granted at once and asks for the rest through one tagged
 * headless fragment per activity. Android's answers go into the same ordered map, so the callback
 * sees the granted ones first, then the answered ones. The fragment clears its callback after use,
 * so each answer reaches it once.
 */
public class DynamicPermissionEmitter {

    private static final String TAG = "com.mj.permission.request";

    public interface ApplyPermissionsCallback {
        void applyPermissionResult(Map<String, DynamicPermissionEntity> permissions);
    }

    private final FragmentActivity activity;

    public DynamicPermissionEmitter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void emitterPermission(ApplyPermissionsCallback callback, String... permissions) {
        Map<String, DynamicPermissionEntity> result = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                result.put(permission, new DynamicPermissionEntity(activity, permission, true));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.applyPermissionResult(result);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(callback, result, missing.toArray(new String[0]));
    }

    /** Headless fragment that receives Android's answer. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private ApplyPermissionsCallback callback;
        private Map<String, DynamicPermissionEntity> result;

        void ask(ApplyPermissionsCallback callback, Map<String, DynamicPermissionEntity> granted, String[] permissions) {
            this.callback = callback;
            this.result = granted;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], new DynamicPermissionEntity(getActivity(), permissions[i],
                        grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            ApplyPermissionsCallback done = callback;
            callback = null;
            done.applyPermissionResult(result);
        }
    }
}
