/*
 * Sells a membership plan and records it after payment. onCreate fills the prices and routes
 * clicks to setPlan, setPayType and pay. pay builds the order on a worker thread and posts the
 * result to handler on the main thread. The handler either completes an Alipay result or passes a
 * WeChat prepay order to the WeChat app. paySuccess stores the plan in utils and in the user's
 * Bmob row, then refreshes the header through setUser. number and payType hold the current
 * selection, which pay and paySuccess read.
 */
package com.talrivik.pinyin.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrivik.pinyin.Constant;
import com.talrivik.pinyin.R;
import com.talrivik.pinyin.app.setContentActivity;
import com.talrivik.pinyin.app.utils;
import com.talrivik.pinyin.databinding.ActivityVipBinding;
import com.talrivik.pinyin.databinding.BuySuccessDialogBinding;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Membership screen: the user and the state, three plans from Constant.price (1 month, 12 months,
 * permanent = expireMonth 100), WeChat pay (unified order, then the WeChat app) or Alipay.
 * A paid order writes the plan's vip value ("1" permanent, "2" timed) and expiry to utils and to
 * the user's Bmob row.
 */
public class vipActivity extends AppCompatActivity {
    public static final String wxNotifyUrl = "YOUR_WX_NOTIFY_URL";
    public ActivityVipBinding binding;
    public Activity context;
    public IWXAPI api;
    /**
     * Plan lengths in months, in the same order as prices and as the values of number; 100 is the
     * permanent-plan marker that vipText and paySuccess test for.
     */
    public int[] months = {1, 12, 100};
    public int[] prices;
    public int number = 0;//选中的套餐
    public int payType = 0;//0微信 1支付宝

    /**
     * The handler is created with the main thread's looper, so toasts, paySuccess and the WeChat
     * request run there even though pay's worker thread posts the messages.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the Alipay result map; any other what (pay sends 2) carries wxOrder's
            // result, which is null when the unified order failed.
            if (msg.what == 1) {//支付宝结果
                Map<?, ?> result = (Map<?, ?>) msg.obj;
                // Only resultStatus "9000" counts as paid; every other status, including a cancel,
                // shows the failure toast.
                if ("9000".equals(result.get("resultStatus"))) {
                    paySuccess();
                } else {
                    utils.setToast("支付失败", context);
                }
            } else if (msg.obj == null) {//微信预支付订单失败
                utils.setToast("支付失败", context);
            } else {//微信预支付订单，交给微信
                String[] order = (String[]) msg.obj;
                // The app-side request is signed over exactly these six fields. TreeMap keeps them
                // sorted by name, as wxSign needs. req must carry the same values, including the
                // same timestamp string, or the signature will not match.
                Map<String, String> p = new TreeMap<>();
                p.put("appid", PayConfig.wxa);
                p.put("noncestr", order[1]);
                p.put("package", "Sign=WXPay");
                p.put("partnerid", PayConfig.wxm);
                p.put("prepayid", order[0]);
                // Seconds rather than milliseconds: 12345678 ms becomes "12345".
                p.put("timestamp", "" + System.currentTimeMillis() / 1000);
                PayReq req = new PayReq();
                req.appId = PayConfig.wxa;
                req.partnerId = PayConfig.wxm;
                req.prepayId = order[0];
                req.packageValue = "Sign=WXPay";
                req.nonceStr = order[1];
                req.timeStamp = p.get("timestamp");
                req.sign = wxSign(p);
                api.sendReq(req);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        api = WXAPIFactory.createWXAPI(this, PayConfig.wxa);
        api.registerApp(PayConfig.wxa);

        // All prices come from one base: with Constant.price 10 the plans cost 10, 60 and 100.
        prices = new int[]{Constant.price, Constant.price * 6, Constant.price * 10};
        binding.priceView1.setText("¥" + prices[0]);
        binding.priceView2.setText("¥" + prices[1]);
        binding.priceView3.setText("¥" + prices[2]);

        // One listener serves all seven views; the only view that is not a plan, a payment method
        // or the pay button is helpView, which falls to the last branch.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.linear1) setPlan(0);
                else if (v == binding.linear2) setPlan(1);
                else if (v == binding.linear3) setPlan(2);
                else if (v == binding.weixinView) setPayType(0);
                else if (v == binding.zhifubaoView) setPayType(1);
                else if (v == binding.lb) pay();
                else startActivity(new Intent(context, setContentActivity.class));
            }
        };
        for (View v : new View[]{binding.linear1, binding.linear2, binding.linear3, binding.weixinView,
                binding.zhifubaoView, binding.lb, binding.helpView}) {
            v.setOnClickListener(click);
        }
        // Choosing plan 0 and WeChat up front makes number, payType and the button text valid
        // before the first tap.
        setPlan(0);
        setPayType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header refreshes on every resume, so coming back from loginActivity shows the new
        // login state.
        setUser();
    }

    //用户信息和会员状态
    public void setUser() {
        boolean login = utils.getLogin(context);
        binding.nameView.setText(login ? utils.getName(context) : "未登录");
        binding.idView.setText(login ? "ID：" + utils.getId(context) : "");
        // The avatar loads only for a logged-in user with a non-empty stored URL; otherwise the
        // default image shows.
        if (login && !utils.getUrl(context).equals("")) {
            Glide.with(this).load(utils.getUrl(context)).into(binding.imageView);
        } else {
            binding.imageView.setImageResource(R.drawable.ic_default_image);
        }
        binding.vipImageView.setVisibility(login && Constant.isVip ? View.VISIBLE : View.GONE);
        binding.tishiView.setText(login ? vipText(context) : "未开通会员");
    }

    /**
     * The signed-in user's membership line: permanent for an expire month of 100 (or a member
     * without a date), the expiry day for another member. Constant.isVip comes from the expiry
     * rule (getVipData) or a purchase.
     */
    public static String vipText(Context context) {
        String date = utils.getExpireDate(context);
        // && binds tighter than ||: a stored month of 100 means permanent whatever isVip is, and a
        // member whose date is "0" is also permanent; a non-member with date "0" falls through to
        // "未开通会员".
        if (utils.getExpireMonth(context) == 100 || Constant.isVip && date.equals("0")) {
            return "永久会员";
        }
        return Constant.isVip ? "到期时间：" + date : "未开通会员";
    }

