package com.ellenor.ellenor;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
