// Stand-in for the app's DB box: one table of rows in memory, newest first.
package com.yy.appbase.data;

import java.util.ArrayList;

public class MyBox<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public interface IGetItemsCallBack<T> {
        void onLoaded(ArrayList<T> items);
    }

    public synchronized void addItem(T item) {
        items.add(0, item);
    }

    public void getAll(IGetItemsCallBack<T> callBack) {
        ArrayList<T> copy;
        synchronized (this) {
            copy = new ArrayList<>(items);
        }
        callBack.onLoaded(copy);
    }
}
