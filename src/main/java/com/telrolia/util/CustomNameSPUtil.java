/*
 * Base class whose subclasses supply the preferences file name.
 */
package com.telrolia.util;

/**
 * SharedPreferences in a file that the subclass names.
 */
public abstract class CustomNameSPUtil {

    protected abstract String getFileName();
}
