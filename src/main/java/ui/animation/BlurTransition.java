package ui.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import style.AnimationStyle;

/**
 * Blur implementation.
 * Use render script to blur the bitmap and set it as the view background.
 */
public final class BlurTransition extends TransitionBase
{
    /** @var Bitmap The cover bitmap instance. */
    public Bitmap bitmap;
    /** @var int The cover mask color. */
    public int color;
    /** @var boolean Using tint color. */
    public boolean tint;

    /**
     * Prepare and initialize the animation transition.
     */
    @Override
    public void reset()
    {
        // bitmap must be set before reset. source is the same object, so the blurred pixels
        // overwrite the input bitmap in place.
        final Context context = view.getContext();
        final Bitmap source = bitmap;
        RenderScript script = null;
        try {
            script = RenderScript.create(context);
            script.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation input = Allocation.createFromBitmap(script, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation output = Allocation.createTyped(script, input.getType());
            // U8_4 expects four 8-bit channels per pixel, so the bitmap must use a matching
            // 4-channel format such as ARGB_8888.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            blur.setInput(input);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25. The radius is fixed at 10
            // here.
            blur.setRadius(10f);
            blur.forEach(output);
            output.copyTo(source);
        } finally {
            // The RenderScript context is destroyed even if blurring throws, which releases its
            // resources.
            if (script != null) {
                script.destroy();
            }
        }

        final Drawable drawable = new BitmapDrawable(view.getResources(), source);
        if (tint) {
            // SRC_OVER paints the mask color over the blur. An opaque color hides the blurred
            // image entirely.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
        view.setBackground(drawable);
    }

    /**
     * Show animation, nothing to do.
     */
    @Override
    public void show() {
    }

    /**
     * Hide animation, nothing to do.
     */
    @Override
    public void hide() {
    }

    /**
     * {@inheritDoc}
     */
    public BlurTransition(final View view, final int duration, final AnimationStyle style)
    {
        super(view, duration, style);
    }
}
