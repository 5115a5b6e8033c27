/*
 * Bmob data object holding a user's profile and membership fields. vipActivity sets only vip,
 * expireMonth and expireDate on a fresh instance, then updates the row identified by utils.getOid.
 */
package com.talrivik.pinyin.wxapi;

import cn.bmob.v3.BmobObject;

/**
 * A row of the Bmob user table; openid is unique.
 */
public class user extends BmobObject {

    private String name;
    private String openid;
    private String url;
    private String type;
    /**
     * vipActivity writes "1" here for the permanent plan and "2" for a timed plan.
     */
    private String vip;
    /**
     * Plan length in months; 100 marks the permanent plan.
     */
    private Integer expireMonth;
    /**
     * "yyyy-MM-dd" for a timed plan and "0" for the permanent one, as paySuccess writes it.
     */
    private String expireDate;
    private Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public Integer getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(Integer expireMonth) {
        this.expireMonth = expireMonth;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
