// Stand-in for the game engine's call bus: a run calls the app as the game would and reads what the game was sent.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.utils.json.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultCocosProxyService implements ICocosProxyService {
    /** One message sent to the game: its type (or answer event), content and addressing. */
    public static final class Sent {
        public final String type;
        public final Object res;
        public final String context;
        public final long seqId;
        public final int tag;

        Sent(String type, Object res, String context, long seqId, int tag) {
            this.type = type;
            this.res = res;
            this.context = context;
            this.seqId = seqId;
            this.tag = tag;
        }
    }

    private final Map<CocosProxyType, IGameCallAppFunction> functions = new ConcurrentHashMap<>();
    private final List<IGameMessageHandler> messageHandlers = new CopyOnWriteArrayList<>();
    public final List<Sent> sent = new CopyOnWriteArrayList<>();

    /** The game calls the app by event number; false when no function takes that event. */
    public boolean gameCallApp(String context, long seqId, int event, String... args) {
        for (Map.Entry<CocosProxyType, IGameCallAppFunction> entry : functions.entrySet()) {
            if (entry.getKey().getEvent() == event) {
                entry.getValue().call(context, seqId, event, new Vector<>(Arrays.asList(args)));
                return true;
            }
        }
        return false;
    }

    /** A web game sends a typed message; every handler that supports the type gets it. */
    public void gameSendMessage(String type, Map<String, Object> msg, int tag) {
        for (IGameMessageHandler handler : messageHandlers) {
            if (Arrays.asList(handler.supportTypes()).contains(type)) {
                handler.onMessageHandler(type, msg, tag);
            }
        }
    }

    public Sent lastSent() {
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Override
    public void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function) {
        functions.put(type, function);
    }

    @Override
    public void removeGameCallAppFunction(CocosProxyType type) {
        functions.remove(type);
    }

    @Override
    public void addGameTypeMessageHandler(IGameMessageHandler handler) {
        messageHandlers.add(handler);
    }

    @Override
    public void removeGameTypeMessageHandler(IGameMessageHandler handler) {
        messageHandlers.remove(handler);
    }

    @Override
    public void callGameFunction(String context, long seqId, CocosProxyType type, Object res) {
        // The game gets JSON text: an object answer is written with the app's JSON helper.
        Object json = res instanceof String ? res : JsonParser.toJson(res);
        sent.add(new Sent(type == null ? null : type.name(), json, context, seqId, 0));
    }

    @Override
    public void callGameWithType(String type, Object res, int tag, long objectId) {
        sent.add(new Sent(type, res, null, objectId, tag));
    }

    @Override
    public void callGameWithTypeMap(String type, Map<?, ?> res, int tag) {
        sent.add(new Sent(type, res, null, 0, tag));
    }

    @Override
    public void appNotifyGame(String funcName, int code, Object res) {
        sent.add(new Sent(funcName, res, null, code, 0));
    }
}
