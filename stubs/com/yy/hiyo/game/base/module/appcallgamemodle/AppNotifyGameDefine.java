// Stand-in for the game platform's notifications from the app to a game, by type string.
package com.yy.hiyo.game.base.module.appcallgamemodle;

public enum AppNotifyGameDefine {
    GroupMsgNotify("hg.groupMsg.notify"),
    OnMicStatusChangeNotify("hg.micStatusChange.notify"),
    OnSpeakStatusChangeNotify("hg.speakStatusChange.notify"),
    VideoPlayEndNotify("hg.videoPlayEnd.notify");

    private final String type;

    AppNotifyGameDefine(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
