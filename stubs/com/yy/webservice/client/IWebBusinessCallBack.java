// Stand-in for the web service's page life callback.
package com.yy.webservice.client;

public interface IWebBusinessCallBack {
    void onWebBusinessCreated(IWebBusinessHandler handler);

    void onWebBusinessDestroyed(IWebBusinessHandler handler);
}
