// Stand-in for the sticker service: unzips an effect next to its zip and answers the folder, or fails on a bad zip.
package com.yy.hiyo.sticker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Only unzips a local file into a folder beside it; an unreadable or empty zip gives fali.
 */
public class DefaultStickerService implements IStickerService {
    @Override
    public void getPathByZip(String zipPath, IStickerUnzipListener listener) {
        File dir = new File(zipPath + "_dir");
        int entries = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; entries++) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            entries = 0;
        }
        if (entries == 0) {
            listener.fali();
        } else {
            listener.success(dir.getPath());
        }
    }
}
