package com.sellevex.toolkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceInfoUtil {

    public enum Feature {
        CAMERA(PackageManager.FEATURE_CAMERA);

        private final String mName;

        Feature(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    public static boolean hasFeature(Context context, Feature feature) {
        return context.getPackageManager().hasSystemFeature(feature.getName());
    }

    public static Device getDevice() {
        return new Device(Build.MODEL, Build.MANUFACTURER);
    }

    /**
     * One "name: value" line each for the device, the OS, the screen, the locale and the app
     * version.
     */
    public static String getDeviceInfoAsString(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "Model: " + Build.MODEL + "\n"
                + "Manufacturer: " + Build.MANUFACTURER + "\n"
                + "Brand: " + Build.BRAND + "\n"
                + "Product: " + Build.PRODUCT + "\n"
                + "OS version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Screen: " + metrics.widthPixels + "x" + metrics.heightPixels + " px, density " + metrics.density + "\n"
                + "Locale: " + Locale.getDefault() + "\n"
                + "App version: " + AppInfoUtil.getVersionName(context) + " (" + AppInfoUtil.getVersionCode(context) + ")";
    }

    public static class Device {
        private final String mModel;
        private final String mManufacturer;

        Device(String model, String manufacturer) {
            mModel = model;
            mManufacturer = manufacturer;
        }

        public String getModel() {
            return mModel;
        }

        public String getManufacturer() {
            return mManufacturer;
        }
    }
}
