// Stand-in for the app's common result callback.
package com.yy.appbase.callback;

public interface ICommonCallback<T> {
    void onSuccess(T data, Object... ext);

    void onFail(int code, String msg, Object... ext);
}
