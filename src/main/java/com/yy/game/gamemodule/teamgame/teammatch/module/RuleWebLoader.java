/*
 * Opens a rule web page as a Runnable. It builds web settings for the given URL and orientation,
 * loads them through the web service, and registers a callback that reports a
 * click_return_game_rule event when the web business is destroyed. If no web service is available,
 * nothing is loaded or registered.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.service.IWebService;
import com.yy.game.R;
import com.yy.webservice.WebEnvSettings;
import com.yy.webservice.client.IWebBusinessCallBack;
import com.yy.webservice.client.IWebBusinessHandler;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class RuleWebLoader implements Runnable {
    private final TeamMatchWindowController controller;
    private final String url;
    private final int orientation;

    RuleWebLoader(TeamMatchWindowController controller, String url, int orientation) {
        this.controller = controller;
        this.url = url;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        WebEnvSettings settings = new WebEnvSettings();
        settings.url = url;
        settings.usePageTitle = true;
        settings.isFullScreen = false;
        settings.disablePullRefresh = true;
        settings.backBtnResId = R.drawable.icon_nav_back;
        settings.webviewFeature = 1;
        settings.orientation = orientation;
        // The web service is looked up on each run, not cached.
        IWebService webService = controller.getServiceManager().getService(IWebService.class);
        if (webService != null) {
            webService.loadUrl(settings);
            webService.registerWebBusiness(new IWebBusinessCallBack() {
                // Creation of the web business is ignored; only its destruction triggers the
                // statistics event.
                @Override
                public void onWebBusinessCreated(IWebBusinessHandler handler) {

                }

                @Override
                public void onWebBusinessDestroyed(IWebBusinessHandler handler) {
                    HiidoStatis.reportEvent(controller.createHiidoEvent("click_return_game_rule"));
                }
            });
        }
    }
}
