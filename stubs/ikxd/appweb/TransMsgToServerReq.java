// Stand-in for the server protocol's message from a game to the server (wire style).
package ikxd.appweb;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class TransMsgToServerReq extends AndroidMessage<TransMsgToServerReq, TransMsgToServerReq.Builder> {
    public static final ProtoAdapter<TransMsgToServerReq> ADAPTER = ProtoAdapter.newMessageAdapter(TransMsgToServerReq.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String context;

    public TransMsgToServerReq(String type, String context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.context = context;
    }

    @Override
    public Builder newBuilder() {
        // Unlike Wire-generated code, this stub's newBuilder copies no unknown fields, so a
        // message rebuilt through it loses them.
        Builder builder = new Builder();
        builder.type = type;
        builder.context = context;
        return builder;
    }

    public static final class Builder extends Message.Builder<TransMsgToServerReq, Builder> {
        public String type;
        public String context;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        @Override
        public TransMsgToServerReq build() {
            return new TransMsgToServerReq(type, context, buildUnknownFields());
        }
    }
}
