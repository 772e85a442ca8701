// Stand-in for the server protocol's common message header.
package common;

public class Header {
    public final String sname;

    public Header(String sname) {
        this.sname = sname;
    }
}
