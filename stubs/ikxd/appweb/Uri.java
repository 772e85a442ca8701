// Stand-in for the server protocol's appweb uris.
package ikxd.appweb;

public enum Uri {
    kUriTransMsgToServerReq,
    kUriTransMsgToWebReq,
    kUriTransMsgToWebNotify
}
