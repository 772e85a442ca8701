// Stand-in for the app's deep-link service: keeps the links it is given to open.
package com.yy.appbase.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultYYUriService implements IYYUriService {
    public final List<String> handled = new CopyOnWriteArrayList<>();

    @Override
    public boolean handleUriString(String uri) {
        handled.add(uri);
        return true;
    }
}
