/*
 * Keeps the host list of each resource category and picks working hosts for requests. Hosts come
 * from the CDN configs, are saved under "DOMAINS" after every check, and are restored by
 * initialize. A check marks a host as successful or blocked. loadDomain picks the first usable
 * host by sort order and otherwise checks hosts live. The resolver pass, BackgroundTask 5,
 * reschedules itself through checkDomain 30 seconds after its last check ends.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.star.rstar.base.BackgroundTask;
import com.star.rstar.models.api.CdnConfig;
import com.star.rstar.util.AppConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import app.config.ConfigCache;
import okhttp3.b0_2;
import task.TaskExecutor;

/**
 * The hosts of every category (from the CDN configs), their check results, saved across starts,
 * and the choice of a working host when one fails. fromCache marks a domain whose check is
 * running; blocked a host a request failed on, at blockTicks.
 */
public final class CacheManager {
    /**
     * CopyOnWriteArrayList lets prefetch add hosts while others iterate, since each loop runs over
     * a snapshot; the fields of each DomainResult are changed in place.
     */
    public static final CopyOnWriteArrayList<DomainResult> domains = new CopyOnWriteArrayList<>();
    public static final Logger logger = new Logger();
    /**
     * Bound to the main looper; the first pass runs 30 seconds after initialize.
     */
    public static Handler refreshHandler;
    public static BackgroundTask refreshTask;

    private CacheManager() {
    }

    public static final class Logger {
        public void d(String tag, String message) {
            Log.d(tag, message);
        }
    }

    /**
     * Loads the saved domains and starts the resolver pass (BackgroundTask 5). The fetcher's store is
     * opened by name so that start-up doesn't load ResourceFetcher, which reads its hosts once.
     */
    public static void initialize() {
        // A missing "DOMAINS" entry leaves the list empty until prefetch adds hosts.
        String json = AppConfig.of("fetcher").getString("DOMAINS", null);
        if (json != null) {
            domains.addAll(DomainResult.fromJson(JSON.parseArray(json)));
        }
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshTask = new BackgroundTask(5);
        refreshHandler.postDelayed(refreshTask, 30000L);
    }

    public static void save() {
        // A plain copy is serialised, so the saved list is a single snapshot even while other
        // threads add hosts.
        ResourceFetcher.cacheStore.put("DOMAINS", DomainResult.toJson(new ArrayList<>(domains)));
    }

    /**
     * Counts domains whose check is still running; 0 means the pass is over.
     */
    public static int getRunningCount() {
        int count = 0;
        for (DomainResult domain : domains) {
            if (domain.fromCache) count++;
        }
        return count;
    }

    /** Adds the CDN configs of category not yet known as domains. */
    public static void prefetch(ResourceCategory category) {
        for (CdnConfig config : ConfigCache.cdnConfigs) {
            // A config is skipped when its category differs or its host is already listed, so
            // calling prefetch again adds no duplicates.
            if (config.getCategory() != category.value() || find(category, config.getUrl()) != null) continue;
            DomainResult domain = new DomainResult();
            domain.domain = config.getUrl();
            domain.sort = config.getWeight();
            domain.category = category;
            // New hosts start unsuccessful, so loadDomain reaches them only through a live check.
            domain.success = Boolean.FALSE;
            domain.blockTicks = 0L;
            domain.checkedTicks = 0L;
            domains.add(domain);
        }
    }

    private static DomainResult find(ResourceCategory category, String host) {
        for (DomainResult domain : domains) {
            if (domain.category == category && domain.domain.equals(host)) return domain;
        }
        return null;
    }

    private static List<DomainResult> byCategory(ResourceCategory category) {
        List<DomainResult> result = new ArrayList<>();
        for (DomainResult domain : domains) {
            if (domain.category == category) result.add(domain);
        }
        // Ascending sort value, which prefetch takes from the config weight, so a host of weight 1
        // is tried before one of weight 5.
        result.sort(Comparator.comparing(domain -> domain.sort));
        return result;
    }

