// Stand-in for Bmob's SDK entry point: a small working replacement written for this project.
// Bmob's own SDK needs an Android-only native library and Bmob's cloud; here the rows stay on the
// device (see BmobStore) and initialize only remembers the application.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    public static void initialize(Context context, String applicationKey) {
        Context application = context.getApplicationContext();
        BmobStore.initialized = application != null ? application : context;
    }
}
