// Stand-in for Baidu's cloud OCR request: a small working replacement written for this project.
// Only the image file is used; tesseract detects the direction itself.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private File imageFile;

    /** tesseract finds the direction itself, so there is nothing to keep. */
    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
