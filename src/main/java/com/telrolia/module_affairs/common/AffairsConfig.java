/*
 * Declares an empty configuration class that holds no fields, methods or state.
 */
package com.telrolia.module_affairs.common;

public class AffairsConfig {
}
