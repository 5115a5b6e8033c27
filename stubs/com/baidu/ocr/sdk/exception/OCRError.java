// Stand-in for Baidu's cloud OCR error: a small working replacement written for this project.
// Carries the local recogniser's (tesseract's) exit code and message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
