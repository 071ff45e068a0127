// Stand-in for okhttputils (com.lzy.okhttputils, not served): only the application context it hands out.
package com.lzy.okhttputils;

import android.content.Context;

public class OkHttpUtils {
    private static Context context;

    /** The running application. */
    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return context;
    }
}
