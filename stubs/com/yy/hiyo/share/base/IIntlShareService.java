// Stand-in for the share service: shares content to a platform by its id.
package com.yy.hiyo.share.base;

import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

public interface IIntlShareService {
    void share(int platform, ShareData data, IShareCallBack callBack);
}
