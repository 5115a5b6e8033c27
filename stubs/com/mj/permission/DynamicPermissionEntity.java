// Stand-in for a runtime-permission helper's result entry: a small working replacement written
// for this project.
package com.mj.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class DynamicPermissionEntity {

    private final Activity activity;
    private final String permission;
    private final boolean granted;

    DynamicPermissionEntity(Activity activity, String permission, boolean granted) {
        this.activity = activity;
        this.permission = permission;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    /** Whether Android would show its rationale for this permission (the user declined it before). */
    public boolean shouldShowRequestPermissionRationable() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
