// Stand-in for the framework's notification bus: each notification reaches the observers of its id.
package com.yy.framework.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCenter {
    private static NotificationCenter GLOBAL = new NotificationCenter();
    private final Map<Integer, List<INotify>> observers = new HashMap<>();

    public static NotificationCenter getGlobalInstance() {
        return GLOBAL;
    }

    /** A new Environment is a new app process: it starts with no observers. */
    static void reset() {
        GLOBAL = new NotificationCenter();
    }

    public synchronized void register(int id, INotify observer) {
        List<INotify> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void notify(Notification notification) {
        List<INotify> list;
        synchronized (this) {
            List<INotify> registered = observers.get(notification.id);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (INotify observer : list) {
            observer.notify(notification);
        }
    }

    public synchronized void unregister(int id, INotify observer) {
        List<INotify> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }
}
