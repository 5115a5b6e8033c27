/*
 * Drives sign-in through either WeChat or QQ, gated on an agreement checkbox, then registers or
 * recognises the QQ account in a Bmob table before closing the screen. The QQ path runs in order:
 * QQLogin opens the Tencent flow and onActivityResult forwards its result to QQLoginListener. That
 * listener shows a progress dialog, stores the openid and token in mTencent and asks for the
 * profile, and GetInfoListener then checks the openid and calls signLogin. signLogin tries to save
 * a new row; if that fails, it loads an existing row by openid and copies its fields into local
 * storage through utils and the shared Constant flags.
 */
package com.talrivik.pinyin.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.app.agreementActivity;
import com.talrivik.pinyin.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and mutable; the QQ result fields are written by the listener callbacks and
 * read later by signLogin, so they carry state across the asynchronous steps.
 */
public class loginActivity extends AppCompatActivity {
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String wxSid = "YOUR_WX_APP_SECRET";
    public Activity context;
    public IWXAPI api;

    /**
     * Fixed account type written to both the Bmob row and local storage for QQ sign-ins.
     */
    public String qqtype = "qq";
    /**
     * Filled by parseResult and GetInfoListener; they start as empty strings so the empty-openid
     * check in GetInfoListener still works when parsing fails early.
     */
    public String qqopenid = "", qqname = "", qqurl = "", access_token = "", expires = "";
    public static String responseInfo;
    public List<String> lackedPermission;

    //qq
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    /**
     * Created here or lazily in QQLogin; it keeps the openid and access token that setUserInfo
     * later reads back through getQQToken.
     */
    public Tencent mTencent;
    /**
     * One listener is reused for every QQ login attempt and for the forwarded activity result.
     */
    public QQLoginListener mListener;
    public GetInfoListener mInfoListener;
    public UserInfo userInfo;

    public ImageView image;
    /**
     * Agreement checkbox state; login refuses to proceed while it is false, and tongyi flips it
     * together with the image.
     */
    public boolean isTongyi = false;
    /**
     * Remembers which login button was last pressed so a permission result can retry the same
     * path; it stays 0 until a button is pressed, and 0 matches neither branch in denglu.
     */
    public int loginButtonId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        image = findViewById(R.id.image);

        if (mTencent == null) {
            //qqAppId是申请QQ互联时的app id
            mTencent = Tencent.createInstance(qqAppId, this);
        }
        if (mListener == null) {
            mListener = new QQLoginListener();
        }

        // The WeChat API is registered at creation, because denglu uses api as soon as a button is
        // pressed.
        regToWx();

