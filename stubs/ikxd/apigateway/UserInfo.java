// Stand-in for the server protocol's user entry of the friend list (wire style).
package ikxd.apigateway;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class UserInfo extends AndroidMessage<UserInfo, UserInfo.Builder> {
    public static final ProtoAdapter<UserInfo> ADAPTER = ProtoAdapter.newMessageAdapter(UserInfo.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long uid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nick;

    public UserInfo(Long uid, String nick, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.nick = nick;
    }

    /**
     * Wire-generated code adds unknownFields() to the builder here; this stub copies only uid and
     * nick, so unknown fields are lost.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = uid;
        builder.nick = nick;
        return builder;
    }

    public static final class Builder extends Message.Builder<UserInfo, Builder> {
        public Long uid;
        public String nick;

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        @Override
        public UserInfo build() {
            return new UserInfo(uid, nick, buildUnknownFields());
        }
    }
}
