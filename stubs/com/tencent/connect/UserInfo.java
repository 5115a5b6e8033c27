// Stand-in for QQ sign-in's profile request: a plain stand-in written for this project.
// The one local account's profile: nickname "QQ用户" and no avatar, answered at once on the
// calling thread.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("nickname", "QQ用户");
            response.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }
}
