// Stand-in for the app's lifecycle owner of a view: a LifecycleRegistry moved by onEvent.
package com.yy.hiyo.mvp.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class SimpleLifeCycleOwner implements IMvpLifeCycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public static SimpleLifeCycleOwner of(Object owner) {
        return new SimpleLifeCycleOwner();
    }

    @Override
    public void onEvent(@NonNull Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
