package com.talrivik.pinyin;

import android.os.Environment;

import com.talrivik.pinyin.home.more;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable settings shared by the whole app. Only the fields marked final are fixed;
 * every other field can be reassigned at runtime and starts with the default shown here.
 */
public class Constant {

    public static final String ObjectId = "91XS2227";
    public static String qudao = "ali";
    public static String hideVaule = "ali15";
    public static final String appName = "汉字拼音";
    public static final String bmobappkey = "YOUR_BMOB_APP_KEY";
    public static final String um = "YOUR_UMENG_APP_KEY";

    public static String ad_array[] = {"YOUR_AD_CODE_1", "YOUR_AD_CODE_2", "YOUR_AD_CODE_3"};

    public static Boolean hideAd = false;
    public static final String ttappid = "YOUR_TT_APP_ID";

    public static String shareUrl = "";
    public static boolean isLoadData = false;
    public static int setVaule = 0;
    public static int bg = 0;
    public static String pn = null;
    public static Boolean isWenjianjia = false;
    public static String wenjianjiaFolder = "";

    public static boolean isYC = false;
    public static List<String> ydList1 = new ArrayList<>();
    public static List<String> ydList2 = new ArrayList<>();
    public static List<String> ydList3 = new ArrayList<>();
    public static List<String> ydList4 = new ArrayList<>();
    public static List<String> ydList5 = new ArrayList<>();
    public static List<String> ydList6 = new ArrayList<>();

    public static List<String> yList = new ArrayList<>();
    public static List<String> shengmuList = new ArrayList<>();
    public static List<String> yunmuList = new ArrayList<>();
    public static List<String> zhengtiList = new ArrayList<>();

    public static int number = 1;
    public static int fxVaule = 0;
    public static boolean wxVip = false;
    public static Integer price = 10;
    public static boolean isDianji = false;

    public static int netWork = 0;
    /**
     * Starts as null, unlike the lists above, which start empty. Check it before iterating.
     */
    public static List<more> moreList = null;
    public static Integer moreVaule = 0;
    public static int agreementNumber = 0;

    /**
     * Resolved once, when the class is first loaded. Every path ends with a slash, so a file name
     * can be appended directly, as pinyinDict does.
     */
    public static final String homePath = Environment.getExternalStorageDirectory() + "/1汉字拼音/tessdata/";
    public static String pinyinDict = homePath+"pinyin7.dict";
    public static String mutil_pinyinDict = homePath + "mutil_pinyin7.dict";
    public static final String txtPath = Environment.getExternalStorageDirectory() + "/1汉字拼音/txt文件/";
    public static final String wordPath = Environment.getExternalStorageDirectory() + "/1汉字拼音/word文件/";
    public static final String imagePath = Environment.getExternalStorageDirectory() + "/1汉字拼音/图片/";

    /**
     * The names match the AppUpdate getters. apkUrl and updateDescription start as "0", not empty
     * or null.
     */
    public static long serverVersion = 0;
    public static String apkUrl = "0";
    public static String updateDescription = "0";
    public static Boolean isForceUpdate = false;
    public static Boolean isUpdate = false;

    public static String tongzhi = "暂无！";

}
