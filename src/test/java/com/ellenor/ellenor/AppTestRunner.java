package com.ellenor.ellenor;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server in stubs/, started once on this machine before the app
 * reads its base URLs (the ellenor.server setting).
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * Shared by the runner and every sandbox, which all see this one class.
     */
    public static class Host {
        public static final StubServer SERVER = StubServer.start(Integer.getInteger("ellenor.port", 0));

        static {
            System.setProperty("ellenor.server", SERVER.getBaseUrl());
        }
    }

    public static final StubServer SERVER = Host.SERVER;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Work a last test left running (a request, a registration) may have made singletons again: drop them before
     * the application is created.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(AppTestRunner.class).getMethod("forgetSingletons").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Each test creates the application anew, as a new process would: the singletons of the last one go.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            forgetSingletons();
            com.ellenor.ellenor.utils.CroutonToast.clearAll();
            de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        }
    }

    /**
     * Drops the app's singletons and its bus, as the end of the process would.
     */
    public static void forgetSingletons() {
        ReflectionHelpers.setStaticField(com.ellenor.ellenor.bus.BusProvider.class, "sBus", new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY));
        for (Class<?> type : new Class<?>[]{com.ellenor.ellenor.services.Services.class,
                com.ellenor.ellenor.services.AccountServices.class, com.ellenor.ellenor.services.BoxServices.class,
                com.ellenor.ellenor.services.UserServices.class, com.ellenor.ellenor.services.UserSearchService.class,
                com.ellenor.ellenor.network.SessionManager.class, com.ellenor.ellenor.managers.UserManager.class,
                com.ellenor.ellenor.managers.PreferencesManager.class, com.ellenor.ellenor.managers.LocationManager.class,
                com.ellenor.ellenor.managers.IntercomManager.class, com.ellenor.ellenor.managers.GcmManager.class,
                com.ellenor.ellenor.managers.CountryManager.class}) {
            ReflectionHelpers.setStaticField(type, "sSharedInstance", null);
        }
        ReflectionHelpers.setStaticField(com.sellevex.toolkit.managers.VersionManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(intercom.intercomsdk.Bridge.class, "instance", null);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(Host.class)
                .doNotAcquirePackage("stubserver")
                .build();
    }

    /**
     * Runs the main looper (where Retrofit hands back its answers) until the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
