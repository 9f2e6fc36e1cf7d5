// Stand-in for the 233 ad SDK's init callback (the real SDK is an ad service, not rebuilt here).
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
