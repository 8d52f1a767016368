/*
 * Opens the share tab as the demo user. Both URL fields must show the StandIn server's share
 * address, and the QR image must decode back to that same address with ZXing. The second copy
 * button must put the address on the clipboard and show a confirmation toast.
 */
package com.star.rstar.ui.mainnavigation.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.star.rstar.R;
import com.star.rstar.ui.mainnavigation.user.UserScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    @Test
    public void shareTabShowsUrlAndQrCodeAndCopiesIt() throws Exception {
        StandIn.start();
        Activity main = UserScreensTest.openMain();
        main.findViewById(R.id.main_nav_fx).performClick();
        // The expected address is built from the port the server got on this run, on localhost
        // over https.
        String url = "https://localhost:" + StandIn.server.port() + "/share";
        assertTrue(StandIn.await(() -> main.findViewById(R.id.shared_copy_url_1) != null
                && url.equals(((TextView) main.findViewById(R.id.shared_copy_url_1)).getText().toString()), 5000));
        assertEquals(url, ((TextView) main.findViewById(R.id.shared_copy_url_2)).getText().toString());

        // The QR bitmap's ARGB pixels are copied out and binarised, so QRCodeReader decodes what
        // is actually drawn.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());

        main.findViewById(R.id.shared_copy_btn_2).performClick();
        // The condition never holds, so this is only a short pause for the click's clipboard write
        // and toast.
        StandIn.await(() -> false, 100);
        assertEquals(url, UserScreensTest.clipboard());
        assertTrue(UserScreensTest.toast("分享地址已复制"));
    }
}
