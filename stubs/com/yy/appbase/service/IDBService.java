// Stand-in for the app's DB service.
package com.yy.appbase.service;

import com.yy.appbase.data.MyBox;

public interface IDBService {
    <T> MyBox<T> boxForCurUser(Class<T> clazz);
}
