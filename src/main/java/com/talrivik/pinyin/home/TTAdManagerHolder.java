/*
 * Starts the ad SDK with settings chosen by Constant.netWork and gates access to its manager.
 * init() must run before get(), which otherwise throws. start() is a separate call to
 * TTAdSdk.start. The callbacks of both SDK calls ignore their outcome.
 */
package com.talrivik.pinyin.home;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talrivik.pinyin.Constant;

public class TTAdManagerHolder {

    private static boolean sInit;

    /**
     * Throws RuntimeException if init() has not run in this process; otherwise returns the SDK's
     * manager.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    /**
     * The callback discards both success and the failure code and message, so a failed start is
     * not reported anywhere.
     */
    public static void start(Context context) {
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void success() {

            }

            @Override
            public void fail(int i, String s) {

            }
        });
    }

    private static void doInit(Context context) {
        TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {

            @Override
            public void success() {

            }

            @Override
            public void fail(int i, String s) {

            }
        });
        // Set right after TTAdSdk.init is called rather than inside success(), so get() stops
        // throwing even if the SDK later reports a failed init.
        sInit = true;
    }

    /**
     * The four configs are identical except for the directDownloadNetworkType arguments: netWork 0
     * passes 4,3,5,2,1; 1 passes 3,5,2,1; 2 passes only 4; any other value passes none. This
     * method runs only from doInit, so later changes to netWork have no effect until init runs
     * again.
     */
    private static TTAdConfig buildConfig(Context context) {
        if(Constant.netWork == 0){
            return new TTAdConfig.Builder()
                    .appId(Constant.ttappid)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(Constant.appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志信息排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 3, 5, 2, 1)
                            //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
        }else if(Constant.netWork == 1){
            return new TTAdConfig.Builder()
                    .appId(Constant.ttappid)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(Constant.appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志信息排查问题，上线时去除该调用
                    .directDownloadNetworkType(3, 5, 2, 1)
                            //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
        }else if(Constant.netWork == 2){
            return new TTAdConfig.Builder()
                    .appId(Constant.ttappid)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(Constant.appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志信息排查问题，上线时去除该调用
                    .directDownloadNetworkType(4)
                            //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
        }else{
            return new TTAdConfig.Builder()
                    .appId(Constant.ttappid)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(Constant.appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志信息排查问题，上线时去除该调用
                    .directDownloadNetworkType()
                            //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();

        }

    }
}
