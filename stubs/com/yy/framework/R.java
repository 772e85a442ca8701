// Stand-in for the framework module's resources: its dialog button words, kept in this module's res.
package com.yy.framework;

public final class R {
    public static final class string {
        public static final int dialog_btn_yes = com.yy.game.R.string.dialog_btn_yes;
        public static final int dialog_btn_no = com.yy.game.R.string.dialog_btn_no;
    }
}
