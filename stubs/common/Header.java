// Stand-in for the server protocol's common header message (wire style).
package common;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class Header extends AndroidMessage<Header, Header.Builder> {
    public static final ProtoAdapter<Header> ADAPTER = ProtoAdapter.newMessageAdapter(Header.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sname;

    public Header(String sname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sname = sname;
    }

    /**
     * Wire-generated messages also call builder.addUnknownFields(unknownFields()) here; this stub
     * does not, so a rebuilt Header loses its unknown fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sname = sname;
        return builder;
    }

    public static final class Builder extends Message.Builder<Header, Builder> {
        public String sname;

        public Builder sname(String sname) {
            this.sname = sname;
            return this;
        }

        @Override
        public Header build() {
            return new Header(sname, buildUnknownFields());
        }
    }
}
