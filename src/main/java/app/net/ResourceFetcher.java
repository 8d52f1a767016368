/*
 * Builds signed HTTPS requests against configurable hosts, sends them asynchronously and reports
 * results through ResultCallback. Host names are read when the class loads from a persistent
 * store, under keys suffixed with the version string, with built-in defaults as fallback. API and
 * pay requests follow one path: buildRequest adds the auth and signature headers, parameters are
 * copied in, the body is built, and a RetryCallback that carries the retry count receives the
 * outcome. Downloads are grouped by file name in downloadQueues under one shared lock, and
 * failDownloads or completeDownloads notify every callback waiting on a name at once.
 */
package app.net;

import app.config.ConfigCache;
import app.config.ConfigRepository;
import com.star.rstar.util.AppConfig;
import com.star.rstar.util.AppVersion;
import com.star.rstar.util.NetworkEncryptUtils;
import com.star.rstar.util.NetworkUtils;
import hotfix.HotfixUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.b0_2;
import okhttp3.d0_2;

public abstract class ResourceFetcher {
    public static final AppConfig cacheStore = AppConfig.of("fetcher");
    public static final String version = ("1.0.0") + "." + (String.valueOf(1));
    public static String apiBaseUrl = cacheStore.getString(("API_BASE_URL") + version, ("backend.example"));
    public static String payBaseUrl = cacheStore.getString(("PAY_BASE_URL") + version, ("billing.example"));
    public static String pictureBaseUrl = cacheStore.getString(("PICTURE_BASE_URL") + version, ("images.example"));
    public static String hotfixBaseUrl = cacheStore.getString(("HOTFIX_BASE_URL") + version, ("patches.example"));
    public static String videoBaseUrl = cacheStore.getString(("VIDEO_BASE_URL") + version, ("media.example"));

