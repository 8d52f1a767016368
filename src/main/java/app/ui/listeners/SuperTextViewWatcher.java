/*
 * TextWatcher for a SuperTextView whose three callbacks each return at once, so attaching it has
 * no effect on the text or the view.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.allen.library.SuperTextView;

public final class SuperTextViewWatcher implements TextWatcher
{
    public final SuperTextView textView;

    public SuperTextViewWatcher(final SuperTextView textView) {
        this.textView = textView;
    }

    // Text changes need no handling.
    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    /**
     * The three ints follow the TextWatcher contract: start, count and after.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
