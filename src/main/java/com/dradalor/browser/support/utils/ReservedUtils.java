/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradalor.browser.support.utils;

public class ReservedUtils {
}
