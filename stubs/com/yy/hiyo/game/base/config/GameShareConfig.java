// Stand-in for the game's share configuration.
package com.yy.hiyo.game.base.config;

public class GameShareConfig {
}
