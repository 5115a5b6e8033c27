// Stand-in for an image-picker library: a plain stand-in written for this project (the original
// gallery is a device feature). Holds the image loader the app registers and the result keys;
// ui.ImageGridActivity lists the device's pictures.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The stand-in always returns one picked image, so there is nothing to keep. */
    public void setMultiMode(boolean multiMode) {
    }
}
