/*
 * Holds process-wide static values that the rest of the app reads and, for every non-final field,
 * may reassign: service keys, feature and ad flags, update and notice fields, exercise data, and
 * storage paths. None of these fields is volatile or guarded by a lock. A value set from one
 * screen is seen by every other reader for the life of the process. TTAdManagerHolder builds the
 * ad SDK config from netWork, ttappid and appName, and several field names match the getters of
 * AppUpdate.
 */
package com.talrivik.pinyin;

import android.os.Environment;

import com.talrivik.pinyin.home.more;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static final String ObjectId = "91XS2227";
    public static String qudao = "ali";
    public static String hideVaule = "ali15";
    public static final String appName = "汉字拼音";
    public static final String bmobappkey = "YOUR_BMOB_APP_KEY";
    public static final String um = "YOUR_UMENG_APP_KEY";

    public static String[] ad_array = {"YOUR_AD_CODE_1", "YOUR_AD_CODE_2", "YOUR_AD_CODE_3"};

    /**
     * Boxed, like isWenjianjia and the update flags below, so assigning null and then testing the
     * field in a condition throws NullPointerException on unboxing.
     */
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
    /**
     * Six separate lists, each created empty when the class loads and mutable, so whatever code
     * fills them shares the contents with all readers.
     */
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
     * Unlike the lists above, this one starts as null, so readers must check it before iterating.
     */
    public static List<more> moreList = null;
    public static Integer moreVaule = 0;
    public static int agreementNumber = 0;

    /**
     * Evaluated once when the class is first used; for a storage root R it is R +
     * "/1汉字拼音/tessdata/", and the two dictionary paths below append their file names to that
     * value.
     */
    public static final String homePath = Environment.getExternalStorageDirectory() + "/1汉字拼音/tessdata/";
    public static String pinyinDict = homePath+"pinyin7.dict";
    public static String mutil_pinyinDict = homePath + "mutil_pinyin7.dict";
    public static final String txtPath = Environment.getExternalStorageDirectory() + "/1汉字拼音/txt文件/";
    public static final String wordPath = Environment.getExternalStorageDirectory() + "/1汉字拼音/word文件/";
    public static final String imagePath = Environment.getExternalStorageDirectory() + "/1汉字拼音/图片/";

    /**
     * Starting values before any update info is assigned: version 0, both strings "0", both flags
     * false.
     */
    public static long serverVersion = 0;
    public static String apkUrl = "0";
    public static String updateDescription = "0";
    public static Boolean isForceUpdate = false;
    public static Boolean isUpdate = false;

    public static String tongzhi = "暂无！";

    /**
     * Common characters the exercises draw from; each has a single pinyin in jpinyin and no two
     * share a toned reading, so no two choices sound or read the same. shengziArray holds the same
     * characters.
     */
    public static String shengzi = "一二三四五七八九十百千人口手足耳目日月水火山田土禾竹米虫鸟鱼马牛狗花草树果瓜天云雪电下左右前后东西小多高低短近来去出入开关门坐立走飞吃穿戴听写画唱笑哭想问找送买卖拿放爸妈哥姐妹爷奶叔姨国园村城路桥湖海江船本笔纸刀桌床灯帽鞋袜伞钟表黄蓝白黑紫青春秋早晚今明昨年岁秒星课班级老师学朋友你我他谁怎样很真最太也再就才跟对错新坏美丑冷热温暖快慢亮暗软硬苦酸辣香饭菜肉蛋面茶油盐糖杯盘锅勺脸眼鼻嘴牙舌脚腿肩皮毛病药身健康气爱恨喜怒哀怕忙困饿渴懂认字词文章故事图声音色形状方边线点外里附楼房屋顶墙窗井塔庙宫街站农商兵民帝君臣府州镇林森梅菊桃杏梨葡蕉豆稻谷粮棉麻丝布银铜铁玉珠宝两寸吨挥琴棋笛球拍网绳梯包瓶罐桶盆锁锤铲镰肥皂镜剪扣兔鸡鸭鹅熊虎豹狼象猴龙凤鹰鹊雁蜂蝶蚁蝇蛙蟹贝蚕烟雾霜虹霞阳光影波浪潮岛洞泉池沟漠";
    /**
     * Split once when the class loads; assigning a new string to shengzi later leaves this array
     * unchanged.
     */
    public static char[] shengziArray = shengzi.toCharArray();
    /**
     * The initials and finals exercise 3 shows and plays as sound_<entry> (ü played as v).
     */
    public static String[] y = {"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j",
            "q", "x", "zh", "ch", "sh", "r", "z", "c", "s", "y", "w",
            "a", "o", "e", "i", "u", "ü", "ai", "ei", "ui", "ao", "ou", "iu", "ie", "üe", "er",
            "an", "en", "in", "un", "ün", "ang", "eng", "ing", "ong"};

    public static boolean isSx = false;
    public static int gkNumber = 1;
    public static int lianxiPosition = 0;
    public static int lianxiVaule = 0;

    public static boolean isXg = false;
    public static int wenbenId = 0;
    public static String etName = "";
    public static boolean isShuaxin = false;

    public static boolean isVip = false;
    public static boolean isGuoqi = false;

    /**
     * Three ';'-separated parts: the WeChat id, the QQ id, and a third line.
     */
    public static String linkText = "pinyin_kefu;10001;工作日 9:00-18:00";
    /**
     * Each of these two texts holds two ';'-separated parts.
     */
    public static String wentiText1 = "登录后开通会员即可解锁全部关卡;会员到期后可续费继续使用";
    public static String wentiText2 = "转换拼音需要打开储存权限;拍照识字需要打开相机权限";
    public static String linkShow = "2";

}
