// Stand-in for the app-web protocol's message from a game to the server.
package ikxd.appweb;

public class TransMsgToServerReq {
    public final String type;
    public final String context;

    private TransMsgToServerReq(Builder builder) {
        type = builder.type;
        context = builder.context;
    }

    public static class Builder {
        private String type;
        private String context;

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
