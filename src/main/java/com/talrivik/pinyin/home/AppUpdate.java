/*
 * A Bmob data object whose fields map to a server record: app update details sit in private
 * fields, and remote settings such as price, notice text and share link sit in public fields, each
 * also exposed through a getter.
 */
package com.talrivik.pinyin.home;

import cn.bmob.v3.BmobObject;

public class AppUpdate extends BmobObject {
    /**
     * Read through the getters below; this class has no setters.
     */
    private long serverVersion;// 服务器上app的版本号
    private String apkUrl;
    private String updateDescription;// 更新的描述信息
    private Boolean isForceUpdate;// true，强制更新；false，不用强制更新
    private Boolean isUpdate;//是否有新版本需要更新

    /**
     * Boxed types, so a missing value reads as null, and unboxing one into an int throws
     * NullPointerException.
     */
    public Integer pl;
    public Integer price;//价格
    public Integer netWork;
    public String ad;
    public String hideVaule;//隐藏功能值
    public Integer moreVaule;
    public String shareUrl;//分享链接
    public String tongzhi;//通知


    public Integer getMoreVaule() {
        return moreVaule;
    }

    public Integer getNetWork() {
        return netWork;
    }

    public Integer getPl() {
        return pl;
    }

    public Integer getPrice() {
        return price;
    }

    public String getShareUrl() {
        return shareUrl;
    }
    public String getHideVaule() {
        return hideVaule;
    }
    public String getAd() {
        return ad;
    }
    public String getTongzhi() {
        return tongzhi;
    }


    public long getServerVersion() {
        return serverVersion;
    }
    public String getApkUrl() {return apkUrl;}
    public String getUpdateDescription() {
        return updateDescription;
    }
    public Boolean getIsForceUpdate() {
        return isForceUpdate;
    }
    public Boolean getIsUpdate() {
        return isUpdate;
    }

}
