/*
 * String-like helpers that edit a StringBuilder in place or compare it with a String without
 * building a String first.
 */
package com.dradalor.browser.support.utils;

import androidx.annotation.NonNull;

public class StringBuilderUtils {
    private static final String SPACE = " ";
    private static final String EMPTY = "";

    /**
     * Replaces only the first occurrence; if find is absent, the builder is left unchanged.
     */
    public static void replaceFirst(@NonNull StringBuilder builder, @NonNull String find, @NonNull String replace) {
        int start = builder.indexOf(find);
        if (start >= 0) builder.replace(start, start + find.length(), replace);
    }

    /**
     * Removes only ' ' characters, not tabs or newlines. The length check ends the loop on an
     * empty builder, where lastIndexOf returns -1, which equals length - 1.
     */
    public static void trimSpaces(@NonNull StringBuilder builder) {
        while (builder.indexOf(SPACE) == 0) {
            builder.replace(0, 1, EMPTY);
        }
        while (builder.lastIndexOf(SPACE) == builder.length() - 1 &&
                builder.length() > 0) {
            builder.replace(builder.length() - 1,
                    builder.length(),
                    EMPTY);
        }
    }

    /**
     * indexOf scans the whole builder when the prefix isn't at position 0.
     */
    public static boolean startsWith(@NonNull StringBuilder builder, @NonNull String string) {
        return builder.indexOf(string) == 0;
    }

    public static boolean isEmpty(@NonNull StringBuilder builder) {
        return builder.length() == 0;
    }

    public static boolean contains(@NonNull StringBuilder builder,
                                   @NonNull String string) {
        return builder.indexOf(string) >= 0;
    }

    /**
     * Returns a new builder holding the characters from start up to, but not including, after, and
     * leaves the input unchanged. For "abcdef" with 1 and 4, cutting the tail gives "abcd" and
     * cutting the head gives "bcd".
     */
    @NonNull
    public static StringBuilder substring(@NonNull StringBuilder builder,
                                          int start,
                                          int after) {
        StringBuilder ret = new StringBuilder(builder);
        ret.replace(after, builder.length(), EMPTY);
        ret.replace(0, start, EMPTY);
        return ret;
    }

    /**
     * Compares the lengths first and then each character in turn, so no String is created.
     */
    public static boolean equalsContent(@NonNull StringBuilder builder,
                                        @NonNull String string) {
        int builderLen = builder.length();
        if (builderLen != string.length()) {
            return false;
        }
        for (int i = 0; i < builderLen; i++) {
            if (builder.charAt(i) != string.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