    //选择套餐
    public void setPlan(int index) {
        // pay reads number for the price, and paySuccess reads it again for the months.
        number = index;
        binding.linear1.setBackgroundResource(index == 0 ? R.drawable.select_lx : R.drawable.rounded_bai);
        binding.linear2.setBackgroundResource(index == 1 ? R.drawable.select_lx : R.drawable.rounded_bai);
        binding.linear3.setBackgroundResource(index == 2 ? R.drawable.select_lx : R.drawable.rounded_bai);
        binding.xinView.setText("立即开通 ¥" + prices[index]);
    }

    //选择支付方式
    public void setPayType(int type) {
        payType = type;
        binding.imageW1.setImageResource(type == 0 ? R.mipmap.tongyi : R.mipmap.yuanquan);
        binding.imageZ1.setImageResource(type == 1 ? R.mipmap.tongyi : R.mipmap.yuanquan);
    }

    public void pay() {
        // Login comes first because the trade number uses the stored user ID and paySuccess
        // updates the user's Bmob row.
        if (!utils.getLogin(context)) {
            utils.setToast("请先登录账号", context);
            startActivity(new Intent(context, loginActivity.class));
            return;
        }
        final int money = prices[number];
        // The trade number is 14 digits of local time to the second followed by the user ID, so
        // user 42 gets those 14 digits then "42".
        final String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + utils.getId(context);
        // Without the WeChat app installed, no unified order is placed.
        if (payType == 0 && !api.isWXAppInstalled()) {
            utils.setToast("您未安装微信", context);
            return;
        }
        // The Alipay order string is built and signed on the main thread; only the blocking calls,
        // payV2 and wxOrder, run on the worker thread.
        final String aliOrder = payType == 1 ? aliOrder(tradeNo, money) : null;
        new Thread() {
            @Override
            public void run() {
                if (aliOrder != null) {
                    // payV2 blocks until the Alipay flow returns its result map, which reaches the
                    // handler as what 1.
                    handler.obtainMessage(1, new PayTask(context).payV2(aliOrder, true)).sendToTarget();
                } else {
                    // WeChat takes the fee in hundredths, so a price of 10 is sent as total_fee
                    // 1000.
                    handler.obtainMessage(2, wxOrder(tradeNo, money * 100)).sendToTarget();
                }
            }
        }.start();
    }

