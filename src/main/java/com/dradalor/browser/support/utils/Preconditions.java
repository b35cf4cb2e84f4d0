/*
 * Throws a RuntimeException for a null argument and otherwise returns without doing anything.
 */
package com.dradalor.browser.support.utils;

import androidx.annotation.Nullable;

public class Preconditions {

    public Preconditions() {
    }

    public static void checkNotNull(@Nullable Object object) {
        if (object == null) {
            throw new RuntimeException("Object must not be null");
        }
    }
}
