// Stand-in for the ad SDK's load callback.
package com.yy.socialplatformbase.callback;

import com.yy.socialplatformbase.data.AdEntity;

public interface IAdCallback {
    void onAdLoadSuccess(AdEntity adEntity);

    void onError(int code, String error);
}
