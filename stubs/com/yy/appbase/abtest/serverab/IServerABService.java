// Stand-in for the app's server A/B test service.
package com.yy.appbase.abtest.serverab;

public interface IServerABService {
    interface Callback {
        void onResult(String key, String value);
    }

    void getServerAB(String key, Callback callback);
}
