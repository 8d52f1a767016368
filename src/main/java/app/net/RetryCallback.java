/*
 * Wraps a ResultCallback for pay (type 0), api (type 1) or download (any other type) requests and
 * adds base-URL persistence and retry. On success it writes the current static base URL for that
 * kind to cacheStore, then forwards the result; downloads are finished through completeDownloads.
 * On error, codes other than 2000 and 3000 pass straight through. For those two codes it checks
 * connectivity, then retries directly while retryCount is below 5. After that it asks
 * CacheManager.fetchBaseUrl for a fresh base URL through a BaseUrlCallback, unless the code is
 * 3000 and checkMaintenance returns true. Any exception in this logic is reported as code -1.
 */
package app.net;

import java.util.Map;

import com.star.rstar.util.NetworkUtils;

import okhttp3.b0_2;

/**
 * 重试回调。
 */
public final class RetryCallback implements ResultCallback {
    public final int type;
    public final ResultCallback next;
    public final int retryCount;
    /**
     * The request URL for pay and api; for downloads it is both the first download argument and
     * the key for completeDownloads and failDownloads.
     */
    public final String url;
    public final Object extra;
    /**
     * The Boolean report flag for pay and api; for downloads it is the string given to
     * checkMaintenance and fetchBaseUrl.
     */
    public final Object value;
    /**
     * The tag given to checkMaintenance and fetchBaseUrl for pay and api; for downloads it is the
     * second download argument.
     */
    public final String key;

    public RetryCallback(ResultCallback next, int retryCount, String url, Map<String, String> params, Boolean hasReport, String tag, int type) {
        this.type = type;
        this.next = next;
        this.retryCount = retryCount;
        this.url = url;
        this.extra = params;
        this.value = hasReport;
        this.key = tag;
    }

    public RetryCallback(ResourceCategory category, String url, int retryCount, String tag, ResultCallback otherErrorCallback, String requestUrl) {
        this.type = 2;
        this.extra = category;
        this.url = url;
        this.retryCount = retryCount;
        this.key = tag;
        this.next = otherErrorCallback;
        this.value = requestUrl;
    }

    @Override
    public void onSuccess(b0_2 call, String result) {
        switch (type) {
            case 0:
                // Success proves the in-memory base URL works, so it is written to the cache only
                // at this point.
                ResourceFetcher.cacheStore.put("PAY_BASE_URL" + ResourceFetcher.version, ResourceFetcher.payBaseUrl);
                next.onSuccess(call, result);
                break;
            case 1:
                ResourceFetcher.cacheStore.put("API_BASE_URL" + ResourceFetcher.version, ResourceFetcher.apiBaseUrl);
                next.onSuccess(call, result);
                break;
            default:
                switch ((ResourceCategory) extra) {
                    case PICTURE:
                        ResourceFetcher.cacheStore.put("PICTURE_BASE_URL" + ResourceFetcher.version, ResourceFetcher.pictureBaseUrl);
                        break;
                    case VIDEO:
                        ResourceFetcher.cacheStore.put("VIDEO_BASE_URL" + ResourceFetcher.version, ResourceFetcher.videoBaseUrl);
                        break;
                    case HOTFIX:
                        ResourceFetcher.cacheStore.put("HOTFIX_BASE_URL" + ResourceFetcher.version, ResourceFetcher.hotfixBaseUrl);
                        break;
                }
                // Downloads report success by URL so that completeDownloads can settle them,
                // rather than through next.
                ResourceFetcher.completeDownloads(url, call, result);
                break;
        }

    }

    @Override
    public void onError(b0_2 call, Integer code, String message) {
        switch (type) {
            case 0:
                try {
                    // The checks run in order: pass through, offline, direct retry, re-resolve,
                    // maintenance. Example: with retryCount 4 and code 2000 while online,
                    // requestPay runs with 5. If that attempt fails, retryCount 5 leads to
                    // fetchBaseUrl.
                    if (code != 2000 && code != 3000) {
                        next.onError(call, code, message);
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        next.onError(call, 300, "网络不可用,请稍后再试!");
                    } else if (retryCount < 5) {
                        //noinspection unchecked
                        ResourceFetcher.requestPay(url, (Map<String, String>) extra, retryCount + 1, (Boolean) value, next);
                    } else if (code != 3000 || !ResourceFetcher.checkMaintenance(key)) {
                        // The current retryCount is passed unchanged because BaseUrlCallback adds
                        // one itself when it retries.
                        CacheManager.fetchBaseUrl(key, ResourceCategory.PAY, new BaseUrlCallback(next, call, url, (Map<String, String>) extra, retryCount, (Boolean) value, 0));
                    } else {
                        // Only code 3000 reaches the maintenance check; code 2000 always
                        // re-resolves the base URL.
                        next.onError(call, -5, "系统正在维护,请稍后再试!");
                    }
                } catch (Exception e) {
                    // This catch also covers failing casts or failing calls made during a retry.
                    next.onError(call, -1, "网络开小差了,请稍后再试!");
                }
                break;
            case 1:
                try {
                    if (code != 2000 && code != 3000) {
                        next.onError(call, code, message);
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        next.onError(call, 300, "网络不可用,请稍后再试!");
                    } else if (retryCount < 5) {
                        //noinspection unchecked
                        ResourceFetcher.requestApi(url, (Map<String, String>) extra, retryCount + 1, (Boolean) value, next);
                    } else if (code != 3000 || !ResourceFetcher.checkMaintenance(key)) {
                        CacheManager.fetchBaseUrl(key, ResourceCategory.API, new BaseUrlCallback(next, call, url, (Map<String, String>) extra, retryCount, (Boolean) value, 1));
                    } else {
                        next.onError(call, -5, "系统正在维护,请稍后再试!");
                    }
                } catch (Exception e) {
                    next.onError(call, -1, "网络开小差了,请稍后再试!");
                }
                break;
            default:
                try {
                    if (code != 2000 && code != 3000) {
                        // Download errors are reported through failDownloads by URL instead of
                        // through next.
                        ResourceFetcher.failDownloads(url, call, code, message);
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        ResourceFetcher.failDownloads(url, call, 300, "网络不可用,请稍后再试!");
                    } else if (retryCount < 5) {
                        ResourceFetcher.download(retryCount + 1, url, key, (ResourceCategory) extra, next);
                    } else if (code != 3000 || !ResourceFetcher.checkMaintenance((String) value)) {
                        // Here value is the request URL; key and next go to BaseUrlCallback as the
                        // download URL and error callback.
                        CacheManager.fetchBaseUrl((String) value, (ResourceCategory) extra, new BaseUrlCallback(url, call, (ResourceCategory) extra, retryCount, key, next));
                    } else {
                        ResourceFetcher.failDownloads(url, call, -5, "系统正在维护,请稍后再试!");
                    }
                } catch (Exception e) {
                    ResourceFetcher.failDownloads(url, call, -1, "网络开小差了,请稍后再试!");
                }
                break;
        }
    }

}
