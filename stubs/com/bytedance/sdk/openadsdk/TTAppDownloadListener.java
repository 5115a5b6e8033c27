// Stand-in for an ad SDK (plain stand-in written for this project: it loads no ad).
// Download callbacks of an ad; never called, as no ad is delivered.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);
}
