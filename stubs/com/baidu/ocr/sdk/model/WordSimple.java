// Stand-in for Baidu's cloud OCR word block: a small working replacement written for this project.
// One recognised line of text.
package com.baidu.ocr.sdk.model;

public class WordSimple {

    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
