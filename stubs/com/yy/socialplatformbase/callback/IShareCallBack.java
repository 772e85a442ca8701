// Stand-in for the share platforms' result callback.
package com.yy.socialplatformbase.callback;

import com.yy.socialplatformbase.data.ShareData;

public interface IShareCallBack {
    void onShareSuccess(ShareData data);

    void onShareError(ShareData data, Exception e);
}
