/*
 * Holds the footer layout ids: static defaults read once from resources, plus per-instance fields
 * that the adapter fills from them and inflates.
 */
package loadmore;

import com.star.rstar.R;

public final class LoadMoreLayouts {
    public static final int loadingRes;
    public static final int failedRes;
    public static final int finishRes;
    public int loadingLayout;
    public int failedLayout;
    public int finishLayout;

    static {
        loadingRes = R.layout.loadmore_loading;
        failedRes = R.layout.loadmore_load_failed;
        finishRes = R.layout.loadmore_load_finish;
    }
}
