// Stand-in for a server protocol notification listener.
package com.yy.hiyo.proto.callback;

public interface IProtoNotify<T> {
    String serviceName();

    void onNotify(T notify);
}
