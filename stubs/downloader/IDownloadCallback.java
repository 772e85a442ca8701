// Stand-in for the downloader's callback.
package downloader;

public interface IDownloadCallback {
    void onStart(Downloader downloader);

    void onProgressChange(Downloader downloader, long totalSize, long currentSize);

    void onComplete(Downloader downloader);

    void onError(Downloader downloader, int type, String info);
}
