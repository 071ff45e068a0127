// Stand-in for okhttputils (com.lzy.okhttputils, not served): only the application context it hands out.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

public class OkHttpUtils {
    private static Context context;

    public static void init(Application app) {
        context = app;
    }

    /** The application given to init, else the running application. */
    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("OkHttpUtils.init() was not called", e);
            }
        }
        return context;
    }
}
