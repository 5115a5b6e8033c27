package com.talrivik.pinyin.one.text;

import org.litepal.crud.LitePalSupport;

/**
 * A text (type 0) or a folder (type 1) of the text library. vaule is "0" for the top level and
 * "1" inside a folder, whose id folder holds as text.
 */
public class WenBen extends LitePalSupport {

    private int id;
    private String name;
    private String content;
    private String date;
    private int type;
    private String vaule;
    private String folder;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVaule() {
        return vaule;
    }

    public void setVaule(String vaule) {
        this.vaule = vaule;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
