/*
 * Handles one room-game request, opening a user card, by parsing the uid from the request and
 * passing it to the room's callback. getSupportHandler returns a one-element array whose handler
 * declares only the type string; its event, event callback and callback type are all null.
 */
package com.yy.game.gamemodule.component;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.BaseCallAppHandlers;
import com.yy.game.module.jscallappmodule.handlers.room.RoomGameCallback;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call-app handlers of a game played in a room: the room's side of the game, such as user cards.
 */
public class RoomGameCallAppHandler extends BaseCallAppHandlers {
    /**
     * The room side that opens the card; set once in the constructor.
     */
    private final RoomGameCallback callback;

    public RoomGameCallAppHandler(Environment environment, ICocosProxyService cocosProxyService, RoomGameCallback callback) {
        super(environment, cocosProxyService);
        this.callback = callback;
    }

    @Override
    public IGameCallAppHandler[] getSupportHandler() {
        // A new array and handler are built on every call.
        return new IGameCallAppHandler[]{new IGameCallAppHandler() {
            @Override
            public CocosProxyType getEvent() {
                return null;
            }

            @Override
            public CocosProxyType getEventCallback() {
                return null;
            }

            @Override
            public String getType() {
                return "hg.openUserCard";
            }

            @Override
            public String getTypeCallback() {
                return null;
            }

            /** The request is {"uid": n}. */
            @Override
            public <E> void callApp(E reqJson, IComGameCallAppCallBack cb) {
                try {
                    // String.valueOf turns any request object into text before parsing, so the
                    // request works whatever its type as long as its string form is JSON; a
                    // missing or non-numeric uid throws JSONException.
                    callback.openUserCard(new JSONObject(String.valueOf(reqJson)).getLong("uid"));
                } catch (JSONException e) {
                    // A bad request is only logged, and cb is never called, on success or on
                    // failure.
                    MLog.error("RoomGameCallAppHandler", "bad user card request %s", reqJson);
                }
            }
        }};
    }
}
