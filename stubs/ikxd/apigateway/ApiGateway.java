// Stand-in for the server protocol's api gateway envelope (wire style).
package ikxd.apigateway;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import common.Header;
import okio.ByteString;

public final class ApiGateway extends AndroidMessage<ApiGateway, ApiGateway.Builder> {
    public static final ProtoAdapter<ApiGateway> ADAPTER = ProtoAdapter.newMessageAdapter(ApiGateway.class);

    @WireField(tag = 1, adapter = "common.Header#ADAPTER")
    public final Header header;

    @WireField(tag = 2, adapter = "ikxd.apigateway.Uri#ADAPTER")
    public final Uri uri;

    @WireField(tag = 10, adapter = "ikxd.apigateway.GetHFAFriendsReq#ADAPTER")
    public final GetHFAFriendsReq get_hfa_friends_req;

    @WireField(tag = 11, adapter = "ikxd.apigateway.GetHFAFriendsRes#ADAPTER")
    public final GetHFAFriendsRes get_hfa_friends_res;

    public ApiGateway(Header header, Uri uri, GetHFAFriendsReq get_hfa_friends_req, GetHFAFriendsRes get_hfa_friends_res, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.uri = uri;
        this.get_hfa_friends_req = get_hfa_friends_req;
        this.get_hfa_friends_res = get_hfa_friends_res;
    }

    /**
     * Wire-generated code copies unknownFields into the builder here through addUnknownFields;
     * this stub does not, so newBuilder().build() gives an ApiGateway whose unknown fields are
     * empty while its four known fields match.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.uri = uri;
        builder.get_hfa_friends_req = get_hfa_friends_req;
        builder.get_hfa_friends_res = get_hfa_friends_res;
        return builder;
    }

    public static final class Builder extends Message.Builder<ApiGateway, Builder> {
        public Header header;
        public Uri uri;
        public GetHFAFriendsReq get_hfa_friends_req;
        public GetHFAFriendsRes get_hfa_friends_res;

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder get_hfa_friends_req(GetHFAFriendsReq get_hfa_friends_req) {
            this.get_hfa_friends_req = get_hfa_friends_req;
            return this;
        }

        public Builder get_hfa_friends_res(GetHFAFriendsRes get_hfa_friends_res) {
            this.get_hfa_friends_res = get_hfa_friends_res;
            return this;
        }

        @Override
        public ApiGateway build() {
            return new ApiGateway(header, uri, get_hfa_friends_req, get_hfa_friends_res, buildUnknownFields());
        }
    }
}
