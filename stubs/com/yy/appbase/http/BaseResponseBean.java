// Stand-in for the app's server answer envelope: a result code, a message and the data.
package com.yy.appbase.http;

public class BaseResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
