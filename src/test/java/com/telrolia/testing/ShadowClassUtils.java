/*
 * Replaces ClassUtils.getFileNameByPackageName under Robolectric. For every class-path root that
 * contains the package folder, it lists the .class files directly inside that package, whether the
 * root is a directory or a jar, and returns their binary class names. Subpackages and non-class
 * files are left out.
 */
package com.telrolia.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * On a device ARouter finds its route tables by scanning the APK's dex files; here they are listed
 * from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Package "com.a.b" becomes the resource path "com/a/b". getResources returns one URL per
        // class-path entry holding that folder, so classes split across several jars or
        // directories are all found.
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles returns null when the path is not a readable directory; such a root
                // then adds nothing.
                File[] files = new File(url.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    addClass(classNames, path + "/" + file.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Keeps only direct entries. For the path "com/a", "com/a/X.class" has no
                    // slash after the prefix and is kept, while "com/a/sub/Y.class" has one and is
                    // skipped. Directory entries such as "com/a/" fail the .class test in
                    // addClass.
                    if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                        addClass(classNames, name);
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * Strips ".class" and turns slashes into dots, so "com/a/X$1.class" becomes "com.a.X$1";
     * nested classes are listed as names of their own.
     */
    private static void addClass(Set<String> classNames, String file) {
        if (file.endsWith(".class")) {
            classNames.add(file.substring(0, file.length() - ".class".length()).replace('/', '.'));
        }
    }
}
