/*
 * Empty subclass; FileProvider supplies all behavior under this class name.
 */
package com.talrivik.pinyin.app;

import android.support.v4.content.FileProvider;

public class bmobUpdateFileProvider extends FileProvider {
    //FileProvider需要在AndroidManifest.xml清单文件内部声明
}
