/*
 * Rows asked for per page of the hot-video list.
 */
package shared.core.base.common.util;

import android.content.Context;

public class PageSizeUtil {

    public static final int PAGE_SIZE = 10;

    public static int getPageSize(Context context) {
        return PAGE_SIZE;
    }
}
