// Stand-in for the server protocol's message that another user's game sent to this one.
package ikxd.appweb;

public class TransMsgToWebNotify {
    public final String type;
    public final String context;

    public TransMsgToWebNotify(String type, String context) {
        this.type = type;
        this.context = context;
    }
}
