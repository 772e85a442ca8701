// Stand-in for the downloader's business group ids.
package com.yy.appbase.dowload;

public class DownloadBussinessGroup {
    public static final int GAME_FILE = 3;
}