    //已付款：permanent keeps vip "1" and date "0"; a timed plan stores vip "2", ending today plus its months
    public void paySuccess() {
        int month = months[number];
        String vip = month == 100 ? "1" : "2";
        String date = "0";
        if (month != 100) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls over into later years and clamps the day, so a 31st plus one
            // month lands on the last day of a shorter month.
            calendar.add(Calendar.MONTH, month);
            date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }
        // Local state and isVip change first, so the screen shows membership at once even if the
        // Bmob update below fails.
        utils.setVip(vip, context);
        utils.setExpireMonth(month, context);
        utils.setExpireDate(date, context);
        Constant.isVip = true;
        Constant.isGuoqi = false;

        user u = new user();
        u.setVip(vip);
        u.setExpireMonth(month);
        u.setExpireDate(date);
        // Targets the row whose object id utils.getOid returns; an error is only logged under tag
        // "vvvv", not retried or shown to the user.
        u.update(utils.getOid(context), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e != null) {
                    Log.i("vvvv", e.getErrorCode() + "--" + e.getMessage());
                }
            }
        });
        // setUser re-reads utils and Constant.isVip, so the header shows the new membership line
        // before the success dialog opens.
        setUser();

        final Dialog dialog = new Dialog(context, R.style.dialog);
        BuySuccessDialogBinding b = BuySuccessDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(b.getRoot());
        b.goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //支付宝订单，RSA2签名
    public String aliOrder(String tradeNo, int money) {
        // TreeMap sorts the parameters by name, and both the signed content and the query string
        // follow that order.
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", PayConfig.zfa);
        // biz_content is JSON built by hand; total_amount is the price in whole units, e.g. "60"
        // for the 12-month plan at base 10.
        p.put("biz_content", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money
                + "\",\"subject\":\"" + Constant.appName + "会员\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder info = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                // Two strings come from the same pairs: content with raw values is what gets
                // signed, and info with URL-encoded values is what is returned; signing the
                // encoded form would give a different signature.
                content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
                info.append(info.length() > 0 ? "&" : "").append(e.getKey()).append("=")
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            // SHA256WithRSA matches sign_type RSA2; the key is decoded from PayConfig.zfr as
            // Base64 PKCS#8.
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(PayConfig.zfr, Base64.DEFAULT))));
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line before it is URL-encoded.
            info.append("&sign=").append(URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e) {
            // If any step throws, the string is returned without a sign parameter.
            e.printStackTrace();
        }
        return info.toString();
    }

    //微信统一下单：返回prepay_id和随机串，失败时null
    public String[] wxOrder(String tradeNo, int fee) {
        // The nonce is the first 16 hex characters of an MD5 over the trade number plus nanoTime,
        // so repeated calls with one trade number still get different nonces.
        String nonce = md5(tradeNo + System.nanoTime()).substring(0, 16);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", PayConfig.wxa);
        p.put("body", Constant.appName + "会员");
        p.put("mch_id", PayConfig.wxm);
        p.put("nonce_str", nonce);
        p.put("notify_url", wxNotifyUrl);
        p.put("out_trade_no", tradeNo);
        p.put("spbill_create_ip", "127.0.0.1");
        p.put("total_fee", "" + fee);
        p.put("trade_type", "APP");
        // sign is computed over the other nine fields and then added; TreeMap places it in name
        // order among them in the XML.
        p.put("sign", wxSign(p));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : p.entrySet()) {
            xml.append("<").append(e.getKey()).append(">").append(e.getValue()).append("</").append(e.getKey()).append(">");
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(PayConfig.wxu).openConnection();
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(xml.append("</xml>").toString().getBytes("UTF-8"));
            os.close();
            InputStream is = conn.getInputStream();
            // The "\\A" delimiter reads the whole response as one string; the prepay_id is taken
            // from its CDATA section, and a reply without one gives null.
            Matcher m = Pattern.compile("<prepay_id><!\\[CDATA\\[(.*?)]]>").matcher(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
            is.close();
            if (m.find()) {
                return new String[]{m.group(1), nonce};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null reaches the handler as msg.obj and shows the failure toast.
        return null;
    }

    //微信签名：参数按名排序，接上key后MD5大写
    public String wxSign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            // Every pair is followed by "&", so key= attaches directly after the last one:
            // "a=1&b=2&key=...".
            sb.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        // md5 produces lowercase hex; the uppercase form is the signature.
        return md5(sb.append("key=").append(PayConfig.wxk).toString()).toUpperCase();
    }

    public String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // b & 0xff maps the signed byte to 0..255 so "%02x" prints two hex digits, e.g.
                // byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Returns an empty string if MD5 or UTF-8 is unavailable.
            return "";
        }
    }

    public void goBack(View v) {
        finish();
    }
}
