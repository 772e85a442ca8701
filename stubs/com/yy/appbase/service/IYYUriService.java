// Stand-in for the app's deep-link service.
package com.yy.appbase.service;

public interface IYYUriService {
    boolean handleUriString(String uri);
}
