// Stand-in for the server connection's answer callback.
package com.yy.hiyo.proto.callback;

import com.squareup.wire.AndroidMessage;

public interface IProtoCallback<T extends AndroidMessage> {
    void onResponse(T res);

    boolean retryWhenError(boolean isTimeout, String reason, int code);

    boolean retryWhenTimeout(boolean reLogin);
}
