// Stand-in for the app's kvo binder: calls the target's annotated methods when a bound source announces a change.
package com.yy.base.event.kvo.helper;

import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.logger.MLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KvoBinder {
    private static final List<KvoBinder> BINDERS = new CopyOnWriteArrayList<>();
    private final Object target;
    private final List<Object> sources = new CopyOnWriteArrayList<>();

    public KvoBinder(Object target) {
        this.target = target;
    }

    /** Binds one more source; the change of each of its named values reaches the target. */
    public void singleBindSourceTo(Object source) {
        if (source == null || sources.contains(source)) {
            return;
        }
        sources.add(source);
        if (!BINDERS.contains(this)) {
            BINDERS.add(this);
        }
    }

    public void clearAllKvoConnections() {
        sources.clear();
        BINDERS.remove(this);
    }

    /** Called by a source when its value of the given name changed. */
    public static void notifyChanged(Object source, String name) {
        for (KvoBinder binder : BINDERS) {
            if (binder.sources.contains(source)) {
                binder.dispatch(source, name);
            }
        }
    }

    private void dispatch(Object source, String name) {
        for (Method method : target.getClass().getMethods()) {
            KvoMethodAnnotation kvo = method.getAnnotation(KvoMethodAnnotation.class);
            if (kvo != null && kvo.name().equals(name) && kvo.sourceClass().isInstance(source)) {
                try {
                    method.invoke(target, new KvoEventIntent(source, name));
                } catch (ReflectiveOperationException e) {
                    MLog.error("KvoBinder", e);
                }
            }
        }
    }
}
