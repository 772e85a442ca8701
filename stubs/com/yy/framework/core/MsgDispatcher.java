// Stand-in for the framework's message bus: messages go to the controllers registered for their id,
// asynchronously through the main looper, or synchronously returning the first answer.
package com.yy.framework.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDispatcher {
    private static MsgDispatcher INSTANCE = new MsgDispatcher();
    private final Map<Integer, List<AbstractController>> handlers = new HashMap<>();

    public static MsgDispatcher getInstance() {
        return INSTANCE;
    }

    /** A new Environment is a new app process: it starts with no registrations. */
    static void reset() {
        INSTANCE = new MsgDispatcher();
    }

    public synchronized void registerMessage(int what, AbstractController controller) {
        List<AbstractController> list = handlers.get(what);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(what, list);
        }
        if (!list.contains(controller)) {
            list.add(controller);
        }
    }

    private synchronized List<AbstractController> handlersOf(int what) {
        List<AbstractController> list = handlers.get(what);
        return list == null ? new ArrayList<AbstractController>() : new ArrayList<>(list);
    }

    public void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        sendMessage(msg);
    }

    public void sendMessage(final Message msg) {
        final List<AbstractController> targets = handlersOf(msg.what);
        if (targets.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AbstractController controller : targets) {
                    controller.handleMessage(msg);
                }
            }
        });
    }

    public Object sendMessageSync(Message msg) {
        for (AbstractController controller : handlersOf(msg.what)) {
            Object result = controller.handleMessageSync(msg);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
