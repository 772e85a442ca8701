// Stand-in for the app-web protocol's envelope.
package ikxd.appweb;

import common.Header;

public class AppWeb {
    public final Header header;
    public final Uri uri;
    public final TransMsgToServerReq trans_msg_to_server_req;
    public final TransMsgToWebReq trans_msg_to_web_req;

    private AppWeb(Builder builder) {
        header = builder.header;
        uri = builder.uri;
        trans_msg_to_server_req = builder.trans_msg_to_server_req;
        trans_msg_to_web_req = builder.trans_msg_to_web_req;
    }

    public static class Builder {
        private Header header;
        private Uri uri;
        private TransMsgToServerReq trans_msg_to_server_req;
        private TransMsgToWebReq trans_msg_to_web_req;

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder trans_msg_to_server_req(TransMsgToServerReq req) {
            this.trans_msg_to_server_req = req;
            return this;
        }

        public Builder trans_msg_to_web_req(TransMsgToWebReq req) {
            this.trans_msg_to_web_req = req;
            return this;
        }

        public AppWeb build() {
            return new AppWeb(this);
        }
    }
}
