// Stand-in for the app's service registry.
package com.yy.appbase.service;

public interface IServiceManager {
    <T> T getService(Class<T> clazz);

    <T> void setService(Class<T> clazz, T service);
}
