package com.talrivik.pinyin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares text through the system chooser: TEXT sends the content itself, FILE sends the file
 * whose path is the content, through the app's FileProvider.
 */
public class shareUtils {

    public static final int TEXT = 0;
    public static final int FILE = 1;

    /**
     * The last two arguments are passed as "" by every caller and are not used.
     */
    public static void share(Context context, String title, int type, String content, String extra1, String extra2) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (type == FILE) {
            Uri uri = FileProvider.getUriForFile(context, "com.talrivik.pinyin.fileprovider", new File(content));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        context.startActivity(Intent.createChooser(intent, title));
    }
}
