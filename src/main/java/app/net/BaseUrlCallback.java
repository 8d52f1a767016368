/*
 * Takes a newly resolved base URL string and stores it in a static field on ResourceFetcher and in
 * cacheStore, under a key made of a category prefix plus ResourceFetcher.version. It then reissues
 * the original pay, api or download request. type picks the branch: 0 for pay, 1 for api, any
 * other value for download. The fields are typed as Object, so each branch casts them; a
 * constructor whose field layout does not match type would cause a ClassCastException in onResult.
 */
package app.net;

import java.util.Map;

import okhttp3.b0_2;

/**
 * 解析 baseUrl 的回调。
 */
public final class BaseUrlCallback implements StringCallback {
    public final int type;
    public final String tag;
    public final b0_2 request;
    /**
     * Holds the params Map for types 0 and 1, or the ResourceCategory for downloads.
     */
    public final Object extra;
    /**
     * Attempts made so far; every reissued request passes retryCount + 1.
     */
    public final int retryCount;
    /**
     * Holds the Boolean report flag for pay and api, or the download URL string for downloads.
     */
    public final Object payload;
    public final ResultCallback errorCallback;

    public BaseUrlCallback(String tag, b0_2 request, ResourceCategory category, int retryCount, String url, ResultCallback errorCallback) {
        // This constructor always builds the download variant.
        this.type = 2;
        this.tag = tag;
        this.request = request;
        this.extra = category;
        this.retryCount = retryCount;
        this.payload = url;
        this.errorCallback = errorCallback;
    }

    public BaseUrlCallback(ResultCallback errorCallback, b0_2 request, String url, Map<String, String> params, int retryCount, Boolean hasReport, int type) {
        this.type = type;
        this.errorCallback = errorCallback;
        this.request = request;
        // The url argument goes into tag, which onResult later passes as the first argument of
        // requestPay or requestApi.
        this.tag = url;
        this.extra = params;
        this.retryCount = retryCount;
        this.payload = hasReport;
    }

    @Override
    public void onResult(String result) {
        switch (type) {
            case 0:
                // A null or empty result means resolution failed, so errorCallback gets code -1
                // and nothing is retried.
                if (result != null && !result.isEmpty()) {
                    ResourceFetcher.payBaseUrl = result;
                    // The static field is set before requestPay runs, so the retry uses the new
                    // base URL. The version suffix keeps entries from different versions apart.
                    ResourceFetcher.cacheStore.put("PAY_BASE_URL" + ResourceFetcher.version, result);
                    //noinspection unchecked
                    ResourceFetcher.requestPay(tag, (Map<String, String>) extra, retryCount + 1, (Boolean) payload, errorCallback);
                } else {
                    errorCallback.onError(request, -1, "网络开小差了,请稍后再试!");
                }
                break;
            case 1:
                if (result != null && !result.isEmpty()) {
                    ResourceFetcher.apiBaseUrl = result;
                    ResourceFetcher.cacheStore.put("API_BASE_URL" + ResourceFetcher.version, result);
                    //noinspection unchecked
                    ResourceFetcher.requestApi(tag, (Map<String, String>) extra, retryCount + 1, (Boolean) payload, errorCallback);
                } else {
                    errorCallback.onError(request, -1, "网络开小差了,请稍后再试!");
                }
                break;
            default:
                if (result == null || result.isEmpty()) {
                    // Download failures go through failDownloads keyed by tag, not through
                    // errorCallback.
                    ResourceFetcher.failDownloads(tag, request, -1, "网络开小差了,请稍后再试!");
                } else {
                    // A category outside these three cases stores nothing but still retries the
                    // download.
                    switch ((ResourceCategory) extra) {
                        case PICTURE:
                            ResourceFetcher.pictureBaseUrl = result;
                            ResourceFetcher.cacheStore.put("PICTURE_BASE_URL" + ResourceFetcher.version, result);
                            break;
                        case VIDEO:
                            ResourceFetcher.videoBaseUrl = result;
                            ResourceFetcher.cacheStore.put("VIDEO_BASE_URL" + ResourceFetcher.version, result);
                            break;
                        case HOTFIX:
                            ResourceFetcher.hotfixBaseUrl = result;
                            ResourceFetcher.cacheStore.put("HOTFIX_BASE_URL" + ResourceFetcher.version, result);
                            break;
                    }
                    // Argument order is count, tag, then payload as the URL string.
                    ResourceFetcher.download(retryCount + 1, tag, (String) payload, (ResourceCategory) extra, errorCallback);
                }
                break;
        }
    }
}
