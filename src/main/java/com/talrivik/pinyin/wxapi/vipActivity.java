package com.talrivik.pinyin.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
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

import java.io.ByteArrayOutputStream;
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
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Membership screen: the user, the membership state, three plans (1 month, 12 months, permanent),
 * WeChat pay or Alipay. A paid order updates the user's Bmob row and the stored membership.
 */
public class vipActivity extends AppCompatActivity {
    public static final String wxNotifyUrl = "YOUR_WX_NOTIFY_URL";
    public ActivityVipBinding binding;
    public Activity context;
    public IWXAPI api;

    /**
     * Months of each plan; 100 marks the permanent membership.
     */
    public int[] months = {1, 12, 100};
    public int[] prices;
    public int number = 0;//选中的套餐
    public int payType = 0;//0微信 1支付宝

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //支付宝结果
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                String status = result == null ? null : result.get("resultStatus");
                if ("9000".equals(status)) {
                    paySuccess();
                } else if ("6001".equals(status)) {
                    utils.setToast("支付取消", context);
                } else {
                    utils.setToast("支付失败", context);
                }
            } else if (msg.what == 2) {
                //微信预支付订单
                String[] order = (String[]) msg.obj;
                if (order == null) {
                    utils.setToast("支付失败", context);
                    return;
                }
                PayReq req = new PayReq();
                req.appId = PayConfig.wxa;
                req.partnerId = PayConfig.wxm;
                req.prepayId = order[0];
                req.packageValue = "Sign=WXPay";
                req.nonceStr = order[1];
                req.timeStamp = "" + System.currentTimeMillis() / 1000;
                Map<String, String> p = new TreeMap<>();
                p.put("appid", req.appId);
                p.put("noncestr", req.nonceStr);
                p.put("package", req.packageValue);
                p.put("partnerid", req.partnerId);
                p.put("prepayid", req.prepayId);
                p.put("timestamp", req.timeStamp);
                req.sign = wxSign(p);
                api.registerApp(PayConfig.wxa);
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

        prices = new int[]{Constant.price, Constant.price * 6, Constant.price * 10};
        binding.title.setText("开通会员");
        binding.priceView1.setText("¥" + prices[0]);
        binding.priceView2.setText("¥" + prices[1]);
        binding.priceView3.setText("¥" + prices[2]);

        binding.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlan(0);
            }
        });
        binding.linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlan(1);
            }
        });
        binding.linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlan(2);
            }
        });
        binding.weixinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayType(0);
            }
        });
        binding.zhifubaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayType(1);
            }
        });
        binding.lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        binding.helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, setContentActivity.class));
            }
        });

        setPlan(0);
        setPayType(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUser();
    }

    //用户信息和会员状态
    public void setUser() {
        if (!utils.getLogin(context)) {
            binding.nameView.setText("未登录");
            binding.idView.setText("");
            binding.imageView.setImageResource(R.drawable.ic_default_image);
            binding.vipImageView.setVisibility(View.GONE);
            binding.tishiView.setText("未开通会员");
            return;
        }
        binding.nameView.setText(utils.getName(context));
        binding.idView.setText("ID：" + utils.getId(context));
        if (!utils.getUrl(context).equals("")) {
            Glide.with(this).load(utils.getUrl(context)).into(binding.imageView);
        } else {
            binding.imageView.setImageResource(R.drawable.ic_default_image);
        }
        if (utils.getExpireMonth(context) == 100 || utils.getVip(context).equals("1")) {
            binding.vipImageView.setVisibility(View.VISIBLE);
            binding.tishiView.setText("永久会员");
        } else if (Constant.isVip && !utils.getExpireDate(context).equals("0")) {
            binding.vipImageView.setVisibility(View.VISIBLE);
            binding.tishiView.setText("到期时间：" + utils.getExpireDate(context));
        } else {
            binding.vipImageView.setVisibility(View.GONE);
            binding.tishiView.setText("未开通会员");
        }
    }

    //选择套餐
    public void setPlan(int index) {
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
        if (!utils.getLogin(context)) {
            utils.setToast("请先登录账号", context);
            startActivity(new Intent(context, loginActivity.class));
            return;
        }
        final String subject = Constant.appName + "会员";
        final int money = prices[number];
        if (payType == 0) {
            if (!api.isWXAppInstalled()) {
                utils.setToast("您未安装微信", context);
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = wxOrder(subject, money * 100);
                    handler.sendMessage(msg);
                }
            }.start();
        } else {
            final String orderInfo = getOrderInfo(subject, money);
            new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Stores the bought plan: permanent gives vip "1" and month 100, a timed plan vip "0" and an
     * expire date of today plus its months. The user's Bmob row gets the same values.
     */
    public void paySuccess() {
        int month = months[number];
        String vip;
        String date;
        if (month == 100) {
            vip = "1";
            date = "0";
        } else {
            vip = "0";
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, month);
            date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }
        utils.setVip(vip, context);
        utils.setExpireMonth(month, context);
        utils.setExpireDate(date, context);
        Constant.isVip = true;

        user u = new user();
        u.setVip(vip);
        u.setExpireMonth(month);
        u.setExpireDate(date);
        u.update(utils.getOid(context), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e != null) {
                    Log.i("vvvv", e.getErrorCode() + "--" + e.getMessage());
                }
            }
        });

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

    //支付宝订单参数
    public String getOrderInfo(String subject, int money) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", PayConfig.zfa);
        p.put("biz_content", "{\"out_trade_no\":\"" + getOutTradeNo() + "\",\"total_amount\":\"" + money
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");

        StringBuilder content = new StringBuilder();
        StringBuilder info = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : p.entrySet()) {
                if (content.length() > 0) {
                    content.append("&");
                    info.append("&");
                }
                content.append(entry.getKey()).append("=").append(entry.getValue());
                info.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(PayConfig.zfr, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
            signature.update(content.toString().getBytes("UTF-8"));
            info.append("&sign=").append(URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /**
     * WeChat unified order; returns the prepay id and the nonce, or null when it fails.
     */
    public String[] wxOrder(String body, int fee) {
        String nonce = md5("" + System.currentTimeMillis()).substring(0, 16);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", PayConfig.wxa);
        p.put("body", body);
        p.put("mch_id", PayConfig.wxm);
        p.put("nonce_str", nonce);
        p.put("notify_url", wxNotifyUrl);
        p.put("out_trade_no", getOutTradeNo());
        p.put("spbill_create_ip", "127.0.0.1");
        p.put("total_fee", "" + fee);
        p.put("trade_type", "APP");
        p.put("sign", wxSign(p));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : p.entrySet()) {
            xml.append("<").append(entry.getKey()).append(">").append(entry.getValue())
                    .append("</").append(entry.getKey()).append(">");
        }
        xml.append("</xml>");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(PayConfig.wxu).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(xml.toString().getBytes("UTF-8"));
            os.close();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            Matcher m = Pattern.compile("<prepay_id><!\\[CDATA\\[(.*?)]]></prepay_id>").matcher(bos.toString("UTF-8"));
            if (m.find()) {
                return new String[]{m.group(1), nonce};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //微信签名：参数按名排序，接上key后MD5大写
    public String wxSign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : p.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(PayConfig.wxk);
        return md5(sb.toString()).toUpperCase();
    }

    public String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getOutTradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + utils.getId(context);
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
