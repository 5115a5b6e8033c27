// Stand-in for QQ sign-in (a sign-in service): a plain stand-in written for this project.
// It signs in ONE local account: login answers at once, on the calling thread, with that
// account's openid (made once per device and kept in the SharedPreferences "qq_standin"), a fresh
// access token and its lifetime, so the app's own sign-in flow runs.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final String EXPIRES_IN = "7776000";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
        String openid = preferences.getString("openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            preferences.edit().putString("openid", openid).apply();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        JSONObject response = new JSONObject();
        try {
            response.put("openid", openid);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setOpenId(openid);
        setAccessToken(accessToken, EXPIRES_IN);
        listener.onComplete(response);
        return 0;
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && System.currentTimeMillis() < token.getExpireTimeInMillis();
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** login answers at once, so no answer ever arrives through an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
