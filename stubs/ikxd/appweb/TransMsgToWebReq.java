// Stand-in for the server protocol's message from a game to other users' games.
package ikxd.appweb;

import java.util.List;

public class TransMsgToWebReq {
    public final List<Long> uids;
    public final String type;
    public final String context;

    TransMsgToWebReq(Builder builder) {
        uids = builder.uids;
        type = builder.type;
        context = builder.context;
    }

    public static class Builder {
        List<Long> uids;
        String type;
        String context;

        public Builder uids(List<Long> uids) {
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

        public TransMsgToWebReq build() {
            return new TransMsgToWebReq(this);
        }
    }
}
