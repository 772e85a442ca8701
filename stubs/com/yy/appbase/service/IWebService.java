// Stand-in for the app's web page service.
package com.yy.appbase.service;

import com.yy.webservice.WebEnvSettings;
import com.yy.webservice.client.IWebBusinessCallBack;

public interface IWebService {
    void loadUrl(WebEnvSettings settings);

    void registerWebBusiness(IWebBusinessCallBack callBack);
}
