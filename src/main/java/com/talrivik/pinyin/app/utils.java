/*
 * Static helpers that keep the app's settings and signed-in session in the private "data"
 * SharedPreferences, where each typed getter or setter reads or writes one key, and that add
 * random-number, dialog, permission and file utilities. Writes go through apply(), which updates
 * the in-memory preferences at once and saves to disk in the background, so a get that follows a
 * set already sees the new value. setPl is the only setter that writes two keys in one edit,
 * pairing the flag with the day it was stored. The only state held here is one shared Random.
 */
package com.talrivik.pinyin.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Static helpers shared by the whole app. Every stored value lives in the "data" preferences,
 * except the consent flag, which the caller reads and writes in its own "agree" preferences.
 */
public class utils {

    /**
     * One generator serves getSuijishu, getOneNumber and genRandomNum, so successive calls
     * continue one sequence instead of reseeding each time.
     */
    private static final Random random = new Random();

    /**
     * The preferences are looked up on every call instead of being kept in a field, so every
     * helper needs a Context; Android hands back the same instance for the same name within the
     * process.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Each put helper writes a single key with apply(), which does not block and reports no
     * failure to the caller.
     */
    private static void putInt(String key, int value, Context context) {
        sp(context).edit().putInt(key, value).apply();
    }

    private static void putString(String key, String value, Context context) {
        sp(context).edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value, Context context) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    // ---- consent ----

    public static int getAgree(SharedPreferences prefs) {
        // Returns 0 until setAgree has stored a value in these preferences; the caller decides
        // which preferences file holds the key.
        return prefs.getInt("agree", 0);
    }

    public static void setAgree(SharedPreferences prefs, int value) {
        prefs.edit().putInt("agree", value).apply();
    }

    // ---- pl flag and the day it was stored ----

    public static int getPl(Context context) {
        return sp(context).getInt("pl", 0);
    }

    /**
     * Stores the flag together with today's date ("yyyy-MM-dd"), which getPlDate returns.
     */
    public static void setPl(int value, Context context) {
        // The date is formatted in the device's default time zone, so it records the local day; a
        // new formatter is built on each call.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // Both keys share one editor and one apply(), so the flag and its date are written
        // together.
        sp(context).edit().putInt("pl", value).putString("plDate", today).apply();
    }

    public static String getPlDate(Context context) {
        // Empty until setPl has run at least once.
        return sp(context).getString("plDate", "");
    }

    // ---- the pinyin screen's text (setChaxunContent and setContent are one value) ----

    public static String getContent(Context context) {
        // Empty when nothing has been saved yet.
        return sp(context).getString("content", "");
    }

    public static void setContent(String content, Context context) {
        putString("content", content, context);
    }

    public static void setChaxunContent(String content, Context context) {
        setContent(content, context);
    }

    // ---- practice data ----

    public static boolean getIsData(Context context) {
        return sp(context).getBoolean("isData", false);
    }

    public static void setIsData(boolean value, Context context) {
        putBoolean("isData", value, context);
    }

    public static int getPage1(Context context) {
        return sp(context).getInt("page1", 0);
    }

    public static void setPage1(int page, Context context) {
        putInt("page1", page, context);
    }

    public static int getPage2(Context context) {
        return sp(context).getInt("page2", 0);
    }

    public static void setPage2(int page, Context context) {
        putInt("page2", page, context);
    }

    public static int getPage3(Context context) {
        return sp(context).getInt("page3", 0);
    }

    public static void setPage3(int page, Context context) {
        putInt("page3", page, context);
    }

    /**
     * The gkNumber of the last opened level; level 1 until one is opened.
     */
    public static int getLxindex1(Context context) {
        return sp(context).getInt("lxindex1", 1);
    }

    public static void setLxindex1(int gkNumber, Context context) {
        putInt("lxindex1", gkNumber, context);
    }

    public static int getLxindex2(Context context) {
        // Like getLxindex1, this defaults to 1 rather than 0.
        return sp(context).getInt("lxindex2", 1);
    }

    public static void setLxindex2(int gkNumber, Context context) {
        putInt("lxindex2", gkNumber, context);
    }

    public static int getLxindex3(Context context) {
        return sp(context).getInt("lxindex3", 1);
    }

    public static void setLxindex3(int gkNumber, Context context) {
        putInt("lxindex3", gkNumber, context);
    }

    public static String getAddString1(Context context) {
        return sp(context).getString("addString1", "");
    }

    public static void setAddString1(String value, Context context) {
        putString("addString1", value, context);
    }

    public static String getAddString2(Context context) {
        return sp(context).getString("addString2", "");
    }

    public static void setAddString2(String value, Context context) {
        putString("addString2", value, context);
    }

    public static String getAddString3(Context context) {
        return sp(context).getString("addString3", "");
    }

    public static void setAddString3(String value, Context context) {
        putString("addString3", value, context);
    }

    // ---- permission prompts already shown (0 not yet, 1 shown) ----

    public static int getPermissionWrite(Context context) {
        return sp(context).getInt("permissionWrite", 0);
    }

    public static void setPermissionWrite(int value, Context context) {
        putInt("permissionWrite", value, context);
    }

    public static int getPermissionCamera(Context context) {
        return sp(context).getInt("permissionCamera", 0);
    }

    public static void setPermissionCamera(int value, Context context) {
        putInt("permissionCamera", value, context);
    }

    // ---- signed-in user ----

    public static boolean getLogin(Context context) {
        return sp(context).getBoolean("login", false);
    }

