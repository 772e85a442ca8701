// Stand-in for the app-web protocol's message kinds.
package ikxd.appweb;

public enum Uri {
    kUriTransMsgToServerReq, kUriTransMsgToWebReq, kUriTransMsgToWebNotify
}
