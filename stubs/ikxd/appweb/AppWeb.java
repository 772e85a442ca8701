// Stand-in for the server protocol's appweb envelope (wire style).
package ikxd.appweb;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import common.Header;
import okio.ByteString;

public final class AppWeb extends AndroidMessage<AppWeb, AppWeb.Builder> {
    public static final ProtoAdapter<AppWeb> ADAPTER = ProtoAdapter.newMessageAdapter(AppWeb.class);

    @WireField(tag = 1, adapter = "common.Header#ADAPTER")
    public final Header header;

    @WireField(tag = 2, adapter = "ikxd.appweb.Uri#ADAPTER")
    public final Uri uri;

    @WireField(tag = 10, adapter = "ikxd.appweb.TransMsgToServerReq#ADAPTER")
    public final TransMsgToServerReq trans_msg_to_server_req;

    @WireField(tag = 11, adapter = "ikxd.appweb.TransMsgToWebReq#ADAPTER")
    public final TransMsgToWebReq trans_msg_to_web_req;

    @WireField(tag = 12, adapter = "ikxd.appweb.TransMsgToWebNotify#ADAPTER")
    public final TransMsgToWebNotify trans_msg_to_web_notify;

    public AppWeb(Header header, Uri uri, TransMsgToServerReq trans_msg_to_server_req, TransMsgToWebReq trans_msg_to_web_req, TransMsgToWebNotify trans_msg_to_web_notify, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.uri = uri;
        this.trans_msg_to_server_req = trans_msg_to_server_req;
        this.trans_msg_to_web_req = trans_msg_to_web_req;
        this.trans_msg_to_web_notify = trans_msg_to_web_notify;
    }

    /**
     * Wire-generated newBuilder also calls addUnknownFields(unknownFields()); this stub copies
     * only the five declared fields, so an AppWeb decoded with fields it does not declare loses
     * them after newBuilder().build().
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.uri = uri;
        builder.trans_msg_to_server_req = trans_msg_to_server_req;
        builder.trans_msg_to_web_req = trans_msg_to_web_req;
        builder.trans_msg_to_web_notify = trans_msg_to_web_notify;
        return builder;
    }

    public static final class Builder extends Message.Builder<AppWeb, Builder> {
        public Header header;
        public Uri uri;
        public TransMsgToServerReq trans_msg_to_server_req;
        public TransMsgToWebReq trans_msg_to_web_req;
        public TransMsgToWebNotify trans_msg_to_web_notify;

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder trans_msg_to_server_req(TransMsgToServerReq trans_msg_to_server_req) {
            this.trans_msg_to_server_req = trans_msg_to_server_req;
            return this;
        }

        public Builder trans_msg_to_web_req(TransMsgToWebReq trans_msg_to_web_req) {
            this.trans_msg_to_web_req = trans_msg_to_web_req;
            return this;
        }

        public Builder trans_msg_to_web_notify(TransMsgToWebNotify trans_msg_to_web_notify) {
            this.trans_msg_to_web_notify = trans_msg_to_web_notify;
            return this;
        }

        @Override
        public AppWeb build() {
            return new AppWeb(header, uri, trans_msg_to_server_req, trans_msg_to_web_req, trans_msg_to_web_notify, buildUnknownFields());
        }
    }
}