    /** True when the host answers an HTTPS request at all. */
    public static boolean isHostReachable(String host) {
        try {
            HttpRequest request = HttpRequest.createClient();
            request.url = "https://" + host + "/";
            request.buildRequest();
            // Any answer, whatever its status, counts as reachable; only an exception, such as a
            // failed connect or TLS handshake, gives false. The response is closed before
            // returning.
            b0_2.a(new b0_2(request.client, request.requestBuilder.a()), false).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Blocks the failed host of baseUrl and answers another host of category (null if none) on the pool. */
    public static void fetchBaseUrl(String baseUrl, ResourceCategory category, StringCallback callback) {
        DomainResult failed = find(category, baseUrl.replace("https://", ""));
        if (failed != null) {
            failed.success = Boolean.FALSE;
            failed.blocked = Boolean.TRUE;
            failed.blockTicks = System.currentTimeMillis();
        }
        // The search for another host runs on the executor pool, not on the caller's thread.
        TaskExecutor.executor.execute(new CallbackTask(category, callback, 0));
    }

    /** The best host of category known to work, else a live search (reloadDomain). */
    public static void loadDomain(ResourceCategory category, StringCallback callback) {
        for (DomainResult domain : byCategory(category)) {
            // A host must have succeeded and not be blocked; the first match by sort order is
            // answered without any network check.
            if (domain.success && !domain.blocked) {
                callback.onResult(domain.domain);
                return;
            }
        }
        // With no known good host, a live check runs on the caller's thread, which blocks for one
        // request per host tried.
        reloadDomain(category, callback);
    }

    /** Checks the unblocked hosts of category in order and answers the first that is reachable. */
    public static void reloadDomain(ResourceCategory category, StringCallback callback) {
        String found = null;
        for (DomainResult domain : byCategory(category)) {
            if (domain.blocked) continue;
            // record sets success and blocked together, so a blocked host is skipped until a later
            // check succeeds.
            record(domain, isHostReachable(domain.domain));
            if (domain.success) {
                found = domain.domain;
                break;
            }
        }
        // The results are saved even when nothing answered, and the callback then gets null.
        save();
        callback.onResult(found);
    }

    /** The reachable hosts of category other than url's, in order, with their count, answered on the pool. */
    public static void fetchHosts(String url, ResourceCategory category, BiConsumer<Integer, List<String>> callback) {
        TaskExecutor.executor.execute(() -> {
            List<String> hosts = new ArrayList<>();
            for (DomainResult domain : byCategory(category)) {
                // The host of url is left out, so the caller gets only alternatives to the one it
                // is using.
                if (url.equals("https://" + domain.domain)) continue;
                record(domain, isHostReachable(domain.domain));
                if (domain.success) hosts.add(domain.domain);
            }
            save();
            callback.accept(hosts.size(), hosts);
        });
    }

    /** The resolver's check of one domain (CheckOrFillRunnable kind 9); the last check to end reschedules the pass. */
    public static void checkDomain(DomainResult domain) {
        record(domain, isHostReachable(domain.domain));
        // The running flag is cleared after the result is recorded, so the count below sees this
        // domain as done.
        domain.fromCache = Boolean.FALSE;
        save();
        // Only the check that leaves no others running reschedules the pass; removeCallbacks first
        // keeps a pending run from being queued twice.
        if (getRunningCount() == 0) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler.postDelayed(refreshTask, 30000L);
        }
    }

    /**
     * One check decides both flags: a reachable host is unblocked, even one fetchBaseUrl blocked,
     * and a failed one is blocked with the time. blockTicks is left as it was on success.
     */
    private static void record(DomainResult domain, boolean reachable) {
        long now = System.currentTimeMillis();
        domain.success = reachable;
        domain.checked = Boolean.TRUE;
        domain.checkedTicks = now;
        domain.blocked = !reachable;
        if (!reachable) domain.blockTicks = now;
    }
}
