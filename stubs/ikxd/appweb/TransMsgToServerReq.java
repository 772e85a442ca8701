// Stand-in for the server protocol's message from a game to the server.
package ikxd.appweb;

public class TransMsgToServerReq {
    public final String type;
    public final String context;

    TransMsgToServerReq(Builder builder) {
        type = builder.type;
        context = builder.context;
    }

    public static class Builder {
        String type;
        String context;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        public TransMsgToServerReq build() {
            return new TransMsgToServerReq(this);
        }
    }
}
