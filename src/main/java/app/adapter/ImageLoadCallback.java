/*
 * Delivers network results to the screens that asked for them, and kind picks the handling.
 * Successes either store data through ConfigRepository, for the config import and the account
 * refresh, or decode a saved cover file for one of four kinds of list views. UI work is then
 * posted through TaskExecutor. Errors post only BackgroundTask 1, and the account refresh also
 * shows the error text.
 */
package app.adapter;

import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.CompletionCallback;

import app.config.ConfigRepository;
import app.net.ResultCallback;
import okhttp3.b0_2;
import task.TaskExecutor;

/**
 * The kind picks the request it answers: 4 the config request of BindingFragment.fetchConfig
 * (target a CompletionCallback), 6 the user screen's account refresh (target the UserFragment; skipped once
 * its binding is cleared).
 */
public final class ImageLoadCallback implements ResultCallback {
    public final Object target;
    public final int kind;

    public ImageLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(b0_2 call, String result) {
        // kind is fixed when the callback is built, so each request gets one instance whose target
        // has the type its kind expects; a wrong pairing fails at the cast.
        switch (kind) {
            case 4 -> {
                ConfigRepository.importChanged(result);
                // BackgroundTask 1 is posted on both success and error, so whatever it ends runs
                // however the request turns out.
                TaskExecutor.post(new BackgroundTask(1));
                ((CompletionCallback) target).complete();
            }
            case 6 -> {
                ConfigRepository.saveConfig("ACCOUNT", result);
                TaskExecutor.post(new BackgroundTask(1));
                com.star.rstar.ui.mainnavigation.user.UserFragment fragment = (com.star.rstar.ui.mainnavigation.user.UserFragment) target;
                // The binding check runs when the posted task runs, not now, so a screen destroyed
                // between the answer and the task is skipped instead of updated.
                TaskExecutor.post(() -> {
                    if (fragment.binding != null) {
                        fragment.updateUserInfo();
                    }
                });
            }
            case 0, 1, 2, 3 -> {
                // result is the saved cover file of a home row (0), collection cell (1), related
                // video (2) or banner page (3).
                android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(result);
                // Each holder type has its own coverImage field, so the target is cast by kind: 0
                // is a RowHolder, 1 a collection holder, 2 a detail holder, and 3 a picture
                // holder.
                android.widget.ImageView cover = kind == 0 ? ((ItemsHolder.RowHolder) target).coverImage
                        : kind == 1 ? ((viewholder.VideoCollectionViewHolder) target).coverImage
                        : kind == 2 ? ((viewholder.VideoDetailViewHolder) target).coverImage
                        : ((com.star.rstar.adp.VideoPictureViewAdapter.PictureHolder) target).coverImage;
                // Decoding happens before posting, so the posted task only sets the bitmap;
                // decodeFile gives null for an unreadable file, which clears the image.
                TaskExecutor.post(() -> cover.setImageBitmap(bitmap));
            }
            default -> { }
        }
    }

    @Override
    public void onError(b0_2 call, Integer code, String e) {
        // Kinds other than 4 and 6 ignore errors, so a failed cover download leaves the image view
        // as it was.
        switch (kind) {
            case 4 -> TaskExecutor.post(new BackgroundTask(1));
            case 6 -> {
                TaskExecutor.post(new BackgroundTask(1));
                com.star.rstar.util.ToastUtil.show(e);
            }
            default -> { }
        }
    }
}
