/*
 * Bundles several small jobs into one Runnable chosen by an integer code. Codes 0, 9, 10, 11, 17
 * and 18 show the loading indicator on MainActivity.instance. Codes 3 and 5 only submit codes 4
 * and 6 to TaskExecutor.executor. Code 4 requests the hotfix version, and code 6 runs a
 * maintenance pass over CacheManager.domains. Every other code, unknown ones included, dismisses
 * the loading indicator. StarApplicationLike starts the hotfix chain with code 3, and
 * BindingFragment.fetchConfig uses code 0.
 */
package com.star.rstar.base;

import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.ui.mainnavigation.user.UserVipFragment;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import hotfix.HotfixUtils;
import hotfix.HotfixVersionCallback;
import app.net.CacheManager;
import app.net.DomainResult;
import app.net.ResourceFetcher;
import task.TaskExecutor;
import app.ui.base.BaseActivity;

public final class BackgroundTask implements Runnable {
    /**
     * Fixed at construction and not range-checked, so any value outside 0 to 19 reaches the
     * default dismiss branch.
     */
    public final int taskType;

    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0 -> {
                // The static field is read once into a local, so the null check and the call act
                // on the same reference even if MainActivity.instance changes in between.
                BaseActivity activity1 = MainActivity.instance;
                if (activity1 != null) {
                    activity1.showLoading();
                }
            }
            case 1 -> {
                BaseActivity activity1 = MainActivity.instance;
                if (activity1 != null) {
                    activity1.dismissLoading();
                }
            }
            case 2 -> {
                BaseActivity activity2 = MainActivity.instance;
                if (activity2 != null) {
                    activity2.dismissLoading();
                }
            }
            // Does no work itself. It moves the version request of case 4 onto the shared
            // executor, so the thread that runs this task never makes the network call.
            case 3 -> TaskExecutor.executor.execute(new BackgroundTask(4));
            case 4 -> {
                try {
                    Map<String, String> paramMap = new LinkedHashMap<>(2);
                    paramMap.put("baseVersion", "1.0.0");
                    paramMap.put("hotVersion", String.valueOf(1));
                    ResourceFetcher.requestApi("/api/apk/hotfixUpdate", paramMap, 0, Boolean.TRUE, new HotfixVersionCallback());
                } catch (Exception e) {
                    ShareTinkerLog.d("StarHotfixManager", "fetch version run error " + e.getMessage() + Arrays.toString(e.getStackTrace()));
                    // Any failure to build or send the request is logged and does not reach the
                    // executor. HotfixUtils.postRunnableDelayed is then called with 600000 ms (10
                    // minutes), the same helper StarApplicationLike calls with 1 to start the
                    // chain.
                    HotfixUtils.postRunnableDelayed(600000);
                }
            }
            case 5 -> {
                CopyOnWriteArrayList domains = CacheManager.domains;
                TaskExecutor.executor.execute(new BackgroundTask(6));
            }
            case 6 -> {
                CopyOnWriteArrayList domains2 = CacheManager.domains;
                // Locking on CacheManager.class serializes runs of case 6, so two passes cannot
                // prune or dispatch from the list at the same time.
                synchronized (CacheManager.class) {
                    // Stays true while no domain check was started; then the resolver is rescheduled
                    boolean repeat = true;
                    try {
                        // Each iteration removes at most one prunable entry and rescans from index
                        // 0, because remove(mark) shifts later entries down. The loop ends only
                        // through a break or an exception.
                        while (true) {
                            int mark = -1;
                            for (int i = 0; i < CacheManager.domains.size(); i++) {
                                DomainResult domain = (DomainResult) CacheManager.domains.get(i);
                                // Prunable means not successful, not checked and not blocked, yet
                                // with a nonzero blockTicks; entries whose blockTicks is 0 are
                                // kept.
                                if (!domain.success && !domain.checked && !domain.blocked && domain.blockTicks != 0) {
                                    mark = i;
                                    break;
                                }
                            }
                            if (mark == -1) {
                                // Reached once nothing is prunable. Successful domains are
                                // gathered and, if there is at least one, logged as JSON after
                                // HotfixUtils.encryptDesede.
                                ArrayList okDomains = new ArrayList();
                                for (int i2 = 0; i2 < CacheManager.domains.size(); i2++) {
                                    DomainResult domain2 = (DomainResult) CacheManager.domains.get(i2);
                                    if (domain2.success) {
                                        okDomains.add(domain2);
                                    }
                                }
                                if (!okDomains.isEmpty()) {
                                    String okDomainJson = DomainResult.toJson(okDomains);
                                    CacheManager.logger.d("HttpDomainResolver", HotfixUtils.encryptDesede(okDomainJson));
                                }
                                int runningCount = CacheManager.getRunningCount();
                                // With 10 or more checks already running, nothing new starts;
                                // repeat stays true, so the pass is posted again in 30 seconds.
                                if (runningCount >= 10) {
                                    ShareTinkerLog.e("HttpDomainResolver", "domain running count:" + runningCount);
                                    break;
                                }
                                long now = System.currentTimeMillis();
                                // Iterating a CopyOnWriteArrayList walks a snapshot, so changes
                                // made by other threads during this loop do not throw.
                                Iterator it = CacheManager.domains.iterator();
                                while (it.hasNext()) {
                                    DomainResult domain3 = (DomainResult) it.next();
                                    // A domain qualifies if it failed or its checkedTicks is at
                                    // least 3600000. It must also not be marked fromCache, and its
                                    // blockTicks must be 0 or at least 1800000 ms (30 minutes)
                                    // old. For example, blockTicks set 20 minutes ago gives
                                    // 1200000, so that domain is skipped.
                                    if ((!domain3.success || domain3.checkedTicks >= 3600000) && !domain3.fromCache && (domain3.blockTicks == 0 || now - domain3.blockTicks >= 1800000)) {
                                        // The flag is set before submitting, so later passes skip
                                        // this domain while it stays set.
                                        domain3.fromCache = true;
                                        TaskExecutor.executor.execute(new app.binding.home.CheckOrFillRunnable(domain3, 9));
                                        repeat = false;
                                        runningCount++;
                                        // The cap includes checks already running. If
                                        // getRunningCount returned 7, at most three domains are
                                        // dispatched before the count reaches 10.
                                        if (runningCount >= 10) {
                                            break;
                                        }
                                    }
                                }
                                ShareTinkerLog.e("HttpDomainResolver", "domain running count:" + runningCount);
                                break;
                            }
                            CacheManager.domains.remove(mark);
                        }
                    } catch (Exception e2) {
                        ShareTinkerLog.e("HttpDomainResolver", "domain run looping error ... " + e2.getMessage() + Arrays.toString(e2.getStackTrace()));
                    } catch (Throwable th) {
                        if (repeat) {
                            CacheManager.refreshHandler.postDelayed(CacheManager.refreshTask, 30000L);
                        }
                        throw th;
                    }
                    if (repeat) {
                        CacheManager.refreshHandler.postDelayed(CacheManager.refreshTask, 30000L);
                    }
                }
            }
            case 7 -> {
                BaseActivity activity3 = MainActivity.instance;
                if (activity3 != null) {
                    activity3.dismissLoading();
                }
            }
            case 8 -> {
                BaseActivity activity4 = MainActivity.instance;
                if (activity4 != null) {
                    activity4.dismissLoading();
                }
            }
            case 9 -> {
                BaseActivity activity5 = MainActivity.instance;
                if (activity5 != null) {
                    activity5.showLoading();
                }
            }
            case 10 -> {
                BaseActivity activity6 = MainActivity.instance;
                if (activity6 != null) {
                    activity6.showLoading();
                }
            }
            case 11 -> {
                BaseActivity activity7 = MainActivity.instance;
                if (activity7 != null) {
                    activity7.showLoading();
                }
            }
            case 12 -> {
                BaseActivity activity8 = MainActivity.instance;
                if (activity8 != null) {
                    activity8.dismissLoading();
                }
            }
            case 13 -> {
                BaseActivity activity9 = MainActivity.instance;
                if (activity9 != null) {
                    activity9.dismissLoading();
                }
            }
            case 14 -> {
                BaseActivity activity10 = MainActivity.instance;
                if (activity10 != null) {
                    activity10.dismissLoading();
                }
            }
            case 15 -> {
                BaseActivity activity11 = MainActivity.instance;
                if (activity11 != null) {
                    activity11.dismissLoading();
                }
            }
            case 16 -> {
                BaseActivity activity12 = MainActivity.instance;
                if (activity12 != null) {
                    activity12.dismissLoading();
                }
            }
            case 17 -> {
                BaseActivity activity13 = MainActivity.instance;
                if (activity13 != null) {
                    activity13.showLoading();
                }
            }
            case 18 -> {
                BaseActivity activity14 = MainActivity.instance;
                if (activity14 != null) {
                    activity14.showLoading();
                }
            }
            case 19 -> {
                BaseActivity activity15 = MainActivity.instance;
                if (activity15 != null) {
                    activity15.dismissLoading();
                }
            }
            default -> {
                BaseActivity activity16 = MainActivity.instance;
                if (activity16 != null) {
                    activity16.dismissLoading();
                }
            }
        }
    }
}
