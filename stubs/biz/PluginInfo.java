// Stand-in for the server protocol's channel plugin info: which game (pid) and plugin type run (wire style).
package biz;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class PluginInfo extends AndroidMessage<PluginInfo, PluginInfo.Builder> {
    public static final ProtoAdapter<PluginInfo> ADAPTER = ProtoAdapter.newMessageAdapter(PluginInfo.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;

    public PluginInfo(String pid, Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pid = pid;
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        // Wire-generated messages also copy their unknown fields into the new builder. This stub
        // does not, so a rebuilt PluginInfo loses them.
        Builder builder = new Builder();
        builder.pid = pid;
        builder.type = type;
        return builder;
    }

    public static final class Builder extends Message.Builder<PluginInfo, Builder> {
        public String pid;
        public Integer type;

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public PluginInfo build() {
            return new PluginInfo(pid, type, buildUnknownFields());
        }
    }
}
