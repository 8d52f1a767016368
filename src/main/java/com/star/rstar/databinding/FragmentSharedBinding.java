/*
 * This class holds the root, the QR code image and four TextViews of fragment_shared as final
 * fields, each set once by the constructor. getRoot returns the root.
 */
package com.star.rstar.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of layout fragment_shared, built by app.binding.shared.SharedBindingInflater.
 */
public final class FragmentSharedBinding implements ViewBinding {
    public final LinearLayout rootView;
    // qrcode
    public final ShapeableImageView qrCodeImage;
    // shared_copy_btn_1
    public final TextView copyButton;
    // shared_copy_btn_2
    public final TextView shareButton;
    // shared_copy_url_1
    public final TextView urlText;
    // shared_copy_url_2
    public final TextView linkText;

    /**
     * The four TextViews come in a row and are matched by position, so the inflater's argument
     * order alone decides which button or text each field holds.
     */
    public FragmentSharedBinding(LinearLayout rootView, ShapeableImageView qrCodeImage, TextView copyButton, TextView shareButton, TextView urlText, TextView linkText) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.urlText = urlText;
        this.linkText = linkText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
