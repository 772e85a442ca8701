// Stand-in for the server protocol's appweb uris (wire style).
package ikxd.appweb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Uri implements WireEnum {
    kUriTransMsgToServerReq(1),
    kUriTransMsgToWebReq(2),
    kUriTransMsgToWebNotify(3);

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