    public static void setLogin(boolean value, Context context) {
        putBoolean("login", value, context);
    }

    public static String getName(Context context) {
        return sp(context).getString("name", "");
    }

    public static void setName(String value, Context context) {
        putString("name", value, context);
    }

    public static String getOpenid(Context context) {
        return sp(context).getString("openid", "");
    }

    public static void setOpenid(String value, Context context) {
        putString("openid", value, context);
    }

    /**
     * The user's Bmob objectId.
     */
    public static String getOid(Context context) {
        return sp(context).getString("oid", "");
    }

    public static void setOid(String value, Context context) {
        putString("oid", value, context);
    }

    public static int getId(Context context) {
        return sp(context).getInt("id", 0);
    }

    /**
     * A null id (a row without one) is stored as 0.
     */
    public static void setId(Integer value, Context context) {
        putInt("id", value == null ? 0 : value, context);
    }

    public static String getUrl(Context context) {
        return sp(context).getString("url", "");
    }

    public static void setUrl(String value, Context context) {
        putString("url", value, context);
    }

    public static String getType(Context context) {
        return sp(context).getString("type", "");
    }

    public static void setType(String value, Context context) {
        putString("type", value, context);
    }

    public static String getVip(Context context) {
        // The default is the string "0", not an empty string, so a value that was never set reads
        // the same as a stored "0".
        return sp(context).getString("vip", "0");
    }

    public static void setVip(String value, Context context) {
        putString("vip", value, context);
    }

    public static int getExpireMonth(Context context) {
        return sp(context).getInt("expireMonth", 0);
    }

    public static void setExpireMonth(Integer value, Context context) {
        // Unboxing a null Integer would throw, so null is stored as 0, which matches the default
        // of getExpireMonth.
        putInt("expireMonth", value == null ? 0 : value, context);
    }

    public static String getExpireDate(Context context) {
        // Defaults to "0" rather than an empty string, the same as getVip.
        return sp(context).getString("expireDate", "0");
    }

    public static void setExpireDate(String value, Context context) {
        putString("expireDate", value, context);
    }

    // ---- random numbers ----

    /**
     * n distinct random ints in [0, max).
     */
    public static List<Integer> getSuijishu(int n, int max) {
        // Builds the whole range 0..max-1, shuffles it and keeps the front of it, so no value
        // repeats; the work grows with max, not with n. For example, n=3 and max=5 could shuffle
        // to [4,1,3,0,2] and return [4,1,3].
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, random);
        // Math.min caps the count at max, so asking for 7 with max 5 returns all five values in
        // random order. Copying the subList view gives the caller a list of its own.
        return new ArrayList<>(all.subList(0, Math.min(n, max)));
    }

    /**
     * One random int in [0, n).
     */
    public static int getOneNumber(int n) {
        // n must be positive, because Random.nextInt throws IllegalArgumentException otherwise.
        // For n=4 the result is 0, 1, 2 or 3.
        return random.nextInt(n);
    }

    /**
     * A string of len random digits.
     */
    public static String genRandomNum(int len) {
        // Each digit is drawn separately, so leading zeros are kept: len 4 can give "0391", and
        // len 0 gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- UI ----

    public static void setToast(String text, Context context) {
        // Toast.makeText needs a thread with a Looper, which is normally the UI thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void setProgressDialog(String message, ProgressDialog pd) {
        // The caller creates and owns the dialog; this method only sets its text and shows it.
        pd.setMessage(message);
        pd.show();
    }

    public static void dismissProgressDialog(ProgressDialog pd) {
        // The null and isShowing checks let this be called whether or not the dialog was ever
        // created or shown.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    // ---- permissions and files ----

    public static boolean hasPermission(Context context, String permission) {
        // Context.checkSelfPermission exists from API 23 on; the result is true only for
        // PERMISSION_GRANTED.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }

    public static boolean fileIsExists(String path) {
        // Also returns true when the path is a folder.
        return new File(path).exists();
    }

    /**
     * Copies the assets folder assetDir, sub folders included, into destDir.
     */
    public static void doCopy(Context context, String assetDir, String destDir) throws Exception {
        // AssetManager.list gives the entry names under assetDir. For a file it returns an empty
        // array, and the loop below uses that to tell files from folders.
        String[] names = context.getAssets().list(assetDir);
        File dest = new File(destDir);
        dest.mkdirs();
        for (String name : names) {
            String assetPath = assetDir + "/" + name;
            String[] children = context.getAssets().list(assetPath);
            // An entry that has children is a sub folder, so a recursive call copies it into a sub
            // folder of destDir with the same name.
            if (children != null && children.length > 0) {
                doCopy(context, assetPath, new File(dest, name).getPath());
            } else {
                // FileOutputStream truncates an existing file at the target, so a file copied
                // earlier is overwritten.
                InputStream in = context.getAssets().open(assetPath);
                OutputStream out = new FileOutputStream(new File(dest, name));
                // Copies in 8 KB chunks. read returns -1 at the end of the asset, and only n bytes
                // are written on each pass, so a short final read adds no extra bytes.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
            }
        }
    }

    /**
     * Writes text to the file at path (UTF-8), creating its folder.
     */
    public static void saveTXT(Context context, String path, String text) {
        try {
            File file = new File(path);
            // The parent folders are created first, because FileOutputStream fails when they do
            // not exist.
            file.getParentFile().mkdirs();
            // Replaces any existing content instead of appending to it.
            OutputStream out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            // Errors are printed and not rethrown, so the caller is not told whether the text was
            // saved.
            e.printStackTrace();
        }
    }
}
