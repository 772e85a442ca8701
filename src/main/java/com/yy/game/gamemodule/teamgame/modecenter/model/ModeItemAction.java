/*
 * A row for one mode, built by the window and passed to the controller's updateModeStatus before
 * drawing; the status and guide flag set there decide the row's label and dimming.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/**
 * A mode row: the mode, the status it shows and whether its guide shows.
 */
public class ModeItemAction extends ModeItem {
    private final GameModeInfo modeInfo;
    /**
     * Starts at 0; the window draws statuses 1 and 2 at half opacity.
     */
    private int status;
    private boolean guideVisible;

    public ModeItemAction(int type, GameModeInfo modeInfo) {
        super(type);
        this.modeInfo = modeInfo;
    }

    public GameModeInfo getModeInfo() {
        return modeInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isGuideVisible() {
        return guideVisible;
    }

    public void setGuideVisible(boolean guideVisible) {
        this.guideVisible = guideVisible;
    }
}
