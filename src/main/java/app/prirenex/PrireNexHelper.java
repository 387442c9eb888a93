/*
 * Advertises a short code on the local network through Android's NSD (DNS-SD) service, renders the
 * same code as a QR bitmap, and reports the device and model as JSON. Advertising happens only
 * when the API level is high enough and the app's cached settings contain the smart-login Enabled
 * option. The static registrations map is shared state: register adds a listener to it before
 * calling registerService, and removeRegistration unregisters that listener and drops it. The
 * listener's callbacks call unregister when registration fails or the system registers the service
 * under a different name, so these paths end up back in removeRegistration.
 */
package app.prirenex;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.Utility;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrireNexHelper {
    private static final String TAG = PrireNexHelper.class.getCanonicalName();

    /**
     * Keyed by code; an entry means registerService was called for that code and not yet undone,
     * which is what makes repeated register calls for the same code no-ops.
     */
    private static HashMap<String, NsdManager.RegistrationListener> registrations =
            new HashMap<String, NsdManager.RegistrationListener>();

    /**
     * Builds a two-key JSON object from Build fields; if put throws, the fields added so far are
     * still returned.
     */
    public static String getDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            device.put("device", Build.DEVICE);
            device.put("model", Build.MODEL);
        } catch(JSONException e) {
            // Ignore, this should never happen
        }

        return device.toString();
    }

    /**
     * Returns false without touching NSD when the feature is unavailable; otherwise returns
     * register's result, which is true.
     */
    public static boolean tryRegister(String code) {
        if (isAvailable()) {
            return register(code);
        } else {
          return false;
        }
    }

    public static boolean isAvailable() {
        // Both conditions must hold: API 16 or higher, where NsdManager exists, and the app
        // settings cached by the SDK list SmartLoginOption.Enabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId()).getSmartLoginOptions().contains(SmartLoginOption.Enabled);
    }

    /**
     * Encodes the code as a 200x200 QR matrix with a quiet margin of 2 modules, then copies it
     * into a bitmap; returns null if encoding throws WriterException.
     */
    public static Bitmap createQrCode(String code) {
        Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        final int QR_IMAGE_SIZE = 200;
        hintMap.put(EncodeHintType.MARGIN, 2);
        Bitmap bitmap = null;
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(code, BarcodeFormat.QR_CODE, QR_IMAGE_SIZE, QR_IMAGE_SIZE, hintMap);

            // Uses the matrix's own dimensions, so the pixel buffer always matches what the writer
            // produced.
            int height = bitMatrix.getHeight();
            int width = bitMatrix.getWidth();
            // Row-major buffer indexed as y * width + x; for a 200x200 matrix that is 40000 ints,
            // and pixel (3, 2) lands at 2 * 200 + 3 = 403.
            int[] pixels = new int[height * width];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the buffer has no row padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException ignored) {
        }
        return bitmap;
    }

    /**
     * Unknown codes are ignored because removeRegistration only acts on a stored listener.
     */
    public static void unregister(String code) {
        removeRegistration(code);
    }

    /**
     * Registers an NSD service advertising the given code for QR code scanning.
     * Registration completes asynchronously; unregister(code) removes it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static boolean register(final String code) {
        if (registrations.containsKey(code)) {
            // No-op if we are already registered
            return true;
        }

        // Dots in the SDK version are replaced with '|' before it is formatted into the user
        // agent, which is then combined with the code into the exact name checked in
        // onServiceRegistered.
        String userAgent = String.format(
                "", "android", FacebookSdk.getSdkVersion().replace('.', '|'));
        final String serviceName = String.format("", "", userAgent, code);

        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceType("_fb._tcp.");
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setPort(80);

        // Looks up NsdManager through the SDK's application context rather than a caller-supplied
        // one.
        NsdManager nsdManager = (NsdManager) FacebookSdk
                .getApplicationContext().getSystemService(Context.NSD_SERVICE);
        NsdManager.RegistrationListener registrationListener =
                new NsdManager.RegistrationListener() {

                    @Override
                    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                        if (!serviceName.equals(serviceInfo.getServiceName())) {
                            // The service name was changed at registration, so take the
                            // registration down.
                            unregister(code);
                        }
                    }

                    @Override
                    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                        // Dropping the entry here lets a later tryRegister with the same code try
                        // again instead of being treated as already registered.
                        unregister(code);
                    }

                    @Override
                    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                    }

                    @Override
                    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    }

                };

        // Stored before registerService so that callbacks, which arrive asynchronously, can find
        // and remove the entry, and so that a second register call for the same code returns
        // early.
        registrations.put(code, registrationListener);
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
        // Returns true as soon as the request is issued; failure only shows up later through
        // onRegistrationFailed.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void removeRegistration(String code) {
        NsdManager.RegistrationListener listener = registrations.get(code);
        if (listener != null) {
            NsdManager nsdManager = (NsdManager) FacebookSdk
                    .getApplicationContext().getSystemService(Context.NSD_SERVICE);

            try {
                // Called for listeners whose registration failed or was renamed, in which case
                // NsdManager may reject the listener.
                nsdManager.unregisterService(listener);
            } catch (IllegalArgumentException ex) {
                // The listener may no longer be registered; log it and go on.
                Utility.logd(TAG, ex);
            }

            // Removed even when unregisterService threw, so the map never keeps a listener that
            // cannot be unregistered.
            registrations.remove(code);
        }
    }

}
