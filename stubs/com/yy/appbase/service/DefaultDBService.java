// Stand-in for the app's DB service: one box per signed-in user and row class, kept in memory.
package com.yy.appbase.service;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.MyBox;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultDBService implements IDBService {
    private final ConcurrentHashMap<String, MyBox<?>> boxes = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> MyBox<T> boxForCurUser(Class<T> clazz) {
        long uid = AccountUtil.getUid();
        return uid <= 0 ? null : (MyBox<T>) boxes.computeIfAbsent(uid + "/" + clazz.getName(), k -> new MyBox<T>());
    }
}
