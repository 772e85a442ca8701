package com.yy.game.cocos2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.webgame.runtime.IGameLauncherCallback;
import com.yy.yylite.commonbase.crash.CrashSdk;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ikxd.appweb.AppWeb;
import ikxd.appweb.TransMsgToWebNotify;
import ikxd.appweb.Uri;

@RunWith(RobolectricTestRunner.class)
public class CocosGameBridgeTest {
    /**
     * Set by play and replaced on each call, so after a second play these fields refer to the
     * newer game.
     */
    private GameLauncherActivity activity;
    private GameLauncher launcher;
    private IGameLauncherCallback engine;
    private CocosGameView view;

    /** Starts the app and plays native game g1 in room r1. */
    private void playGame() {
        activity = GameLauncherActivityTest.start();
        play("g1", "r1");
    }

    /** Plays a native game in a room through the game center; the engine stand-in runs it. */
    private void play(String gid, String roomId) {
        GameInfo info = new GameInfo();
        info.gid = gid;
        info.modulerVer = "1";
        GamePlayContext context = new GamePlayContext();
        context.setRoomId(roomId);
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);
        // Takes the most recently launched game, so joinGame must have launched it by the time it
        // returns; an empty LAUNCHED list would make the index -1 and throw.
        launcher = GameLauncher.LAUNCHED.get(GameLauncher.LAUNCHED.size() - 1);
        engine = launcher.getCallback();
        // The cast requires the engine callback to be a CocosGameViewCallback; its gameView is the
        // view the tests inspect.
        view = ((CocosGameViewCallback) engine).gameView;
    }

    /** The next thing the app sent to the game under this name, skipping others. */
    private Object[] next(String name) throws InterruptedException {
        // Each poll waits up to 5 seconds, and index 0 holds the message name. Entries with other
        // names are removed and dropped, so a later call cannot find a message skipped here, and
        // calls to next must follow the order the app sends in.
        for (Object[] got; (got = launcher.received.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (got[0].equals(name)) {
                return got;
            }
        }
        throw new AssertionError("nothing sent: " + name);
    }

    /**
     * Builds a map from alternating key and value arguments. Keys must be Strings, an odd count
     * throws ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last
     * value.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static HttpServer httpServer() throws Exception {
        // Port 0 asks the system for a free port, which callers read back through getAddress;
        // backlog 0 lets the system choose. Callers add their contexts after start.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.start();
        return server;
    }

    @Test
    public void engineCallbacksReachListenersReportsAndExitOnError() throws Exception {
        playGame();
        List<Object[]> heard = new ArrayList<>();
        // Records every asynchronous message the view hands to its listeners. The synchronous
        // handler answers "answer", which contrasts with the "" returned after the error exit
        // below.
        view.gameMessageNotifies.add(new IGameMessageInterface.IGameMessageNotify() {
            @Override
            public void onReceiveMessage(String type, Map<String, Object> msg, int tag) {
                heard.add(new Object[]{type, msg, tag});
            }

            @Override
            public Object onReceiveMessageSync(String type, Map<String, Object> msg, int tag) {
                return "answer";
            }
        });
        engine.onReceiveMessage("hello", params(), 3);
        // Proxy send data also reaches the listeners, as the second entry, tagged with
        // GAME_SEND_DATA_TAG.
        engine.onNotifyNetProxySendData("c", new byte[]{1}, new byte[]{2});
        assertEquals("hello", heard.get(0)[0]);
        assertEquals(GameProxyDef.GAME_SEND_DATA_TAG, heard.get(1)[2]);

        // Two reports with the same message but different files leave one recorded script error.
        engine.onReportException(1, "main.js", "boom", "f", "s");
        engine.onReportException(1, "other.js", "boom", "f", "s");
        assertEquals(1, view.reportedScriptErrors.size());
        // A 1200-character crash field is expected to be stored cut to 500 characters.
        char[] info = new char[1200];
        Arrays.fill(info, 'x');
        engine.onSetCrashExtensionField(new String(info));
        assertEquals(500, CrashSdk.EXTENDS.get("cocosCrashInfo").length());

        // The statistic event shows up in HiidoStatis later, so the loop checks up to 50 times
        // with 100 ms sleeps, about 5 seconds. The sleep sits in the update clause, and the
        // condition stops the loop once a pass finds a match, keeping that pass's last match.
        engine.onStatisticEvent("evt", "{\"level\":\"3\"}");
        HiidoEvent event = null;
        for (int i = 0; i < 50 && event == null; i++, Thread.sleep(100)) {
            for (HiidoEvent e : HiidoStatis.EVENTS) {
                event = "evt".equals(e.getEventId()) ? e : event;
            }
        }
        // The reported event carries the playing game's gid and room r1 as well as the fields
        // parsed from the JSON string.
        assertEquals("g1", event.get("gid"));
        assertEquals("r1", event.get("roomid"));
        assertEquals("3", event.get("level"));

        // An exit on error ends the play: the center stops playing, synchronous messages no longer
        // reach the listener and get "" back, and the view is marked not running.
        engine.onExitGameError(5);
        assertFalse(ServiceManagerProxy.getService(IGameCenterService.class).isPlaying());
        assertEquals("", engine.onReceiveMessageSync("hello", params(), 3));
        assertFalse(view.isRunning);
    }

    @Test
    public void webSocketOpenedByTheGameExchangesMessagesAndCloses() throws Exception {
        playGame();
        // Backlog 1 is enough because the echo thread accepts a single connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> echoWebSocket(server)).start();
        // All calls use socket id 7. Replies carry the payload at index 1 and, for wsClose, the id
        // at index 2.
        engine.onWebSocketRequestOpen("ws://127.0.0.1:" + server.getLocalPort() + "/", "", 7);
        // Waits for wsOpen so the sends below go over an open socket.
        next("wsOpen");
        engine.onWebSocketRequestSendString("hi", 7);
        assertEquals("hi", next("wsString")[1]);
        engine.onWebSocketRequestSendBinary(new byte[]{1, 2}, 7);
        assertArrayEquals(new byte[]{1, 2}, (byte[]) next("wsBinary")[1]);
        engine.onWebSocketRequestClose(7);
        assertEquals(7, next("wsClose")[2]);
        server.close();
    }

    @Test
    public void webSocketOpenWithoutGameModelKeepsTheSocketUnconnected() {
        playGame();
        // Without a game view callback, the open request is kept in webSocketMap under id 9, but
        // nothing named ws... is sent to the game. The stream only reads the queue and removes
        // nothing.
        view.gameViewCallback = null;
        engine.onWebSocketRequestOpen("ws://127.0.0.1:1/", "", 9);
        assertTrue(view.webSocketMap.containsKey(9));
        assertTrue(launcher.received.stream().noneMatch(r -> r[0].toString().startsWith("ws")));
    }

    /** A one-connection WebSocket server that echoes each frame, the close frame too. */
    private static void echoWebSocket(ServerSocket server) {
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            // Reads the handshake header lines up to the blank line, keeping the Sec-WebSocket-Key
            // value.
            for (String line; !(line = in.readLine()).isEmpty(); ) {
                key = line.startsWith("Sec-WebSocket-Key:") ? line.substring(18).trim() : key;
            }
            // The accept value is the Base64 SHA-1 of the client key followed by the fixed GUID
            // that the WebSocket standard defines.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes());
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes());
            // Each frame's first byte, FIN and opcode, is echoed unchanged. The second byte's low
            // seven bits are taken as the length, so payloads must be under 126 bytes, and its
            // high mask bit, set on client frames, is dropped. The 4-byte mask is undone by XOR
            // with mask[i % 4], e.g. byte 5 with mask[1].
            for (int head; (head = in.read()) >= 0; ) {
                byte[] mask = new byte[4];
                byte[] data = new byte[in.read() & 0x7f];
                in.readFully(mask);
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                // Replies go out unmasked, as server frames carry no mask; echoing the close frame
                // answers the client's close.
                out.write(head);
                out.write(data.length);
                out.write(data);
            }
        } catch (Exception ignored) {
        }
    }

    @Test
    public void httpRequestOfTheGameComesBackAndAnAbortCancelsOne() throws Exception {
        playGame();
        HttpServer server = httpServer();
        // /echo answers 200 with the request body after "pong:", so "ping" comes back as
        // "pong:ping".
        server.createContext("/echo", exchange -> {
            byte[] body = ("pong:" + new String(exchange.getRequestBody().readAllBytes())).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // /slow signals that the request arrived, then holds the response until release or 10
        // seconds, keeping request 2 in flight for the abort. A length of -1 sends the headers
        // with no body.
        server.createContext("/slow", exchange -> {
            arrived.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The response carries request id 1 at index 1, the status at 2 and the body bytes at 3.
        engine.onHttpConnectionSend(1, base + "/echo", "ping".getBytes(), "POST", 5, 5, 5, 0);
        Object[] response = next("httpResponse");
        assertEquals(1, response[1]);
        assertEquals(200, response[2]);
        assertEquals("pong:ping", new String((byte[]) response[3]));

        engine.onHttpConnectionSend(2, base + "/slow", null, "GET", 5, 5, 5, 2);
        // Aborts only after the server holds the request, so the abort cancels a live connection
        // rather than one not yet made.
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        engine.onHttpConnectionAbort(2);
        assertEquals(2, next("httpError")[1]);
        // Releasing the handler lets it finish before the server stops.
        release.countDown();
        server.stop(0);
    }

    @Test
    public void nameBasedCallsSaveLoadDownloadSendAndAnswerInfo() throws Exception {
        playGame();
        // Save and load use the same key, best; the loaded jsonData holds the saved JSON with its
        // quotes backslash-escaped, as the contains check shows.
        engine.onReceiveMessage("gameSaveDataToLocal", params("context", "c", "key", "best", "jsonData", "{\"lv\":3}"), 0);
        assertEquals(true, ((Map) next("appSaveLocalDataCallback")[1]).get("success"));
        engine.onReceiveMessage("gameLoadDataFromLocal", params("context", "c", "objKey", "best"), 0);
        Map loaded = (Map) next("appLoadDataCallback")[1];
        assertEquals(true, loaded.get("success"));
        assertTrue(((String) loaded.get("jsonData")).contains("{\\\"lv\\\":3}"));
        // A key never saved loads with success false.
        engine.onReceiveMessage("gameLoadDataFromLocal", params("context", "c", "objKey", "never"), 0);
        assertEquals(false, ((Map) next("appLoadDataCallback")[1]).get("success"));

        HttpServer server = httpServer();
        server.createContext("/level.bin", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{7, 8, 9});
            exchange.close();
        });
        // The target lies in a subfolder of the cache dir, and the download is expected to write
        // the three served bytes there.
        File file = new File(activity.getCacheDir(), "game/level.bin");
        engine.onReceiveMessage("gameDownloadFile", params("context", "c",
                "fileUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/level.bin", "localFilePath", file.getPath()), 0);
        assertEquals(true, ((Map) next("appDownloadFileCallback")[1]).get("success"));
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(file.toPath()));
        server.stop(0);

        // Proxy send data goes to ProtoManager as a ProxyData whose body is the third argument.
        engine.onNotifyNetProxySendData("c", new byte[]{1}, new byte[]{2, 3});
        List<Object> sent = ProtoManager.getInstance().sent;
        assertArrayEquals(new byte[]{2, 3}, ((GameProxyModel.ProxyData) sent.get(sent.size() - 1)).body);

        // Asks for gid only; the answer gives the playing game's gid and echoes seqId 5 as a long.
        engine.onReceiveMessage("getGameInfoFromApp", params("context", "c", "seqId", 5L, "args", new Vector<>(List.of("gid"))), 0);
        Map info = (Map) next("appGetGameInfoCallback")[1];
        assertEquals("g1", info.get("gid"));
        assertEquals(5L, info.get("seqId"));
    }

    @Test
    public void imageDataForAnEmptyUrlAnswersWithNoData() throws Exception {
        playGame();
        // An empty fileUrl is answered with the imageData key present and its value null.
        engine.onReceiveMessage("getImageData", params("context", "c", "fileUrl", "", "scaleWidth", 1, "scaleHeight", 1), 0);
        Map answer = (Map) next("appGetImageDataCallback")[1];
        assertTrue(answer.containsKey("imageData"));
        assertNull(answer.get("imageData"));
    }

    @Test
    public void gameLifeIsToldToTheGameAndReturnCodesReported() throws Exception {
        playGame();
        // The ready message carries the room id r1 as its context.
        assertEquals("r1", ((Map) next("appGameReady")[1]).get("context"));
        // A life notify sent for context c reaches the game under its own name, with an empty map.
        view.getProxyHost().getLifeProxy().notifyCallback("c", "hg.pkExit.notify");
        assertTrue(((Map) next("hg.pkExit.notify")[1]).isEmpty());
        // A return code report is expected to be recorded as uri, time and code joined by spaces.
        engine.onReceiveMessage("reportMetricsReturnCodeWithUri", params("uri", "game/start", "time", 12, "returnCode", 0), 0);
        assertTrue(HiidoStatis.RETURN_CODES.contains("game/start 12 0"));
        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(null);
        assertEquals("r1", ((Map) next("appGameExit")[1]).get("context"));
    }

    @Test
    public void pkMessagesGoToTheServerAndNotifiesReachTheListeners() {
        // Needs only the started app and no playing game, since GameJsModel is called directly.
        GameLauncherActivityTest.start();
        // The registered model's user 42 becomes the target uid of messages sent to the web.
        GameJsModel.instance.registerWebMsgNotify(new GameModel(null, "r1", null, new UserInfoKS(42, "other")));
        List<Object> sent = ProtoManager.getInstance().sent;
        GameJsModel.instance.pkGameSendReq("score", "{}");
        assertEquals("score", ((AppWeb) sent.get(sent.size() - 1)).trans_msg_to_server_req.type);
        GameJsModel.instance.transMsgToWebReq("move", "{}");
        assertEquals(List.of(42L), ((AppWeb) sent.get(sent.size() - 1)).trans_msg_to_web_req.uids);

        List<IMGamePkNotifyBean> heard = new ArrayList<>();
        GameJsModel.instance.addPKGameListener(heard::add);
        // While registered, a notify pushed on ikxd_appweb_d reaches the PK listener with its JSON
        // as context. After unregistering, the same push adds nothing, so heard stays at one
        // entry.
        AppWeb notify = new AppWeb.Builder().uri(Uri.kUriTransMsgToWebNotify)
                .trans_msg_to_web_notify(new TransMsgToWebNotify("move", "{\"x\":1}")).build();
        ProtoManager.getInstance().push("ikxd_appweb_d", notify);
        assertEquals("{\"x\":1}", heard.get(0).getContext());
        GameJsModel.instance.unRegisterWebMsgNotify();
        ProtoManager.getInstance().push("ikxd_appweb_d", notify);
        assertEquals(1, heard.size());
    }

    @Test
    public void proxyFramesAndChannelStatesOfTheServerReachOnlyThePlayingGameThatRegistered() throws Exception {
        playGame();
        // The game registers for notifies so that frames and channel states reach it.
        engine.onReceiveMessage("registerNotify", params(), 0);
        // Sending once yields the context and session key that the reply frame carries back.
        engine.onNotifyNetProxySendData("c", new byte[]{1}, new byte[]{2});
        ProtoManager server = ProtoManager.getInstance();
        GameProxyModel.ProxyData sent = (GameProxyModel.ProxyData) server.sent.get(server.sent.size() - 1);
        server.push(GameProxyModel.SERVICE_NAME, new GameProxyModel.ProxyData(sent.context, new byte[]{3}, new byte[]{4}, sent.sessionKey));
        Map frame = (Map) next("appReceiveData")[1];
        assertEquals("r1", frame.get("context"));
        assertArrayEquals(new byte[]{4}, (byte[]) frame.get("body"));
        // A drop and then a reconnect of the channel reach the game as state 0 and then state 1,
        // in that order.
        server.setConnected(false);
        server.setConnected(true);
        Map state = (Map) next("appChannelStateChanged")[1];
        assertEquals("r1", state.get("context"));
        assertEquals(0, state.get("state"));
        assertEquals(1, ((Map) next("appChannelStateChanged")[1]).get("state"));

        // Keeps the first launcher to check at the end that nothing reached it after it left.
        GameLauncher left = launcher;
        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(null);
        // Consumes the old queue up to the exit, so it holds only what arrives afterwards.
        next("appGameExit");
        play("g2", "r2");
        // This r2 frame is pushed before the new game registers and is not delivered; otherwise
        // the next appReceiveData would be it rather than the frame holding 7.
        server.push(GameProxyModel.SERVICE_NAME, new GameProxyModel.ProxyData("r2", null, new byte[]{5}, null));
        server.setConnected(false);
        engine.onReceiveMessage("registerNotify", params(), 0);
        // After registering, the frame for the old room r1 does not reach the new game, while the
        // r2 frame does.
        server.push(GameProxyModel.SERVICE_NAME, new GameProxyModel.ProxyData("r1", null, new byte[]{6}, null));
        server.push(GameProxyModel.SERVICE_NAME, new GameProxyModel.ProxyData("r2", null, new byte[]{7}, null));
        // The reconnect reaches the new game with r2 as context.
        server.setConnected(true);
        assertArrayEquals(new byte[]{7}, (byte[]) ((Map) next("appReceiveData")[1]).get("body"));
        state = (Map) next("appChannelStateChanged")[1];
        assertEquals("r2", state.get("context"));
        assertEquals(1, state.get("state"));
        // Reads the old queue without removing anything: the left game got no frames or channel
        // states after its exit message.
        assertTrue(left.received.stream().noneMatch(got -> got[0].equals("appReceiveData") || got[0].equals("appChannelStateChanged")));
    }
}
