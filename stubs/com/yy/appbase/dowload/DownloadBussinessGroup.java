// Stand-in for the downloader's business group ids.
package com.yy.appbase.dowload;

public class DownloadBussinessGroup {
    public static final int GAME_FILE = 3;
    public static final int COMBINED_GAMES_FILE_DOWNLOAD = 7;
}
