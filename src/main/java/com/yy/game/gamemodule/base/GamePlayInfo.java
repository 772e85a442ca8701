package com.yy.game.gamemodule.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The funnel of one play: its state (1 init, 3 load, 4 running, 5 exit), the code it reached it
 * with, and when each state began.
 */
public class GamePlayInfo {
    public static final int STATE_INIT = 1;
    public static final int STATE_LOAD = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_EXIT = 5;

    private final MutableLiveData<Integer> state = new MutableLiveData<>();
    private final MutableLiveData<Integer> code = new MutableLiveData<>();
    /**
     * Indexed by state, so it has 6 slots and state 5 fits; a state outside 0..5 throws.
     */
    private final long[] enterTimes = new long[STATE_EXIT + 1];

    /** Must run on the main thread. */
    public void updateState(int newState, int newCode) {
        // Repeating a state keeps its first entry time. A failed load reports LOAD again with its
        // code, and the load start stays put.
        if (state.getValue() == null || state.getValue() != newState) {
            enterTimes[newState] = System.currentTimeMillis();
        }
        code.setValue(newCode);
        state.setValue(newState);
    }

    public LiveData<Integer> getState() {
        return state;
    }

    public LiveData<Integer> getCode() {
        return code;
    }

    public long getInitDuration() {
        return between(STATE_INIT, STATE_LOAD);
    }

    public long getLoadDuration() {
        return between(STATE_LOAD, STATE_RUNNING);
    }

    public long getRunningDuration() {
        return between(STATE_RUNNING, STATE_EXIT);
    }

    /** Time spent in a state, up to now while it lasts. */
    private long between(int from, int to) {
        // A state never entered gives 0.
        if (enterTimes[from] == 0) {
            return 0;
        }
        // A later stamp older than the start, left from an earlier play, counts as not reached.
        // Entered at 1000 with now at 4000 gives 3000.
        long end = enterTimes[to] >= enterTimes[from] ? enterTimes[to] : System.currentTimeMillis();
        return end - enterTimes[from];
    }
}
