/*
 * Holds the in-memory configs and the stores they are kept in. The lists are final and filled in
 * place by ConfigRepository, so other code can keep references to them. loadAll restores the load
 * time of each config key and every saved JSON at start-up. The stores keep each key's JSON under
 * the key and its load time under key + "_time".
 */
package app.config;

import com.star.rstar.models.api.AccountConfig;
import com.star.rstar.models.api.BannerConfig;
import com.star.rstar.models.api.CategoryConfig;
import com.star.rstar.models.api.CdkBuyConfig;
import com.star.rstar.models.api.CdnConfig;
import com.star.rstar.models.api.DictionaryConfig;
import com.star.rstar.models.api.NoticeConfig;
import com.star.rstar.models.api.PayConfig;
import com.star.rstar.models.api.ProductConfig;
import com.star.rstar.models.api.ShareConfig;
import com.star.rstar.util.AppConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configs the app holds in memory, persisted in the "config" store: each key's JSON under the
 * key itself and the time it was loaded under key + "_time".
 */
public final class ConfigCache {
    /** The keys /api/apk/config answers; their load times are sent with each config request. */
    public static final String[] CONFIG_KEYS = {BannerConfig.Key, CategoryConfig.Key, NoticeConfig.Key,
            DictionaryConfig.Key, ProductConfig.Key, CdkBuyConfig.Key, ShareConfig.Key, PayConfig.Key};

    /** Every key persisted in the store: the account, the CDN list and the config keys. */
    public static final String[] STORED_KEYS = {AccountConfig.Key, CdnConfig.Key, BannerConfig.Key, CategoryConfig.Key,
            NoticeConfig.Key, DictionaryConfig.Key, ProductConfig.Key, CdkBuyConfig.Key, ShareConfig.Key, PayConfig.Key};

    /**
     * Backs every entry in STORED_KEYS and the "_time" entries of CONFIG_KEYS.
     */
    public static final AppConfig appConfig = AppConfig.of("config");

    /** Flags kept across starts: notices seen, patches installed or ignored. */
    public static final AppConfig sharedStore = AppConfig.of("shared");

    /**
     * LinkedHashMap keeps the order of CONFIG_KEYS from loadAll, so the times are listed in that
     * order when they are read back.
     */
    public static final Map<String, Long> loadTimestamps = new LinkedHashMap<>();

    /**
     * These lists are never reassigned; ConfigRepository.replace clears and refills them, so code
     * reading them must take the ConfigRepository lock too.
     */
    public static final List<CdnConfig> cdnConfigs = new ArrayList<>();
    public static final List<BannerConfig> bannerConfigs = new ArrayList<>();
    public static final List<CategoryConfig> categoryConfigs = new ArrayList<>();
    public static final List<NoticeConfig> noticeConfigs = new ArrayList<>();
    public static final List<DictionaryConfig> dictionaryConfigs = new ArrayList<>();
    public static final List<ProductConfig> productConfigs = new ArrayList<>();
    public static final List<CdkBuyConfig> cdkBuyConfigs = new ArrayList<>();
    public static final List<ShareConfig> shareConfigs = new ArrayList<>();
    public static final List<PayConfig> payConfigs = new ArrayList<>();

    private ConfigCache() {
    }

    /**
     * Reads back every persisted config and each config key's load time (0 when never loaded).
     */
    public static void loadAll() {
        // ConfigRepository's methods are static synchronized and so lock its class object; taking
        // the same lock keeps a concurrent save out while the lists are restored.
        synchronized (ConfigRepository.class) {
            for (String key : CONFIG_KEYS) {
                // A key never loaded reads as 0.
                loadTimestamps.put(key, appConfig.preferences.getLong(key + "_time", 0L));
            }
            for (String key : STORED_KEYS) {
                // A key with no saved JSON is skipped, so its list stays empty and the account
                // keeps its default.
                String json = appConfig.preferences.getString(key, null);
                if (json != null) {
                    // apply only updates memory; saveConfig would write the same JSON back to the
                    // store it was just read from.
                    ConfigRepository.apply(key, json);
                }
            }
        }
    }

}
