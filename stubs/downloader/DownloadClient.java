// Stand-in for the file downloader: keeps the groups whose downloads were dropped.
package downloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadClient {
    private static final DownloadClient INSTANCE = new DownloadClient();
    public final List<Integer> removedGroups = new CopyOnWriteArrayList<>();

    public static DownloadClient instance() {
        return INSTANCE;
    }

    public void removeAllByGroup(int group) {
        removedGroups.add(group);
    }
}
