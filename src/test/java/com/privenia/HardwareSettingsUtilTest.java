/*
 * Tests the static helpers of HardwareSettingsUtil. The helpers all read the shared static
 * context, which setUp points at a fresh activity before each test. Device state is arranged
 * through the system service shadows and then read back through the helpers. For settings that
 * can't be switched directly, the helpers open a settings screen for result with request code 100.
 */
package com.privenia;

import static com.privenia.HardwareSettingsUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.DalroLia.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HardwareSettingsUtilTest {

    @Before
    public void setUp() {
        // This assigns HardwareSettingsUtil's static context, reached through the wildcard static
        // import. The helpers read it, so it must be set before any of them is called.
        context = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void assertSettingsScreenOpened(String action) {
        // Settings screens are opened with startActivityForResult, which is why the
        // result-tracking queue is read here.
        ShadowActivity.IntentForResult opened = shadowOf(context).getNextStartedActivityForResult();
        assertEquals(action, opened.intent.getAction());
        assertEquals(100, opened.requestCode);
    }

    @Test
    public void wifiToggles() {
        // The check is relative, so it holds whatever the shadow's starting Wi-Fi state is.
        boolean wasOn = IsWifiOn();
        toggleWifi();
        assertEquals(!wasOn, IsWifiOn());
    }

    @Test
    public void bluetoothTogglesOnlyWhenOnOrOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        assertTrue(IsBluetoothOn());
        toggleBluetooth();
        assertFalse(IsBluetoothOn());
        toggleBluetooth();
        assertTrue(IsBluetoothOn());

        // In a transitional state such as TURNING_OFF, the toggle leaves the adapter as it is.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_OFF);
        toggleBluetooth();
        assertEquals(BluetoothAdapter.STATE_TURNING_OFF, adapter.getState());
    }

    @Test
    public void mobileDataStateAndToggleWithoutTheHiddenCall() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        assertTrue(IsDataNetworkOn());
        // The toggle leaves the telephony shadow's data state unchanged, so the reading stays
        // true.
        toggleDataNetwork();
        assertTrue(IsDataNetworkOn());
        shadowOf(telephony).setDataState(TelephonyManager.DATA_DISCONNECTED);
        assertFalse(IsDataNetworkOn());
    }

    @Test
    public void gpsStateAndSettingsScreen() {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(IsGPSOn());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(IsGPSOn());
        // GPS is not switched directly; the helper opens the location source settings screen.
        openGPSSettingsIntent();
        assertSettingsScreenOpened(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    @Test
    public void airplaneModeStateAndSettingsScreen() {
        // Airplane mode reads off by default.
        assertFalse(isAirplaneModeOn());
        ShadowSettings.setAirplaneMode(true);
        assertTrue(isAirplaneModeOn());
        // The toggle opens the airplane mode settings screen rather than writing the setting.
        toggleAirplaneMode();
        assertSettingsScreenOpened(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }

    @Test
    public void screenLockTimeoutIsZeroUntilWritten() {
        // A timeout that was never written reads as 0.
        assertEquals(0, getScreenLockTimeout());
        setScreenLockTimeout(30000);
        assertEquals(30000, getScreenLockTimeout());
    }

    @Test
    public void brightnessLevelIsATenthStepPercentAtLeastOne() {
        // With no brightness written, the level is raised to at least 1.
        assertEquals(1, GetScreenLevel());
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // 128 out of the system's 0–255 brightness range is about 50.2 percent, which gives 50.
        assertEquals(50, GetScreenLevel());
    }
}
