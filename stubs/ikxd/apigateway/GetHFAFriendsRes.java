// Stand-in for the server protocol's friend list response (wire style).
package ikxd.apigateway;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class GetHFAFriendsRes extends AndroidMessage<GetHFAFriendsRes, GetHFAFriendsRes.Builder> {
    public static final ProtoAdapter<GetHFAFriendsRes> ADAPTER = ProtoAdapter.newMessageAdapter(GetHFAFriendsRes.class);

    @WireField(tag = 1, adapter = "ikxd.apigateway.UserInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<UserInfo> users;

    public GetHFAFriendsRes(List<UserInfo> users, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.users = Internal.immutableCopyOf("users", users);
    }

    /**
     * Unknown fields are not carried over here, unlike a Wire-generated newBuilder.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.users = Internal.copyOf(users);
        return builder;
    }

    public static final class Builder extends Message.Builder<GetHFAFriendsRes, Builder> {
        public List<UserInfo> users = Internal.newMutableList();

        /**
         * Wire-generated builders call Internal.checkElementsNotNull(users) first; this stub
         * stores the list unchecked.
         */
        public Builder users(List<UserInfo> users) {
            this.users = users;
            return this;
        }

        @Override
        public GetHFAFriendsRes build() {
            return new GetHFAFriendsRes(users, buildUnknownFields());
        }
    }
}
