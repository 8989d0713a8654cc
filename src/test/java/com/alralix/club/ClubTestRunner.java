package com.alralix.club;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the stand-in backend (package backend) left to the JVM's own class loader, so that
 * tests see the one server that the surefire listener started, and its state. Each test starts from the
 * backend's seed data, with FileProvider's cache of app folders emptied and ButterKnife's click gate open.
 */
public class ClubTestRunner extends RobolectricTestRunner {
    public ClubTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        backend.Rest.reset();
        backend.Shop.reset();
        // FileProvider caches each authority's roots statically, and each test has its own app folders.
        Field cache = sandbox.getRobolectricClassLoader().loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // ButterKnife shuts all @OnClick views after a click until a posted task opens them again; the
        // looper's queue is emptied between tests, so a click at the end of one test would shut them for the next.
        Field enabled = sandbox.getRobolectricClassLoader().loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
