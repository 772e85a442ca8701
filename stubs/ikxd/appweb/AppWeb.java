// Stand-in for the server protocol's appweb message.
package ikxd.appweb;

import common.Header;

public class AppWeb {
    public final Header header;
    public final Uri uri;
    public final TransMsgToServerReq trans_msg_to_server_req;
    public final TransMsgToWebReq trans_msg_to_web_req;
    public final TransMsgToWebNotify trans_msg_to_web_notify;

    AppWeb(Builder builder) {
        header = builder.header;
        uri = builder.uri;
        trans_msg_to_server_req = builder.trans_msg_to_server_req;
        trans_msg_to_web_req = builder.trans_msg_to_web_req;
        trans_msg_to_web_notify = builder.trans_msg_to_web_notify;
    }

    public static class Builder {
        Header header;
        Uri uri;
        TransMsgToServerReq trans_msg_to_server_req;
        TransMsgToWebReq trans_msg_to_web_req;
        TransMsgToWebNotify trans_msg_to_web_notify;

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder trans_msg_to_server_req(TransMsgToServerReq req) {
            trans_msg_to_server_req = req;
            return this;
        }

        public Builder trans_msg_to_web_req(TransMsgToWebReq req) {
            trans_msg_to_web_req = req;
            return this;
        }

        public Builder trans_msg_to_web_notify(TransMsgToWebNotify notify) {
            trans_msg_to_web_notify = notify;
            return this;
        }

        public AppWeb build() {
            return new AppWeb(this);
        }
    }
}
