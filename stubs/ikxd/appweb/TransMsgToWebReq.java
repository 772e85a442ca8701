// Stand-in for the server protocol's message from a game to other users' games (wire style).
package ikxd.appweb;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;
import okio.ByteString;

public final class TransMsgToWebReq extends AndroidMessage<TransMsgToWebReq, TransMsgToWebReq.Builder> {
    public static final ProtoAdapter<TransMsgToWebReq> ADAPTER = ProtoAdapter.newMessageAdapter(TransMsgToWebReq.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REPEATED)
    public final List<Long> uids;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String type;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String context;

    public TransMsgToWebReq(List<Long> uids, String type, String context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uids = Internal.immutableCopyOf("uids", uids);
        this.type = type;
        this.context = context;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Generated Wire code gives the builder a mutable copy plus unknown fields; this stub
        // shares the immutable list, so adding to builder.uids throws.
        builder.uids = uids;
        builder.type = type;
        builder.context = context;
        return builder;
    }

    public static final class Builder extends Message.Builder<TransMsgToWebReq, Builder> {
        public List<Long> uids = Internal.newMutableList();
        public String type;
        public String context;

        public Builder uids(List<Long> uids) {
            // No null-element check here, unlike generated Wire setters.
            this.uids = uids;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        @Override
        public TransMsgToWebReq build() {
            return new TransMsgToWebReq(uids, type, context, buildUnknownFields());
        }
    }
}
