// Stand-in for an image-picker library's gallery screen: a plain stand-in written for this project.
// Lists the .jpg/.jpeg/.png files of the device's public Pictures and DCIM folders (recursively),
// each shown through the registered ImageLoader; a tap returns that one image as
// RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS = ArrayList<ImageItem>. Views are built in code.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds pictures only by walking the public Pictures and DCIM folders and matching .jpg, .jpeg and
 * .png names, whereas the library's grid reads Android's media store, so images kept anywhere else
 * never appear here.
 */
public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int size = dp(80);
        int pad = dp(8);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);

        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad * 4, pad, pad);
            list.addView(empty);
            return;
        }

        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        for (final File file : images) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);

            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
            if (loader != null) {
                loader.displayImage(this, file.getPath(), thumb, size, size);
            }

            TextView name = new TextView(this);
            name.setText(file.getName());
            name.setPadding(pad, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageItem item = new ImageItem();
                    item.name = file.getName();
                    item.path = file.getPath();
                    ArrayList<ImageItem> items = new ArrayList<>();
                    items.add(item);
                    Intent data = new Intent();
                    data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
                    setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                    finish();
                }
            });
            list.addView(row);
        }
    }

    private static void collect(File dir, List<File> images) {
        // listFiles gives null for a folder that is missing or cannot be read, and that folder is
        // skipped, so a device without storage access ends in the empty text rather than an error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, images);
            } else {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    images.add(file);
                }
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
