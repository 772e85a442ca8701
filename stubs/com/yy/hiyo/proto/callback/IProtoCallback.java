// Stand-in for the server connection's answer callback.
package com.yy.hiyo.proto.callback;

import com.squareup.wire.AndroidMessage;

public interface IProtoCallback<T extends AndroidMessage> {
    void onResponse(T response);

    boolean retryWhenTimeout(boolean interrupted);

    boolean retryWhenError(boolean interrupted, String reason, int code);
}
