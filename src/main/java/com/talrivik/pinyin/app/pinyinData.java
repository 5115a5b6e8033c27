package com.talrivik.pinyin.app;

/**
 * One cell of the pinyin grid: a character and its pinyin (" " for a non-Chinese character).
 */
public class pinyinData {

    private String pinyin;
    private String hanzi;

    public pinyinData(String pinyin, String hanzi) {
        this.pinyin = pinyin;
        this.hanzi = hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getHanzi() {
        return hanzi;
    }
}