        // A new instance always starts with isTongyi false, so this shows the unchecked image.
        if (isTongyi) {
            image.setImageResource(R.mipmap.tongyi);
        } else {
            image.setImageResource(R.mipmap.yuanquan);
        }

    }


    /**
     * Toggles the agreement flag and keeps the image in step with it.
     */
    public void tongyi(View v) {
        if (isTongyi) {
            isTongyi = false;
            image.setImageResource(R.mipmap.yuanquan);
        } else {
            isTongyi = true;
            image.setImageResource(R.mipmap.tongyi);
        }
    }

    /**
     * Both agreement links open the same screen and pick the text through the static
     * Constant.agreementNumber, which is set before the start: 0 here, 1 in yonghu.
     */
    public void yinsi(View v) {
        Constant.agreementNumber = 0;
        startActivity(new Intent(loginActivity.this, agreementActivity.class));
    }

    public void yonghu(View v) {
        Constant.agreementNumber = 1;
        startActivity(new Intent(loginActivity.this, agreementActivity.class));
    }

    /**
     * Builds a new spinner on each call and stores it in mProgressDialog, where every later QQ
     * completion path dismisses it; back and outside touches cannot close it.
     */
    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("登录中，请稍后...");
        mProgressDialog.show();
    }

    /**
     * Null until the first QQ login completes; each dismiss call checks for null and swallows any
     * exception.
     */
    public ProgressDialog mProgressDialog;

    public void login(View v) {
        // With the box unchecked, a toast is shown and neither login path starts.
        if (!isTongyi) {
            utils.setToast("点击下面同意隐私政策和用户协议，才能登录", context);
            return;
        }
        // A view other than the two login buttons leaves loginButtonId unchanged, so the previous
        // choice is used again.
        if(v.getId() ==R.id.wxl){
            loginButtonId = R.id.wxl;
        }else if(v.getId() ==R.id.qql){
            loginButtonId = R.id.qql;
        }
        denglu(loginButtonId);
    }


    /**
     * Dispatches by button id: WeChat sends an auth request only when the app is installed, and QQ
     * goes through QQLogin. Any other id does nothing.
     */
    public void denglu(int id) {
        if (id == R.id.wxl) {
            if (!api.isWXAppInstalled()) {
                utils.setToast("您未安装微信", context);
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user info, and state is a fixed string carried with the
                // request.
                req.scope = "snsapi_userinfo";
                req.state = "memory";
                api.sendReq(req);
            }
        } else if (id == R.id.qql) {
            QQLogin();
        }
    }



    /**
     * Recreates mTencent if needed and starts login with the "all" scope; the result comes back
     * through onActivityResult to mListener.
     */
    private void QQLogin() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(qqAppId, this);
        }
        if (mTencent != null) {
            mTencent.login(this, "all", mListener);
        }
    }

    /**
     * Logs out only when a session is valid; it is called when the profile callback finds no
     * openid.
     */
    private void Logout() {
        if (mTencent != null) {
            if (mTencent.isSessionValid()) {
                //注销登录
                mTencent.logout(this);
            }
        }
    }


    //--------------------------------------------------------------qq登录回调--------------------------------------------------------------
    private void parseResult(Object response) {
        // The response is expected to be a JSONObject. A missing key skips the remaining
        // assignments, leaving the later fields with their previous values and mTencent unchanged.
        JSONObject json = (JSONObject) response;
        try {
            qqopenid = json.getString("openid");
            access_token = json.getString("access_token");
            expires = json.getString("expires_in");
            // Stored in mTencent so that getQQToken in setUserInfo carries them into the profile
            // request.
            mTencent.setOpenId(qqopenid);
            mTencent.setAccessToken(access_token, expires);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the login result. The order in onComplete matters: the dialog appears first, then
     * the token is stored before the profile request that depends on it.
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            createProgressDialog();
            parseResult(response);
            setUserInfo();
        }

        @Override
        public void onError(UiError e) {
            // A login can fail or be cancelled before any dialog exists, hence the null check.
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The SDK error code is shown in the toast.
            utils.setToast("登录失败，请重试\n错误码-" + e.errorCode, context);
        }

        @Override
        public void onCancel() {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }

        @Override
        public void onWarning(int arg0) {

        }
    }

    /**
     * Builds UserInfo from the token stored by parseResult and requests the profile
     * asynchronously; the listener is created once and then reused.
     */
    private void setUserInfo() {
        QQToken qqToken = mTencent.getQQToken();
        userInfo = new UserInfo(this, qqToken);
        if (mInfoListener == null) {
            mInfoListener = new GetInfoListener();
        }
        userInfo.getUserInfo(mInfoListener);
    }

    /**
     * Receives the profile and decides whether to continue to signLogin.
     */
    public class GetInfoListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            // If nickname is missing, figureurl_qq_2 is not read, and both fields keep their
            // earlier values.
            try {
                qqname = json.getString("nickname");
                qqurl = json.getString("figureurl_qq_2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Turns nulls into empty strings so the equals check below cannot throw.
            if (qqname == null) {
                qqname = "";
            }
            if (qqurl == null) {
                qqurl = "";
            }
            if (qqopenid == null) {
                qqopenid = "";
            }
            // An empty openid means parseResult never stored one, so the session is logged out and
            // the dialog closed instead of registering.
            if (qqopenid.equals("")) {
                Log.i("dddd", "登录失败，请重试");
                utils.setToast("登录失败，请重试", context);
                Logout();
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                signLogin();
            }
        }

        @Override
        public void onError(UiError e) {
            utils.setToast("登录失败，请重试\n错误码=" + e.errorCode, context);
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onWarning(int arg0) {

        }

    }

    /**
     * Returns today's date as yyyy-MM-dd, using the device's default time zone.
     */
    public String getNewDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }


    /**
     * Sets Constant.isVip, and in the dated case Constant.isGuoqi, from values stored locally
     * through utils. An expire month of 100 or a vip value of "1" counts as VIP regardless of
     * dates, and an expire date of "0" means no membership.
     */
    public void getVipData() {

        if (utils.getExpireMonth(context) == 100 || utils.getVip(context).equals("1")) {
            Constant.isVip = true;
        } else {
            if (utils.getExpireDate(context).equals("0")) {
                Constant.isVip = false;
            } else {
                long t1 = 0;
                try {
                    // Removing the dashes turns yyyy-MM-dd into an eight-digit number whose
                    // numeric order matches calendar order; an unparseable stored value leaves 0,
                    // which then reads as expired.
                    t1 = Long.parseLong(utils.getExpireDate(context).replace("-", ""));
                } catch (NumberFormatException e) {
                }

                long t2 = 0;
                try {
                    t2 = Long.parseLong(getNewDate().replace("-", ""));
                } catch (NumberFormatException e) {
                }

                if (!utils.getExpireDate(context).equals("0")) {
                    // A difference of zero or less means today is on or before the expiry date, so
                    // the expiry day itself still counts as VIP; otherwise the membership is
                    // marked as lapsed.
                    if (t2 - t1 <= 0) {
                        Constant.isVip = true;
                        Constant.isGuoqi = false;
                    } else {
                        Constant.isVip = false;
                        Constant.isGuoqi = true;
                    }
                } else {
                    Constant.isVip = false;
                }
            }

        }
    }


    /**
     * First tries to register a new row for the QQ openid, and a successful save is treated as a
     * new user. A failed save falls back to a lookup by openid, and a found row is treated as a
     * returning user whose stored fields are copied locally.
     */
    public void signLogin() {
        // Random display name made of a fixed prefix and utils.genRandomNum(8); it is kept only
        // for a new row, because a returning user takes the name from the found row.
        final String name = "学员" + utils.genRandomNum(8);
        user reg = new user();
        reg.setName(name);
        reg.setOpenid(qqopenid);
        reg.setUrl(qqurl);
        reg.setType(qqtype);
        // New rows start without membership: vip "0", month 0 and date "0", the same values
        // getVipData reads as no membership.
        reg.setVip("0");
        reg.setExpireMonth(0);
        reg.setExpireDate("0");

        reg.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {

                // On a successful save, local storage gets the new objectId and profile fields,
                // and the login flag is set before the follow-up query runs.
                if (e == null) {
                    utils.setOid(objectId, context);
                    utils.setOpenid(qqopenid, context);
                    utils.setName(name, context);
                    utils.setUrl(qqurl, context);
                    utils.setType(qqtype, context);
                    utils.setLogin(true, context);
                    // Reads the row back by openid to get its id field; the toast, dialog
                    // dismissal and finish run whether or not this query fails.
                    BmobQuery<user> bmobQuery = new BmobQuery<>();
                    bmobQuery.addWhereEqualTo("openid", qqopenid);
                    bmobQuery.findObjects(new FindListener<user>() {
                        @Override
                        public void done(List<user> list, BmobException e) {
                            if (e == null) {
                                utils.setVip("0", context);
                                utils.setId(list.get(0).getId(), context);
                            }
                            utils.setToast("登录成功，新注册", context);
                            Log.i("dddd", "登录成功，新注册");
                            try {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            if (context != null) {
                                context.finish();
                            }
                        }
                    });
                } else {
                    // Kept under another name because the inner callback's own parameter is also
                    // called e.
                    final BmobException saveError = e;
                    BmobQuery<user> bmobQuery = new BmobQuery<>();
                    bmobQuery.addWhereEqualTo("openid", qqopenid);
                    bmobQuery.findObjects(new FindListener<user>() {
                        @Override
                        public void done(List<user> list, BmobException e) {
                            // No row holds this openid, so the save failed for another reason:
                            // its error is shown.
                            if (e == null && list.isEmpty()) {
                                e = saveError;
                            }
                            // Only the first matching row is used.
                            if (e == null) {
                                utils.setId(list.get(0).getId(), context);
                                utils.setOid(list.get(0).getObjectId(), context);
                                String d = list.get(0).getExpireDate();
                                Integer m = list.get(0).getExpireMonth();
                                String v = list.get(0).getVip();
                                // A vip value of "1" sets the flag at once; other values are
                                // stored but leave Constant.isVip unchanged here.
                                if (v != null) {
                                    utils.setVip(v, context);
                                    if (v.equals("1")) {
                                        Constant.isVip = true;
                                    }
                                }
                                // Missing expiry data is stored as the no-membership values 0 and
                                // "0".
                                if (d == null || m == null) {
                                    utils.setExpireMonth(0, context);
                                    utils.setExpireDate("0", context);
                                } else {
                                    // An empty date string leaves the previously stored local date
                                    // in place.
                                    if (!d.equals("")) {
                                        utils.setExpireDate(list.get(0).getExpireDate(), context);
                                    }
                                    utils.setExpireMonth(list.get(0).getExpireMonth(), context);
                                    // Month 100 grants VIP without checking dates. Otherwise
                                    // getVipData recomputes the flags from the values just stored,
                                    // so the storage calls above must run first.
                                    if (m == 100) {
                                        Constant.isVip = true;
                                    } else {
                                        getVipData();
                                    }
                                }

                                utils.setOpenid(qqopenid, context);
                                // Appending an empty string turns a null name into the text null
                                // instead of throwing.
                                utils.setName(list.get(0).getName() + "", context);
                                utils.setUrl(qqurl, context);
                                utils.setType(qqtype, context);
                                utils.setLogin(true, context);
                                utils.setToast("登录成功", context);
                                Log.i("dddd", "登录成功");
                                try {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (context != null) {
                                    context.finish();
                                }
                            } else {
                                // Codes 9010 and 9016 get their own toasts, for a timeout and for
                                // no connection, and other codes are shown as a number; this
                                // branch also handles a save error passed through above.
                                if (e.getErrorCode() == 9010) {
                                    utils.setToast("网络超时", context);
                                } else if (e.getErrorCode() == 9016) {
                                    utils.setToast("无网络连接，请检查网络", context);
                                } else {
                                    utils.setToast("登录失败，请重试\n错误码：" + e.getErrorCode(), context);
                                }
                                Log.i("dddd", e.getErrorCode() + "--" + e.getMessage());
                                try {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    //-----------------------------------------------------------------------------------------------------------------
    //微信
    private void regToWx() {         //注册
        // Creates the API with signature checking turned off and registers the app id; this must
        // run before denglu uses api.
        api = WXAPIFactory.createWXAPI(this, wxAppId, false);
        api.registerApp(wxAppId);
    }


    //--------------------------------------------------------------------------------------------------------------------------
    public void goBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen; returning false reports the key as
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101 是QQ登录的请求码
        if (requestCode == 11101) {
            // Passes the result to mListener, so the QQ login callbacks run from here.
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //回调处理
    @Override
    public void onRequestPermissionsResult
    (int requestCode, String[] permissions, int[] grantResults) {
        // Any permission result retries the login chosen last, whether or not the permission was
        // granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //回调重试
        denglu(loginButtonId);
    }


}
