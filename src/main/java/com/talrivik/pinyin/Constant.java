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

    /**
     * Common characters the exercises draw from; each has a single pinyin in jpinyin and none
     * repeats. shengziArray holds the same characters.
     */
    public static String shengzi = "一二三四五七八九十百千人口手足耳目日月水火山田土木禾竹米虫鸟鱼马牛狗花草树果瓜天云雪电下左右前后东西小多高低短近来去出入开关进门坐立走飞吃穿戴听写画唱笑哭想问找送买卖拿放爸妈哥姐妹爷奶叔姨国园村城路桥河湖海江船书本笔纸刀桌床灯衣帽鞋袜伞钟表黄蓝白黑紫青春夏秋冬早晚午今明昨年岁时秒星课班级老师学朋友你我他它们谁怎样很真最太也又再就才跟对错新旧坏美丑冷热温暖湿快慢亮暗轻软硬甜苦酸辣香饭菜肉蛋面茶油盐糖杯碗盘锅勺筷脸眼鼻嘴牙舌脚腿肩心皮毛病医药身健康力气爱恨喜怒哀怕急忙困饿渴懂认字词文章诗歌故事图声音颜色形状方圆尖边线点外里附楼房屋顶墙窗井塔庙宫店市街站农工商兵警民帝君臣官府州乡镇林森梅兰菊桃李杏梨枣橘葡萄蕉豆麦稻谷粮棉麻丝布金银铜铁玉珠宝钱元块斤两寸升吨克针指挥舞琴棋鼓笛旗球拍网绳梯箱包盒瓶罐桶盆壶锁锤斧铲犁镰巾肥皂镜梳剪扣袋兔鸡鸭鹅猪熊狮虎豹狼狐鹿象猴龙凤鹰鹊鸽雁蜂蝶蚁蚊蝇蛙蟹贝蚕尘烟雾霜冰虹霞阳光影波浪潮岸岛峰洞泉溪池塘沟野原漠";
    public static char[] shengziArray = shengzi.toCharArray();
    /**
     * The initials and finals exercise 3 plays as sound_<entry> ("v" stands for ü).
     */
    public static String[] y = {"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j",
            "q", "x", "zh", "ch", "sh", "r", "z", "c", "s", "y", "w",
            "a", "o", "e", "i", "u", "v", "ai", "ei", "ui", "ao", "ou", "iu", "ie", "ve", "er",
            "an", "en", "in", "un", "vn", "ang", "eng", "ing", "ong"};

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
    public static String wentiText1 = "登录后开通会员即可解锁全部关卡;会员到期后可续费继续使用";
    public static String wentiText2 = "转换拼音需要打开储存权限;拍照识字需要打开相机权限";
    public static String linkShow = "2";

}
