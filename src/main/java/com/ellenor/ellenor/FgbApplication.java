/*
 * Sets up process-wide state when the app starts: onCreate stores the application in AppContext,
 * then configures crash reporting, feedback, logging, the loader view and the default toString
 * style. It then initializes the Services, user and location singletons, push messaging and
 * version tracking, and opens IntroActivity on the first launch that VersionManager reports. It
 * finishes by initializing Intercom. The static getContext reads back the context stored by
 * AppContext.init, so anything calling it depends on onCreate having run that step.
 */
package com.ellenor.ellenor;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.CrashlyticsListener;
import com.ellenor.ellenor.gui.activities.IntroActivity;
import com.ellenor.ellenor.managers.GcmManager;
import com.ellenor.ellenor.managers.IntercomManager;
import com.ellenor.ellenor.managers.LocationManager;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.services.Services;
import com.sellevex.toolkit.managers.VersionManager;
import com.sellevex.toolkit.twig.LogLevel;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.ui.AppContext;
import com.sellevex.toolkit.ui.LoaderView;
import com.sellevex.toolkit.utils.AppInfoUtil;
import com.sellevex.toolkit.utils.DeviceInfoUtil;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import io.fabric.sdk.android.Fabric;

import org.apache.commons.lang3.builder.StandardToStringStyle;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FgbApplication extends MultiDexApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        // getContext, which is used below for VersionManager, returns the context AppContext
        // holds, so this call has to come before it.
        AppContext.init(this);

        // Crash reporting is set up before the other libraries, so in non-release builds Fabric is
        // already running for the rest of onCreate.
        initializeCrashlogLib();
        initUserVoice();
        initializeLogingLib();
        initializeLoaderViewLib();
        initializeToStringBuilderLib();

        InitializeManagers();

        GcmManager.getInstance().init();

        // This initialization comes before isAppFirstLaunch, which is asked of the same singleton
        // on the next line.
        VersionManager.getInstance().initialize(getContext(), AppInfoUtil.getVersionName(getContext()));

        if (VersionManager.getInstance().isAppFirstLaunch()) {
            startIntroOnFirstLaunch();
        }

        IntercomManager.getInstance().initialize(this);
    }

    private void startIntroOnFirstLaunch() {
        Intent i = new Intent();
        i.setClass(this, IntroActivity.class);
        // An Application is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start
        // an activity from such a context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void initUserVoice() {
        Config config = new Config("feedback.example");
        config.setForumId(0);
        UserVoice.init(config, this);
    }

    /**
     * Is log activated
     *
     * @return true if we display logs, false otherwise
     */
    public static boolean isLogActivated() {
        // This is hard-coded false, so initializeLogingLib builds Twig with logging disabled even
        // though the minimum level is VERBOSE.
        return false;
    }

    /**
     * Get context
     *
     * @return Application context
     */
    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * Initialize the managers
     */
    private void InitializeManagers() {
        Services.getInstance().initialize();
        UserManager.getInstance().initialize();
        LocationManager.getInstance().initialize();
    }

    /**
     * ToStringBuilder lib
     */
    private void initializeToStringBuilderLib() {
        StandardToStringStyle toStringStyle = new StandardToStringStyle();
        toStringStyle.setUseShortClassName(true); //Use short class name instead of fully qualified name
        toStringStyle.setUseFieldNames(true); //Display field names
        toStringStyle.setNullText("_"); //How to represent null objects
        // Array contents start and end with a bracket plus a line break, so arrays print across
        // several lines.
        toStringStyle.setArrayStart("[\n");
        toStringStyle.setArrayEnd("]\n");
        // This becomes the default for ToStringBuilder and ReflectionToStringBuilder calls made
        // without a style, such as the toString methods of the answer classes.
        ToStringBuilder.setDefaultStyle(toStringStyle);
    }

    /**
     * LoaderView Lib
     */
    private void initializeLoaderViewLib() {
        LoaderView.Conf mLoaderViewConf = new LoaderView.Conf(
                getString(R.string.fgb__success), R.drawable.fgb__ic_big_check_done,
                getString(R.string.fgb__error_default_message), R.drawable.fgb__ic_big_cross,
                getString(R.string.fgb__misc_loading), getResources().getColor(R.color.fgb__secondary));
        LoaderView.setDefaultConfig(mLoaderViewConf);
    }

    /**
     * Crashlog lib
     */
    private void initializeCrashlogLib() {
        // Crashlytics runs only when the build type is not release, and release builds skip Fabric
        // and the device keys entirely.
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            Fabric.with(this, new Crashlytics.Builder().listener(new CrashlyticsListener() {
                @Override
                public void crashlyticsDidDetectCrashDuringPreviousExecution() {

                }
            }).build());
            DeviceInfoUtil.Device device = DeviceInfoUtil.getDevice();
            // The model, the manufacturer and a full device description are attached as custom
            // keys to crash reports.
            Crashlytics.setString("model", device.getModel());
            Crashlytics.setString("manufacturer", device.getManufacturer());
            Crashlytics.setString("Device info", DeviceInfoUtil.getDeviceInfoAsString(this));
        }
    }

    /**
     * Loging lib
     */
    private void initializeLogingLib() {
        new Twig.Builder()
                .showFullyQualifiedClassNames(false)
                .setMaxStackEntries(1)
                .setMinimumLogLevel(LogLevel.VERBOSE)
                .enable(isLogActivated())
                .build();
    }
}
