// Stand-in for a barrage (danmu) message: the sender and the text.
package com.yy.hiyo.game.base;

public class BarrageInfo {
    public User user = new User();
    public Danmu mDanmu = new Danmu();

    public static class User {
        public String avatar;
    }

    public static class Danmu {
        public String txt;
    }
}
