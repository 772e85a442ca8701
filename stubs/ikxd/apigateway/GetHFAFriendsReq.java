// Stand-in for the server protocol's friend list request (wire style).
package ikxd.apigateway;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class GetHFAFriendsReq extends AndroidMessage<GetHFAFriendsReq, GetHFAFriendsReq.Builder> {
    public static final ProtoAdapter<GetHFAFriendsReq> ADAPTER = ProtoAdapter.newMessageAdapter(GetHFAFriendsReq.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long limit;

    public GetHFAFriendsReq(Long limit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.limit = limit;
    }

    /**
     * Unlike Wire-generated code, this stub does not copy unknownFields into the builder, so a
     * rebuilt request loses them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.limit = limit;
        return builder;
    }

    public static final class Builder extends Message.Builder<GetHFAFriendsReq, Builder> {
        public Long limit;

        public Builder limit(Long limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetHFAFriendsReq build() {
            return new GetHFAFriendsReq(limit, buildUnknownFields());
        }
    }
}
