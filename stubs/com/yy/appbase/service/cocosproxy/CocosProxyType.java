// Stand-in for the engine bridge's call events: each has the number a game calls it by.
package com.yy.appbase.service.cocosproxy;

public enum CocosProxyType {
    groupInterface,
    onGroupInterfaceCallback,
    showBannerAd,
    showBannerAdCallback,
    hideBannerAd,
    postGameResult,
    micStatusQueryCallBack;

    public int getEvent() {
        return ordinal() + 1;
    }
}
