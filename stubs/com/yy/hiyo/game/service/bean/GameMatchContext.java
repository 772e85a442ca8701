// Stand-in for the game center's GameMatchContext bean.
package com.yy.hiyo.game.service.bean;

public class GameMatchContext {
}
