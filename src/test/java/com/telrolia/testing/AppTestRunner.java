/*
 * Builds on the class-loader configuration Robolectric would make for each test method and adds a
 * single exclusion, so that stubs.server classes come from the ordinary class loader and their
 * statics exist only once.
 */
package com.telrolia.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the replacement server loaded once for the whole JVM rather than once per
 * sandbox: its ports and data are shared by every test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starting from super's configuration for this method keeps every other Robolectric
        // instrumentation setting unchanged.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .build();
    }
}
