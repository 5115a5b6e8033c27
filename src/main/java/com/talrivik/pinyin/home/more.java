package com.talrivik.pinyin.home;

/**
 * One entry of the other-apps list (Constant.moreList).
 */
public class more {

    public String name;
    public String url;
}
