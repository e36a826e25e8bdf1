package com.mivavik.wifi;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.net.URL;
import java.util.ArrayList;

/**
 * Robolectric's runner, with the project's own com.sun classes (the ad SDK and its stand-ins)
 * loaded in the sandbox. Robolectric leaves every com.sun class to the JVM's loader, whose
 * android.content.Context is not the sandbox's, so calling them fails with a LinkageError.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Also keeps this configuration (and its sandbox) apart from the plain runner's.
        b.doNotAcquireClass(AppTestRunner.class.getName());
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
                new ArrayList<>(b.instrumentedPackages), new ArrayList<>(b.instrumentedClasses),
                b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return isProjectClass(name) || super.shouldAcquire(name);
            }
        };
    }

    /** A com.sun class built from this project's sources (not the JDK's). */
    static boolean isProjectClass(String name) {
        if (!name.startsWith("com.sun.")) {
            return false;
        }
        URL url = AppTestRunner.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
        return url != null && "file".equals(url.getProtocol());
    }
}
