package com.alralix.club;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the stand-in backend (package backend) left to the JVM's own class loader, so that
 * tests see the one server that the surefire listener started, and its state. Each test starts from the
 * backend's seed data.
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
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
