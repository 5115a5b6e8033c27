// Stand-in for LitePal's application class: a small working replacement written for this project.
// It hands the application to the local store (LitePal) when the application starts.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
