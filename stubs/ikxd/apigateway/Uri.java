// Stand-in for the server protocol's api gateway uri enum (wire style).
package ikxd.apigateway;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Uri implements WireEnum {
    kUriGetHFAFriendsReq(1),
    kUriGetHFAFriendsRes(2);

    public static final ProtoAdapter<Uri> ADAPTER = ProtoAdapter.newEnumAdapter(Uri.class);

    private final int value;

    Uri(int value) {
        this.value = value;
    }

    public static Uri fromValue(int value) {
        for (Uri uri : values()) {
            if (uri.value == value) {
                return uri;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
