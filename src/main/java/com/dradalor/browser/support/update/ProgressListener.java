/*
 * Reports bytes read so far, the total size (negative when unknown), and whether the stream has
 * ended.
 */
package com.dradalor.browser.support.update;

public interface ProgressListener {
    void onProgress(final long current, final long total, final boolean done);
}
