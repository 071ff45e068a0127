/*
 * Sets up app-wide state when the process starts. onCreate records the Application object for
 * getInstance and starts tracking activities through lifecycle callbacks. It then starts the IM
 * kit and the push service. Activities join the list when created and leave it when destroyed, so
 * exitApp sees only the ones still alive.
 */
package test.jimei;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import test.tencent.qcloud.tim.uikit.TUIKit;
import test.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * Starts the chat kit and the push service, and keeps the open activities so exitApp can close
 * them all.
 */
public class MyApplication extends Application {
    /**
     * App id of the IM service, given to TUIKit.init.
     */
    private static final int SDKAPPID = 0;
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    /**
     * Only the lifecycle callbacks and exitApp touch this list, and an activity leaves it only
     * through onActivityDestroyed, never through exitApp itself.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        TUIKit.init(this, SDKAPPID, TUIKitConfigs.getConfigs());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        // The loop walks a copy because each finish leads to onActivityDestroyed removing that
        // activity, which would change the list during the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
