// Stand-in for Bmob's manifest helper: a small working replacement written for this project.
// Reads the app's versionName from the PackageManager.
package cn.bmob.v3.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.bmob.v3.BmobStore;

public class ManifestUtils {

    public static String getVersionName() {
        Context context = BmobStore.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
