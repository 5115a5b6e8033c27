package com.talrivik.pinyin.one;

import org.litepal.crud.LitePalSupport;

/**
 * A favourite text: its shown name, the time it was saved and the full content.
 */
public class shoucangData extends LitePalSupport {

    private int id;
    private String name;
    private String time;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
