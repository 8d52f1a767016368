/*
 * Parses server answers into ConfigCache's account and lists and writes them to the config store.
 * importChanged handles a whole config answer and records load times, saveConfig stores one key,
 * and apply turns JSON into memory only. Every method that changes or reads the lists is static
 * synchronized, so all of them lock on the class, as ConfigCache.loadAll does.
 */
package app.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns server answers into the configs ConfigCache holds, and persists them. All changes lock
 * this class, as readers iterating the lists do.
 */
public final class ConfigRepository {
    /** The DictionaryConfig type of the feedback types offered on the submit screen. */
    public static final String FEEDBACK_TYPE = "SUBMIT";

    /**
     * Starts as an empty AccountConfig, so getAccount never returns null before the account is
     * loaded or saved.
     */
    private static AccountConfig account = new AccountConfig();

    private ConfigRepository() {
    }

    public static AccountConfig getAccount() {
        return account;
    }

    /**
     * The /api/apk/config answer holds, for each changed key, the key's JSON array; each one is
     * stored and its load time set to now.
     */
    public static synchronized void importChanged(String json) {
        // Only keys present in the answer change; a key the server leaves out keeps its list and
        // load time.
        JSONObject changed = JSON.parseObject(json);
        // One timestamp is taken for the whole answer, so every key imported together gets the
        // same load time.
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : changed.entrySet()) {
            // Each value is serialised back to a JSON string so it passes through the same
            // saveConfig path as a stored string.
            saveConfig(entry.getKey(), JSON.toJSONString(entry.getValue()));
            ConfigCache.loadTimestamps.put(entry.getKey(), now);
            // apply() writes the store without waiting, so the in-memory time is current before
            // the store is.
            ConfigCache.appConfig.preferences.edit().putLong(entry.getKey() + "_time", now).apply();
        }
    }

    /** Keeps json under key in memory and in the store: an AccountConfig object or a config array. */
    public static synchronized void saveConfig(String key, String json) {
        // Memory is updated before the store, so a parse failure throws before anything is written
        // and the saved JSON stays the last good one.
        apply(key, json);
        ConfigCache.appConfig.preferences.edit().putString(key, json).apply();
    }

    /**
     * Package-private so ConfigCache.loadAll can restore memory without writing back; an unknown
     * key does nothing.
     */
    static synchronized void apply(String key, String json) {
        switch (key) {
            case AccountConfig.Key -> account = AccountConfig.Companion.fromJSONObjectString(json);
            case CdnConfig.Key -> replace(ConfigCache.cdnConfigs, CdnConfig.fromJsonArrayString(json));
            case BannerConfig.Key -> replace(ConfigCache.bannerConfigs, BannerConfig.Companion.fromJsonArrayString(json));
            case CategoryConfig.Key -> replace(ConfigCache.categoryConfigs, CategoryConfig.Companion.fromJsonArrayString(json));
            case NoticeConfig.Key -> replace(ConfigCache.noticeConfigs, NoticeConfig.Companion.fromJsonArrayString(json));
            case DictionaryConfig.Key -> replace(ConfigCache.dictionaryConfigs, DictionaryConfig.Companion.fromJsonArrayString(json));
            case ProductConfig.Key -> replace(ConfigCache.productConfigs, ProductConfig.Companion.fromJsonArrayString(json));
            case CdkBuyConfig.Key -> replace(ConfigCache.cdkBuyConfigs, CdkBuyConfig.Companion.fromJsonArrayString(json));
            case ShareConfig.Key -> replace(ConfigCache.shareConfigs, ShareConfig.Companion.fromJsonArrayString(json));
            case PayConfig.Key -> replace(ConfigCache.payConfigs, PayConfig.Companion.fromJsonArrayString(json));
            default -> { }
        }
    }

    private static <T> void replace(List<T> list, List<T> items) {
        // Clearing and refilling the same list object keeps every reference held elsewhere valid;
        // readers see the old or new contents because both sides take this lock.
        list.clear();
        list.addAll(items);
    }

    /** The dictionary entries of type FEEDBACK_TYPE. */
    public static synchronized ArrayList<DictionaryConfig> getFeedbackTypes() {
        // A fresh list is built, so callers can iterate it after the lock is released while the
        // dictionary list is replaced.
        ArrayList<DictionaryConfig> types = new ArrayList<>();
        for (DictionaryConfig config : ConfigCache.dictionaryConfigs) {
            if (FEEDBACK_TYPE.equals(config.getType())) {
                types.add(config);
            }
        }
        return types;
    }
}
