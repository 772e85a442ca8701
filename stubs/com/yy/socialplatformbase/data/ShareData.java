// Stand-in for the share platforms' share content.
package com.yy.socialplatformbase.data;

public class ShareData {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_IMAGE = 2;

    public final int type;
    public final String title;
    public final String text;
    public final String gotoUrl;
    public final String imagePath;
    public final boolean systemShare;

    private ShareData(Builder builder) {
        type = builder.type;
        title = builder.title;
        text = builder.text;
        gotoUrl = builder.gotoUrl;
        imagePath = builder.imagePath;
        systemShare = builder.systemShare;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int type;
        private String title;
        private String text;
        private String gotoUrl;
        private String imagePath;
        private boolean systemShare;

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder gotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
            return this;
        }

        public Builder imagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder systemShare(boolean systemShare) {
            this.systemShare = systemShare;
            return this;
        }

        public ShareData build() {
            return new ShareData(this);
        }
    }
}
