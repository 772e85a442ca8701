package com.yy.game.gamemodule.simplegame.single.list.data;

/**
 * One bullet comment of the single-game middle page.
 */
public class SingleGameMiddleBullet {
}
