// Stand-in for the app's file storage: named text files in the app's files dir (inner) or external files dir.
package com.yy.base.utils.filestorage;

import com.yy.base.env.RuntimeContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStorageUtils {
    private static final FileStorageUtils INSTANCE = new FileStorageUtils();

    public static FileStorageUtils getInstance() {
        return INSTANCE;
    }

    private static File file(boolean inner, String name) {
        File dir = inner ? RuntimeContext.sApplicationContext.getFilesDir()
                : RuntimeContext.sApplicationContext.getExternalFilesDir(null);
        return new File(dir, name);
    }

    public String getStrFromFile(boolean inner, String name) {
        try {
            File file = file(inner, name);
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean saveToFile(boolean inner, String data, String name) {
        try {
            File file = file(inner, name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getExternalCacheRootDir() {
        File dir = RuntimeContext.sApplicationContext.getExternalCacheDir();
        return (dir != null ? dir : RuntimeContext.sApplicationContext.getCacheDir()).getAbsolutePath();
    }
}
