/*
 * Base class for every test here: AppTestRunner runs them, and after each test two @After methods
 * reset static library state by reflection so the next test's fresh application starts clean. Both
 * write private fields by name and therefore rely on ARouter and FileProvider keeping those field
 * names.
 */
package com.telrolia.testing;

import android.support.v4.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Base of the app's tests: Robolectric starts App as Android would, and ARouter, which keeps its
 * state in statics, starts afresh for the next test.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    /**
     * Clears the init flags of ARouter and of its _ARouter delegate, then calls Warehouse.clear.
     * The flags then read false and the route tables are empty when the next test's application
     * starts.
     */
    @After
    public void resetRouter() throws Exception {
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /** FileProvider caches the folders of the app it first served; each test's app has folders of its own. */
    @After
    public void resetFileProvider() throws Exception {
        // A new empty map replaces the cache, so folders resolved for this test's app are not
        // served to the next one.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Writes a field whatever its access modifier; passing null as the target object is what makes
     * Field.set address the static field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
