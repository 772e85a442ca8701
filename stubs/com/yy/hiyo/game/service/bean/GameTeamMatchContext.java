// Stand-in for the game center's GameTeamMatchContext bean.
package com.yy.hiyo.game.service.bean;

public class GameTeamMatchContext {
}
