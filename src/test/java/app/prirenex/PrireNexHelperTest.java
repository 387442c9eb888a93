/*
 * Exercises three jobs of the helper under Robolectric: device info serialized as JSON, a QR
 * bitmap for a code, and network service registration gated by the Facebook app settings. The QR
 * test encodes the same ZXing matrix at 200 by 200 with margin 2 and compares every pixel, so any
 * change of size, margin or colours fails. The registration test switches the Facebook application
 * id between three values and reads the shadow NsdManager to see whether a listener is held.
 */
package app.prirenex;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNsdManager;

@RunWith(RobolectricTestRunner.class)
public class PrireNexHelperTest {
    @Test
    public void givesDeviceInfoAsJson() throws Exception {
        // Only the device and model fields are checked, each against the Build constants of the
        // running environment.
        JSONObject info = new JSONObject(PrireNexHelper.getDeviceInfo());
        assertEquals(Build.DEVICE, info.getString("device"));
        assertEquals(Build.MODEL, info.getString("model"));
    }

    @Test
    public void drawsTheCodesQrPattern() throws Exception {
        Bitmap bitmap = PrireNexHelper.createQrCode("1234");
        // The matrix uses the same size and margin as the bitmap so that each of the 40,000 pixels
        // can be compared: black where the matrix bit is set, white elsewhere.
        BitMatrix m = new QRCodeWriter().encode("1234", BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.MARGIN, 2));
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++)
                assertEquals(m.get(x, y) ? Color.BLACK : Color.WHITE, bitmap.getPixel(x, y));
    }

    /**
     * Builds a service info of type _fb._tcp. to look up the listener the shadow holds for it;
     * null means no registration is active.
     */
    private static NsdManager.RegistrationListener registered(ShadowNsdManager nsd) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("");
        info.setServiceType("_fb._tcp.");
        return nsd.getRegistrationListener(info);
    }

    @Test
    public void registersOnlyWhenSmartLoginIsEnabled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FacebookSdk.sdkInitialize(app);
        ShadowNsdManager nsd = Shadows.shadowOf((NsdManager) app.getSystemService(Context.NSD_SERVICE));
        FacebookSdk.setApplicationId("unknown-app");
        // An application id with no fetched settings must not register.
        assertFalse(PrireNexHelper.tryRegister("code"));
        FacebookSdk.setApplicationId("confirm-app");
        // A seamless_login value of 2 is still refused; only the settings with 3 below lead to
        // registration.
        FetchedAppSettingsManager.parseAppSettingsFromJSON("confirm-app", new JSONObject("{\"seamless_login\":2}"));
        assertFalse(PrireNexHelper.tryRegister("code"));
        assertNull(registered(nsd));

        FacebookSdk.setApplicationId("smart-app");
        FetchedAppSettingsManager.parseAppSettingsFromJSON("smart-app", new JSONObject("{\"seamless_login\":3}"));
        assertTrue(PrireNexHelper.tryRegister("code"));
        // The listener appears only after the main looper runs.
        ShadowLooper.idleMainLooper();
        NsdManager.RegistrationListener listener = registered(nsd);
        assertNotNull(listener);
        // A second call for the same code reports success but keeps the same listener instead of
        // registering again.
        assertTrue(PrireNexHelper.tryRegister("code"));
        assertSame(listener, registered(nsd));
        // unregister removes the listener from the shadow, so the lookup gives null again.
        PrireNexHelper.unregister("code");
        assertNull(registered(nsd));
    }
}
