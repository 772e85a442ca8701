// Stand-in for the content of an in-app share, parsed from the game's JSON.
package com.yy.socialplatformbase.data;

public class HagoShareData {
    public String title;
    public String content;
    public String image;
    public String jumpUrl;
}
