/*
 * Shows one notice in a centred popup. onCreate finds the title, content and date views in
 * notice_layout and fills them from the notice given at construction. The content is parsed as
 * HTML, so its tags become styled text, while the title and date are shown as plain strings.
 */
package com.star.rstar.ui.mainnavigation.notice;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.star.rstar.R;
import com.star.rstar.models.api.NoticeConfig;

public final class NoticePopup extends CenterPopupView {
    /**
     * Must not be null, because onCreate() reads its title, content and date directly.
     */
    public final NoticeConfig notice;

    public NoticePopup(Context context, NoticeConfig notice) {
        super(context);
        this.notice = notice;
    }

    public final NoticeConfig getData() {
        return notice;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public final void onCreate() {
        // None of these lookups is null-checked, so a missing id throws at the matching setText.
        TextView titleView = (TextView) findViewById(R.id.notice_title);
        TextView contentView = (TextView) findViewById(R.id.notice_content);
        TextView dateView = (TextView) findViewById(R.id.notice_date);
        NoticeConfig notice = this.notice;
        titleView.setText(notice.getTitle());
        contentView.setText(Html.fromHtml(notice.getContent()));
        dateView.setText(notice.getDate());
    }
}
