package com.talrivik.pinyin.two;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One level of exercise 1: gkNumber the level, tmNumber the current question (1-25), ddNumber
 * the correct answers, stringList 12 choices per question and numberList each answer's offset
 * within its 12.
 */
public class lianxiData1 extends LitePalSupport {

    private int id;
    private int gkNumber;
    private int tmNumber;
    private int ddNumber;
    private List<String> stringList;
    private List<Integer> numberList;

    public int getId() {
        return id;
    }

    public int getGkNumber() {
        return gkNumber;
    }

    public void setGkNumber(int gkNumber) {
        this.gkNumber = gkNumber;
    }

    public int getTmNumber() {
        return tmNumber;
    }

    public void setTmNumber(int tmNumber) {
        this.tmNumber = tmNumber;
    }

    public int getDdNumber() {
        return ddNumber;
    }

    public void setDdNumber(int ddNumber) {
        this.ddNumber = ddNumber;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public List<Integer> getNumberList() {
        return numberList;
    }

    public void setNumberList(List<Integer> numberList) {
        this.numberList = numberList;
    }
}
