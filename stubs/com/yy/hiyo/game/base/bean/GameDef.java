// Stand-in for the game definitions.
package com.yy.hiyo.game.base.bean;

public class GameDef {
    public enum GameResult {
        WIN, LOSE, TIE
    }

    public enum PKGameInviteStatus {
        PLAY_AGAIN, WAIT_OPPOENT
    }

    public enum MatchStatus {
        MATCHING, MATCH_SUCCESS, MATCH_FAIL
    }
}
