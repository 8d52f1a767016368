// Stand-in for XPopup's ConfirmPopupView. Built in code: title, content and the two buttons.
// addInnerContent() adds them.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public boolean isHideCancel;
    public int bindLayoutId;
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    public void addInnerContent() {
        addContent();
    }

    /**
     * bindLayoutId is ignored and the panel is always built in code, while XPopup's
     * ConfirmPopupView inflates bindLayoutId when it is set.
     */
    @Override
    protected void addContent() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(40, 40, 40, 40);
        panel.setClickable(true);
        titleView = new TextView(getContext());
        contentView = new TextView(getContext());
        LinearLayout buttons = new LinearLayout(getContext());
        cancelButton = new Button(getContext());
        confirmButton = new Button(getContext());
        titleView.setTextColor(Color.BLACK);
        contentView.setTextColor(Color.DKGRAY);
        cancelButton.setTextColor(Color.BLACK);
        confirmButton.setTextColor(Color.BLACK);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        panel.addView(titleView);
        panel.addView(contentView);
        panel.addView(buttons);
        addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onCreate() {
        titleView.setText(title);
        contentView.setText(content);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        cancelButton.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.autoDismiss)) dismiss();
        });
    }
}
