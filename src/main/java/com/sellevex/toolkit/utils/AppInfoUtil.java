package com.sellevex.toolkit.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import junit.framework.Assert;

public class AppInfoUtil {

    /**
     * Get the package version name
     *
     * @param context the context
     * @return the package version name, or empty if there is a hard error
     */
    public static String getVersionName(Context context) {
        // Flags 0 request only the basic fields, which is enough for versionName and versionCode.
        return getPackageInfo(context) != null ? getPackageInfo(context).versionName : "";
    }

    /**
     * Get the package version code
     * @param context
     * @return version code, or 0 if there is a hard error
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context) != null ? getPackageInfo(context).versionCode : 0;
    }

    /**
     * Retrieve the package info for this application
     *
     * @param context
     * @return package info, or null if there is a hard error
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Returns true if the service is running
     *
     * @param service the service
     * @param context the context
     * @return true if it is running
     */
    public static boolean isServiceRunning(final Class<? extends Service> service, final Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the size cap on the returned list so no running service is left
        // out.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only the class name is compared, not the component's package.
            if (service.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the app is in foreground
     * @param context
     * @return true if the app is in foreground
     */
    public static boolean isForeground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // With no task visible, the app is not in the foreground.
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName cn = tasks.get(0).topActivity;
        String name = cn.getPackageName();
        return name.equals(context.getPackageName());
    }

    /**
     * Returns true if the application has been brought to the background,
     * i.e. the top activity of the running task is not one of this package's activities.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        // Throws AssertionFailedError when the permission is missing, before any task lookup.
        Assert.assertTrue(
                "App does not have GET_TASKS permission in manifest",
                PermissionChecker.hasPermission(context, Manifest.permission.GET_TASKS));
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // With no task visible, the app is reported as being in the background.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                // Only activities declared by this package are checked, matched by class name.
                for (ActivityInfo activity : pi.activities) {
                    if (topActivity.getClassName().equals(activity.name)) {
                        return false;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If this package's own info cannot be read, the app is treated as still in front.
                return false;
            }
        }
        return true;
    }

    /**
     * Get a snapshot of the RAM status
     * @return RamStatus
     */
    public static RamStatus getRamStatus() {
        final int sMegaByte = 1024 * 1024;
        // Integer division happens before the value becomes a double, so it is whole megabytes:
        // 5,767,168 bytes gives 5, not 5.5.
        double totalSizeMb = Runtime.getRuntime().totalMemory() / sMegaByte;
        double freeMb = Runtime.getRuntime().freeMemory() / sMegaByte;
        // Used is the current heap size minus its free part, e.g. 64 - 20 = 44; heap the runtime
        // has not yet reserved is not counted.
        double usedMb = totalSizeMb - freeMb;
        return new RamStatus(usedMb, totalSizeMb, freeMb);
    }

    /**
     * Current status of RAM
     */
    public static class RamStatus {
        private double mUsedMb;
        private double mTotalSizeMb;
        private double mFreeMb;

        RamStatus(double usedMb, double totalSizeMb, double freeMb) {
            this.mUsedMb = usedMb;
            this.mTotalSizeMb = totalSizeMb;
            this.mFreeMb = freeMb;
        }

        public double getUsedMb() {
            return mUsedMb;
        }

        public double getTotalSizeMb() {
            return mTotalSizeMb;
        }

        public double getFreeMb() {
            return mFreeMb;
        }
    }

}
