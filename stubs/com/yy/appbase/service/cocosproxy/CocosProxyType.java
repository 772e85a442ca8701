// Stand-in for the engine bridge's call events: each has the number a game calls it by.
package com.yy.appbase.service.cocosproxy;

public enum CocosProxyType {
    groupInterface,
    onGroupInterfaceCallback,
    showBannerAd,
    showBannerAdCallback,
    hideBannerAd,
    postGameResult,
    micStatusQueryCallBack,
    joinFrom, joinFromCallback,
    commonInfo, commonInfoCallback,
    gameViewInit, gameViewInitCallback,
    gameInfo, gameInfoCallback,
    environment, environmentCallback,
    encUid, encUidCallback,
    videoInfo, videoInfoCallback,
    gameStatus, gameStatusCallback,
    gameData, gameDataCallback,
    gameSetting, gameSettingCallback,
    gameConfig, gameConfigCallback,
    gameParam, gameParamCallback,
    gameInitParam, gameInitParamCallback,
    h5GameProxy, h5GameProxyCallback,
    communityEnable, communityEnableCallback,
    gameSmallWindow, gameSmallWindowCallback,
    voiceMicWindowShow, voiceMicWindowShowCallback,
    voiceMicWindowHide, voiceMicWindowHideCallback,
    redPacketScheme, redPacketSchemeCallback,
    gameModuleAction, gameModuleActionCallback,
    voiceRoomInfo, voiceRoomInfoCallback,
    roomState, roomStateCallback,
    roomAction, roomActionCallback,
    shareRoom, shareRoomCallback,
    shareAction, shareActionCallback,
    shareLink, shareLinkCallback,
    videoCreate, videoCreateCallback,
    videoPlay, videoPlayCallback,
    videoPause, videoPauseCallback,
    videoDestroy, videoDestroyCallback,
    animationDownload, animationDownloadCallback,
    h5GameStart, h5GameReady, h5GameLoad, h5GameState, h5GameView, gameEvent,
    gameAction, smallWindowStat, gameMessage, pkResult, platformFinance, surpriseGiftAnim,
    firstRechargeDialog, gameLogger, gameTip, gameNotice, preview, gameClose,
    micStatusQuery, teamExit, teamPlayAgain;

    public int getEvent() {
        return ordinal() + 1;
    }
}