    public static void requestApi(String path, Map<String, String> params, int retryCount, Boolean encryptBody, ResultCallback callback) {
        // Retry counts 0 through 9 proceed; 10 or more fails at once with code -1. The same limit
        // applies in requestPay, download and fetchVideoUrl.
        if (retryCount >= 10) {
            callback.onError(null, -1, ("网络开小差了,请稍后再试!"));
            return;
        }

        String baseUrl = ("https://") + apiBaseUrl;
        final HttpRequest request = buildRequest(baseUrl, path);
        // A null request means buildRequest threw, for example while reading the token or
        // computing the signature; the caller gets code -1 and an empty message.
        if (request == null) {
            callback.onError(null, -1, "");
            return;
        }

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Parameters go into a lazily created insertion-ordered map, so their order
                // follows the caller's map iteration.
                if (request.params == null) {
                    request.params = new LinkedHashMap<>(16);
                }
                request.params.put(key, value);
            }
        }

        request.buildRequestBody(encryptBody);
        // The callback receives the original path, params, encryption flag and base URL, so the
        // call can be rebuilt; requestApi passes 1 as the last argument where requestPay passes 0.
        request.executeAsync(new RetryCallback(callback, retryCount, path, params, encryptBody, baseUrl, 1));
    }

    /**
     * Same flow as requestApi, but against payBaseUrl.
     */
    public static void requestPay(String path, Map<String, String> params, int retryCount, Boolean encryptBody, ResultCallback callback) {
        if (retryCount >= 10) {
            callback.onError(null, -1, ("网络开小差了,请稍后再试!"));
            return;
        }

        String baseUrl = ("https://") + payBaseUrl;
        final HttpRequest request = buildRequest(baseUrl, path);
        if (request == null) {
            callback.onError(null, -1, "");
            return;
        }

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (request.params == null) {
                    request.params = new LinkedHashMap<>(16);
                }
                request.params.put(key, value);
            }
        }

        request.buildRequestBody(encryptBody);
        request.executeAsync(new RetryCallback(callback, retryCount, path, params, encryptBody, baseUrl, 0));
    }

    /**
     * Maps a requested file name to the callbacks waiting for it; an entry exists while a download
     * for that name is in progress.
     */
    public static final ConcurrentHashMap<String, ConcurrentLinkedQueue<ResultCallback>> downloadQueues = new ConcurrentHashMap<>();
    public static void download(int retryCount, String fileName, String savePath, ResourceCategory resourceCategory, ResultCallback callback) {
        // The failure goes through the name's queue rather than straight to callback, so every
        // caller waiting on that name is told.
        if (retryCount >= 10 || fileName == null || fileName.isEmpty()) {
            failDownloads(fileName, null, -1, ("网络开小差了,请稍后再试!"));
            return;
        }

        // Callers asking for a file that is already being downloaded only join its waiting queue.
        if (retryCount == 0) {
            // The lock is an interned string literal shared with failDownloads and
            // completeDownloads, so the check and the insert happen as one step. Only the first
            // attempt registers; calls with a higher retry count skip this block.
            synchronized (("DOWNLOAD_LOCKER")) {
                if (downloadQueues.containsKey(fileName)) {
                    ConcurrentLinkedQueue<ResultCallback> queue = downloadQueues.get(fileName);
                    if (queue != null) {
                        queue.add(callback);
                        return;
                    }
                } else {
                    ConcurrentLinkedQueue<ResultCallback> queue = new ConcurrentLinkedQueue<>();
                    queue.add(callback);
                    downloadQueues.put(fileName, queue);
                }
            }
        }

        // Ensures the remote path starts with a slash, so "img/a.png" becomes "/img/a.png".
        String remotePath = !fileName.startsWith("/") ? "/" + fileName : fileName;
        try {
            // An existing file named after the last path segment completes all waiting callers
            // without a request; any error during this check falls through to downloading.
            File cacheFile = new File(savePath, fileName.substring(fileName.lastIndexOf("/") + 1));
            if (cacheFile.exists()) {
                completeDownloads(fileName, null, cacheFile.getCanonicalPath());
                return;
            }
        } catch (Exception ignored) {
        }


        String baseUrl = null;
        // Chooses the host by category; any other category fails the queue with "error".
        switch (resourceCategory) {
            case PICTURE:
                baseUrl = "https://" + pictureBaseUrl;
                break;
            case VIDEO:
                baseUrl = "https://" + videoBaseUrl;
                break;
            case HOTFIX:
                baseUrl = "https://" + hotfixBaseUrl;
                break;
            default:
                failDownloads(fileName, null, -1, ("error"));
                return;
        }

        // Built with an empty base and path only to get the signed headers and the client; the
        // real URL is set on the next line.
        final HttpRequest request = buildRequest("", "");
        if (request == null) {
            failDownloads(fileName, null, -1, "");
            return;
        }

        request.url = baseUrl + remotePath;
        request.buildRequest();
        final RetryCallback retryCallback = new RetryCallback(resourceCategory, fileName, retryCount, savePath, callback, baseUrl);
        // This check reports through retryCallback rather than failDownloads.
        if (request.url == null || request.url.isEmpty()) {
            retryCallback.onError(null, -1, ("服务器繁忙,请稍后再试!"));
            return;
        }

        // Headers must be applied before the builder produces the request; the new call's outcome
        // is handled by a DownloadCallback that writes into savePath.
        request.applyHeaders(request.requestBuilder);
        d0_2 builtRequest = request.requestBuilder.a();
        new b0_2(request.client, builtRequest).b(new DownloadCallback(request, retryCallback, savePath));
    }

    /**
     * Removes the name's queue and reports the error to each waiting callback. If a callback
     * throws, the outer loop restarts polling, so the remaining callbacks are still notified and
     * the throwing one is not called again, since it was already polled.
     */
    public static void failDownloads(String fileName, b0_2 call, int code, String e) {
        synchronized (("DOWNLOAD_LOCKER")) {
            if (downloadQueues.containsKey(fileName)) {
                ConcurrentLinkedQueue<ResultCallback> queue = downloadQueues.get(fileName);
                downloadQueues.remove(fileName);
                if (queue != null) {
                    while (true) {
                        try {
                            ResultCallback collectCallback;
                            while ((collectCallback = queue.poll()) != null) {
                                collectCallback.onError(call, code, e);
                            }
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Drains the queue the same way as failDownloads, passing the saved file path to each waiting
     * callback's onSuccess.
     */
    public static void completeDownloads(String fileName, b0_2 call, String savePath) {
        synchronized (("DOWNLOAD_LOCKER")) {
            if (downloadQueues.containsKey(fileName)) {
                ConcurrentLinkedQueue<ResultCallback> queue = downloadQueues.get(fileName);
                downloadQueues.remove(fileName);
                if (queue != null) {
                    while (true) {
                        try {
                            ResultCallback collectCallback;
                            while ((collectCallback = queue.poll()) != null) {
                                collectCallback.onSuccess(call, savePath);
                            }
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    public static void fetchVideoUrl(int retryCount, ResultCallback callback) {
        if (retryCount >= 10) {
            callback.onError(null, -1, ("网络开小差了,请稍后再试!"));
            return;
        }

        String url = "https://" + videoBaseUrl;
        // Offline devices get code 300 on every attempt.
        if (!NetworkUtils.isConnected()) {
            callback.onError(null, 300, ("网络不可用,请稍后再试!"));
            return;
        }

        if (retryCount < 5) {
            if (CacheManager.isHostReachable(videoBaseUrl)) {
                cacheStore.put(("VIDEO_BASE_URL") + version, videoBaseUrl);
                callback.onSuccess(null, url);
            } else {
                fetchVideoUrl(retryCount + 1, callback);
            }
            return;
        }

        // From attempt 5 on, a maintenance notice ends the search with code -5.
        if (checkMaintenance(url)) {
            callback.onError(null, -5, "正在维护,请稍后再试!");
            return;
        }

        // Asks for a host list; a non-positive count or empty list triggers the next attempt, and
        // otherwise the first entry is returned as is, without being saved.
        CacheManager.fetchHosts(url, ResourceCategory.VIDEO, (i, fetchers) -> {
            if (i <= 0 || fetchers == null || fetchers.isEmpty()) {
                fetchVideoUrl(retryCount + 1, callback);
                return;
            }

            String video = fetchers.get(0);
            callback.onSuccess(null, video);
        });
    }

    /**
     * Returns true only when /maintenance.txt on the base URL answers with text containing "ok";
     * the r parameter carries the current time, so each check uses a distinct URL. Any exception,
     * null request or empty reply counts as not under maintenance.
     */
    public static boolean checkMaintenance(String baseUrl) {
        try {
            HttpRequest request = buildRequest(baseUrl, ("/maintenance.txt") + "?r=" + System.currentTimeMillis());
            if (request == null) {
                return false;
            }

            request.buildRequest();
            String result = request.execute();
            if (result == null || result.isEmpty()) {
                return false;
            }

            return result.trim().contains("ok");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs a background step (e.g. fetching a video's segments) on the shared thread pool. The
     * step is run once; retryCount starts at 0 as in the other fetches.
     */
    public static void runAsync(int retryCount, Runnable runnable) {
        task.TaskExecutor.executor.execute(runnable);
    }

    /**
     * Synchronized on the class, so only one request is built at a time. The sign header is the
     * MD5 hex of the encrypted tick, and the same tick goes in the tick header, so both must come
     * from one timestamp. Any exception, for example from reading the account token, yields null,
     * which callers treat as failure.
     */
    public static HttpRequest buildRequest(String baseUrl, String path) {
        try {
            synchronized (ResourceFetcher.class) {
                final int cacheVersion = AppVersion.code;

                long tick = System.currentTimeMillis();

                HttpRequest request = HttpRequest.createClient();
                request.url = baseUrl + path;
                final AppConfig configStore = ConfigCache.appConfig;
                request.addHeader("Authorization", ConfigRepository.getAccount().getToken());
                request.addHeader("version", version);
                request.addHeader("tick", String.valueOf(tick));
                request.addHeader("secret", NetworkEncryptUtils.secret());
                request.addHeader("sign", HotfixUtils.md5Hex(NetworkEncryptUtils.encrypt(String.valueOf(tick))));
                return request;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
