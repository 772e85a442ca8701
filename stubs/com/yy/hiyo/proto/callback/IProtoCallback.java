// Stand-in for the app's proto request callback.
package com.yy.hiyo.proto.callback;

public interface IProtoCallback<T> {
    void onResponse(T response);

    boolean retryWhenTimeout(boolean interrupted);

    boolean retryWhenError(boolean interrupted, String reason, int code);
}
