// Stand-in for the app's web page service: keeps the pages opened; closing the top page tells the registered callbacks.
package com.yy.appbase.service;

import com.yy.webservice.WebEnvSettings;
import com.yy.webservice.client.IWebBusinessCallBack;
import com.yy.webservice.client.IWebBusinessHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultWebService implements IWebService {
    public final List<WebEnvSettings> pages = new CopyOnWriteArrayList<>();
    private final List<IWebBusinessCallBack> callBacks = new CopyOnWriteArrayList<>();
    private final IWebBusinessHandler handler = new IWebBusinessHandler() {
    };

    @Override
    public void loadUrl(WebEnvSettings settings) {
        pages.add(settings);
    }

    @Override
    public void registerWebBusiness(IWebBusinessCallBack callBack) {
        callBacks.add(callBack);
        callBack.onWebBusinessCreated(handler);
    }

    public void closePage() {
        if (!pages.isEmpty()) {
            pages.remove(pages.size() - 1);
            for (IWebBusinessCallBack callBack : callBacks) {
                callBack.onWebBusinessDestroyed(handler);
            }
            callBacks.clear();
        }
    }
}
