// Stand-in for the app server's answer: a code (0 is success), a message and the data.
package com.yy.appbase.http;

public class BaseResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
