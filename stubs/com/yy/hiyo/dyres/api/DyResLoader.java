// Stand-in for the dynamic resource loader: answers with the resource's file when it is on the device.
package com.yy.hiyo.dyres.api;

import com.yy.base.env.RuntimeContext;
import com.yy.hiyo.dyres.inner.DResource;

import java.io.File;

public class DyResLoader {
    public static void getResFilePath(DResource resource, IDRCallback callback) {
        File file = new File(new File(RuntimeContext.sApplicationContext.getFilesDir(), "dyres"), resource.name);
        if (file.isFile()) {
            callback.onSucceed(file.getPath());
        } else {
            callback.onFailed("no resource " + resource.name);
        }
    }
}
