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
        to = builder.to;
        videoPath = builder.videoPath;
        hagoShareData = builder.hagoShareData;
        bbsShareData = builder.bbsShareData;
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

        private int to;
        private String videoPath;
        private HagoShareData hagoShareData;
        private BBSShareData bbsShareData;

        public Builder to(int to) {
            this.to = to;
            return this;
        }

        public Builder videoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder hagoShareData(HagoShareData hagoShareData) {
            this.hagoShareData = hagoShareData;
            return this;
        }

        public Builder bbsShareData(BBSShareData bbsShareData) {
            this.bbsShareData = bbsShareData;
            return this;
        }

        public ShareData build() {
            return new ShareData(this);
        }
    }

    public final int to;
    public final String videoPath;
    public final HagoShareData hagoShareData;
    public final BBSShareData bbsShareData;
}
