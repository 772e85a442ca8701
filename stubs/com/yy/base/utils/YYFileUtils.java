// Stand-in for the app's file helper: a temp dir in the app's cache and file creation.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

import java.io.File;
import java.io.IOException;

public class YYFileUtils {
    public static String getYYTempDir() {
        return new File(RuntimeContext.sApplicationContext.getCacheDir(), "yytemp").getAbsolutePath();
    }

    public static boolean createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getSystemAlbumDir() {
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                + File.separator + "Camera";
    }

    public static boolean copyFile(String src, String dst) {
        if (!createFile(dst)) {
            return false;
        }
        try {
            java.nio.file.Files.copy(new File(src).toPath(), new File(dst).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
