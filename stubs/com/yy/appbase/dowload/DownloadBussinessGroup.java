// Stand-in for the app's download group ids.
package com.yy.appbase.dowload;

public class DownloadBussinessGroup {
    public static final int COMBINED_GAMES_FILE_DOWNLOAD = 7;
}
