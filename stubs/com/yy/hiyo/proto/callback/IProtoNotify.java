// Stand-in for the app's proto notify listener.
package com.yy.hiyo.proto.callback;

public interface IProtoNotify<T> {
    String serviceName();

    void onNotify(T notify);
}
