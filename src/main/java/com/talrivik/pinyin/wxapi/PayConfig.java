/*
 * Holds shared public static string constants for two payment setups, grouped under the wx and zf
 * name prefixes, including one HTTPS endpoint.
 */
package com.talrivik.pinyin.wxapi;

public class PayConfig {
    public static final String wxa = "YOUR_WX_APP_ID";
    public static final String wxk = "YOUR_WX_API_KEY";
    public static final String wxm = "YOUR_WX_MCH_ID";
    public static final String wxu = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    public static final String zfa = "YOUR_ALIPAY_APP_ID";
    public static final String zfr = "YOUR_ALIPAY_PRIVATE_KEY";
}
