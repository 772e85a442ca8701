// Stand-in for the server protocol's message that another user's game sent to this one (wire style).
package ikxd.appweb;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

/**
 * Unlike a Wire-generated message, this stub overrides neither equals nor hashCode.
 */
public final class TransMsgToWebNotify extends AndroidMessage<TransMsgToWebNotify, TransMsgToWebNotify.Builder> {
    public static final ProtoAdapter<TransMsgToWebNotify> ADAPTER = ProtoAdapter.newMessageAdapter(TransMsgToWebNotify.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String context;

    public TransMsgToWebNotify(String type, String context) {
        this(type, context, ByteString.EMPTY);
    }

    public TransMsgToWebNotify(String type, String context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.context = context;
    }

    @Override
    public Builder newBuilder() {
        // Unlike generated Wire code, no unknown fields are copied into the builder here.
        Builder builder = new Builder();
        builder.type = type;
        builder.context = context;
        return builder;
    }

    public static final class Builder extends Message.Builder<TransMsgToWebNotify, Builder> {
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
        public TransMsgToWebNotify build() {
            return new TransMsgToWebNotify(type, context, buildUnknownFields());
        }
    }
}
