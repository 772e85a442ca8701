// Stand-in for the dynamic resource loader's callback.
package com.yy.hiyo.dyres.api;

public interface IDRCallback {
    void onSucceed(String path);

    void onFailed(String msg);
}
