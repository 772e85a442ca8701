// Stand-in for the share platforms: keeps what was shared, by platform, and reports success.
package com.yy.hiyo.share.base;

import android.util.Pair;

import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultIntlShareService implements IIntlShareService {
    public final List<Pair<Integer, ShareData>> shared = new CopyOnWriteArrayList<>();

    @Override
    public void share(int platform, ShareData data, IShareCallBack callBack) {
        shared.add(Pair.create(platform, data));
        if (callBack != null) {
            callBack.onShareSuccess(data);
        }
    }
}
