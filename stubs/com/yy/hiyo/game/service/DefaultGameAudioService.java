// Stand-in for the game sound service: keeps the names of the sounds played (no audio device).
package com.yy.hiyo.game.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultGameAudioService implements IGameAudioService {
    public final List<String> played = new CopyOnWriteArrayList<>();

    @Override
    public void play(String name) {
        played.add(name);
    }
}
