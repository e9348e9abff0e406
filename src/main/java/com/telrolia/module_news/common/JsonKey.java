/*
 * An empty class that declares no fields, constants or methods.
 */
package com.telrolia.module_news.common;

public class JsonKey {
}
