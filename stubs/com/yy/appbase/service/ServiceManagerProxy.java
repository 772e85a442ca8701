// Stand-in for the app's service registry: returns what was registered, or null.
package com.yy.appbase.service;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceManagerProxy {
    private static final IServiceManager REGISTRY = new IServiceManager() {
        private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

        @Override
        public <T> T getService(Class<T> clazz) {
            return clazz.cast(services.get(clazz));
        }

        @Override
        public <T> void setService(Class<T> clazz, T service) {
            if (service == null) {
                services.remove(clazz);
            } else {
                services.put(clazz, service);
            }
        }
    };

    public static IServiceManager getInstance() {
        return REGISTRY;
    }

    public static IServiceManager getServiceManager() {
        return REGISTRY;
    }

    public static <T> T getService(Class<T> clazz) {
        return REGISTRY.getService(clazz);
    }
}
