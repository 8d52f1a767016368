/*
 * Shows the share link. When views are bound, it requests the SHARES config with a lifecycle
 * callback and at once renders whatever share configs are already cached. If the cache holds one
 * or more, the first entry's URL fills two text views, wires the copy and share buttons, and is
 * encoded into a 1600 by 1600 black-and-white QR bitmap. When encoding fails, the stack trace is
 * printed and the image view keeps its earlier content; with an empty cache nothing on screen
 * changes.
 */
package com.star.rstar.ui.mainnavigation.shared;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.ShareConfig;
import com.star.rstar.util.AppConfig;

import com.star.rstar.databinding.FragmentSharedBinding;
import app.binding.home.FragmentLifecycleCallback;
import app.binding.shared.ShareCopyClickListener;
import app.binding.shared.SharedBindingInflater;
import app.config.ConfigCache;

import java.util.Hashtable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShareFragment extends BindingFragment {
    public static final int DEFAULT_VALUE = 0;

    public ShareFragment() {
        super(SharedBindingInflater.INSTANCE, true);
    }

    @Override
    public final void bindViews(ViewBinding binding) {
        // showQrCode runs straight away from the cache and does not wait for this request to
        // finish.
        BindingFragment.fetchConfig(CollectionsKt.listOf("SHARES"), true, new FragmentLifecycleCallback(this, 0));
        showQrCode();
    }

    public final void showQrCode() {
        AppConfig appConfig = ConfigCache.appConfig;
        List shareConfigs = ConfigCache.shareConfigs;
        // An empty cache leaves the text, buttons and image exactly as they were.
        if (!shareConfigs.isEmpty()) {
            // Only the single config returned by first is shown and encoded.
            ShareConfig config = (ShareConfig) CollectionsKt.first(shareConfigs);
            String url = config.getUrl();
            ((FragmentSharedBinding) this.binding).urlText.setText(url);
            ((FragmentSharedBinding) this.binding).linkText.setText(config.getUrl());
            ((FragmentSharedBinding) this.binding).copyButton.setOnClickListener(new ShareCopyClickListener(this, config, 0));
            ((FragmentSharedBinding) this.binding).shareButton.setOnClickListener(new ShareCopyClickListener(this, config, 1));
            String qrContent = config.getUrl();
            Bitmap bitmap;
            // Render the share URL as a 1600x1600 QR code
            try {
                // UTF-8 lets non-ASCII URLs encode, H is the highest QR error-correction level,
                // and a margin of 1 keeps a one-module quiet zone.
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                if ("UTF-8".length() > 0) {
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                }
                if ("H".length() > 0) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, "H");
                }
                if ("1".length() > 0) {
                    hints.put(EncodeHintType.MARGIN, "1");
                }
                // The writer scales the code to fill the requested 1600 by 1600 pixels.
                BitMatrix matrix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 1600, 1600, hints);
                // 1600 * 1600 = 2,560,000 entries, one ARGB colour per pixel in row-major order.
                int[] pixels = new int[2560000];
                for (int y = 0; y < 1600; y++) {
                    for (int x = 0; x < 1600; x++) {
                        if (matrix.get(x, y)) {
                            // opaque black
                            pixels[y * 1600 + x] = -16777216;
                        } else {
                            // opaque white
                            pixels[y * 1600 + x] = -1;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
                // A stride of 1600 equals the width, so rows are read back-to-back with no gap.
                bitmap.setPixels(pixels, 0, 1600, 0, 0, 1600, 1600);
            } catch (WriterException e) {
                e.printStackTrace();
                // A null bitmap makes the check below skip the image update.
                bitmap = null;
            }
            if (bitmap != null) {
                ((FragmentSharedBinding) this.binding).qrCodeImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
