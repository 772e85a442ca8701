// Stand-in for the engine bridge's call-app function: what a game's call by event number reaches.
package com.yy.appbase.service.cocosproxy;

import java.util.Vector;

public interface IGameCallAppFunction {
    String call(String context, long seqId, int event, Vector<String> args);
}
