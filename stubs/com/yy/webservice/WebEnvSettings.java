// Stand-in for the web service's page settings.
package com.yy.webservice;

public class WebEnvSettings {
    public String url;
    public boolean usePageTitle;
    public boolean isFullScreen;
    public boolean disablePullRefresh;
    public int backBtnResId;
    public int webviewFeature;
    public int orientation;
}
