// Stand-in for the game sound service.
package com.yy.hiyo.game.service;

public interface IGameAudioService {
    void play(String name);
}
