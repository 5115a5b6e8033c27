// Stand-in for an image-picker library's loader interface: a plain stand-in written for this
// project. The app implements it (one.GlideImageLoader) and the picker shows images through it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
