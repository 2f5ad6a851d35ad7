/*
 * Keeps the last Activity passed to init in a single static field.
 */
package jp.norvovik.app.android.util;

import android.app.Activity;

public class UtilityAndroid {
    private static Activity sActivity = null;

    public static void init(Activity activity) {
        sActivity = activity;
    }
}
