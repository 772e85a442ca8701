// Stand-in for the app's scoped-storage file helper: saves a media file into the app's shared movies folder.
package com.yy.base.utils.filestorage;

import android.os.Environment;

import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.YYFileUtils;

import java.io.File;

public class FileOperatorQ {
    public static boolean saveMediaFile(String path, boolean isVideo, String fileName) {
        File dir = RuntimeContext.sApplicationContext.getExternalFilesDir(
                isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        return dir != null && YYFileUtils.copyFile(path, new File(dir, fileName).getPath());
    }
}
