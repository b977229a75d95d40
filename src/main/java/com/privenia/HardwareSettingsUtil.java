/*
 * Reads and changes device radio and display settings through one static Activity, context, which
 * must be set before any method other than the two Bluetooth ones is called. Each Is or Get method
 * queries the matching system service or settings table. Each toggle reads the current state and
 * asks for the opposite. For GPS, and for airplane mode from API 17, the matching settings screen
 * is opened with request code 100 instead. Mobile data is switched by reflection on the
 * connectivity manager's internal service.
 */
package com.privenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HardwareSettingsUtil {

    public static Activity context;

    public static boolean IsWifiOn() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
    }

    public static void toggleWifi() {
        // Wifi that is enabling, disabling or in an unknown state counts as off, so in those
        // states the call requests enabling.
        boolean onOff = IsWifiOn();
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(!onOff);
    }

    public static void openGPSSettingsIntent() {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivityForResult(myIntent, 100);
    }

    public static boolean IsGPSOn() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean IsBluetoothOn() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null)
            return (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON);
        return false;
    }

    public static void toggleBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // Only the settled ON and OFF states are acted on; during TURNING_ON or TURNING_OFF
            // the call does nothing.
            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
                bluetoothAdapter.disable();
            else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
                bluetoothAdapter.enable();
        }
    }

    public static boolean IsDataNetworkOn() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) return true;
        return false;
    }

    public static void toggleDataNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final String methodName = "setMobileDataEnabled",
                    className = cm.getClass().getName(), fieldName = "mService";
            // The field mService, declared on the runtime class of the ConnectivityManager, is
            // made accessible to reach its internal service object.
            Field f = Class.forName(className).getDeclaredField(fieldName);

            f.setAccessible(true);

            Object iConnectivityManager = f.get(cm);
            Class managerClass = Class.forName(iConnectivityManager.getClass().getName());
            // setMobileDataEnabled(boolean) is looked up on the service object's class and invoked
            // with the opposite of the current data state. Every reflection exception is caught
            // and dropped, so a failure returns silently.
            Method m = managerClass.getDeclaredMethod(methodName, boolean.class);

            m.setAccessible(true);
            m.invoke(iConnectivityManager, !IsDataNetworkOn());
        } catch (ClassNotFoundException cnfe) {
        } catch (IllegalArgumentException iae) {
        } catch (IllegalAccessException iae) {
        } catch (NoSuchMethodException nsme) {
        } catch (NoSuchFieldException nsfe) {
        } catch (InvocationTargetException ite) {
        }
    }

    public static boolean isAirplaneModeOn() {

        // Any nonzero value means on; a missing setting defaults to 0, which means off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void toggleAirplaneMode() {
        // From API 17 only the settings screen is opened, and the user makes the change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            context.startActivityForResult(intent, 100);
        }
        else {
            // toggle airplane mode
            int airplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1? 0 : 1;
            // Below API 17 the flag is flipped directly: 1 becomes 0 and any other value becomes
            // 1.
            Settings.System.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, airplaneMode);

            // Broadcast the new state
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            // The state extra carries true when the new value is 1, so receivers of the broadcast
            // see the new state.
            intent.putExtra("state", airplaneMode!= 0);
            context.sendBroadcast(intent);
        }
    }

    public static int getScreenLockTimeout() {
        // If the setting is missing, 0 is returned.
        int Timeout=0;
        try {
            Timeout = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return Timeout;
    }

    public static void setScreenLockTimeout(int newTimeout) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT,
                newTimeout);
    }

    public static int GetScreenLevel() {
        // If the setting is missing, brightness 1 is used, which ends as level 1.
        int curBrightnessValue=1;
        try {
            curBrightnessValue = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Brightness from 0 to 255 is scaled to a percent and rounded up, then cut down to a
        // multiple of ten, with 1 as the floor. For example, 128 gives ceil(50.2)=51 and then 50,
        // while 20 gives 8, then 0, then 1.
        int curLevel = (int) Math.ceil(curBrightnessValue / 2.55);
        curLevel = curLevel/10*10;
        if (curLevel<1) curLevel =1;
        return curLevel;
    }
}
