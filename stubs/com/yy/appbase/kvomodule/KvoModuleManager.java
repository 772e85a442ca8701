// Stand-in for the app's kvo module registry.
package com.yy.appbase.kvomodule;

import java.util.concurrent.ConcurrentHashMap;

public class KvoModuleManager {
    private static final ConcurrentHashMap<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    public static <T> void putModule(Class<T> clazz, T module) {
        MODULES.put(clazz, module);
    }

    public static <T> T getModule(Class<T> clazz) {
        return clazz.cast(MODULES.get(clazz));
    }
}
