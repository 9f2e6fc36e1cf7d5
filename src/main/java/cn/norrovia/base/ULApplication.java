/*
 * Stores the running Application in a static field during onCreate, so code without a Context,
 * such as ULConfig, can reach its assets.
 */
package cn.norrovia.base;

import android.app.Application;

public class ULApplication extends Application {
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Application getApplication() {
        return application;
    }
}
