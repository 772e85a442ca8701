// Stand-in for the server protocol's plugin of one channel (wire style).
package net.ihago.channel.srv.mgr;

import biz.PluginInfo;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class ChannelPlugin extends AndroidMessage<ChannelPlugin, ChannelPlugin.Builder> {
    public static final ProtoAdapter<ChannelPlugin> ADAPTER = ProtoAdapter.newMessageAdapter(ChannelPlugin.class);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cid;

    @WireField(tag = 2, adapter = "biz.PluginInfo#ADAPTER")
    public final PluginInfo plugin_info;

    public ChannelPlugin(String cid, PluginInfo plugin_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.plugin_info = plugin_info;
    }

    @Override
    public Builder newBuilder() {
        // Unlike Wire-generated code, this stub's newBuilder copies no unknown fields, so a
        // message rebuilt through it loses them.
        Builder builder = new Builder();
        builder.cid = cid;
        builder.plugin_info = plugin_info;
        return builder;
    }

    public static final class Builder extends Message.Builder<ChannelPlugin, Builder> {
        public String cid;
        public PluginInfo plugin_info;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder plugin_info(PluginInfo plugin_info) {
            this.plugin_info = plugin_info;
            return this;
        }

        @Override
        public ChannelPlugin build() {
            return new ChannelPlugin(cid, plugin_info, buildUnknownFields());
        }
    }
}
