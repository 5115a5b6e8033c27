// Stand-in for an image-picker library's picked item: a plain stand-in written for this project.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
}
