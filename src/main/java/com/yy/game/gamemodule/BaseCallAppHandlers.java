package com.yy.game.gamemodule;

import com.yy.framework.core.Environment;
import com.yy.game.module.jscallappmodule.GameCallAppController;
import com.yy.game.module.jscallappmodule.JsCallAppWebController;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

/**
 * Handlers of a game's calls to the app. Nothing is read or registered when it is built: register
 * takes the handlers of that moment, by event and by message type, until unregister.
 */
public abstract class BaseCallAppHandlers implements GameCallAppHandlers {
    private final Environment environment;
    private final ICocosProxyService cocosProxyService;
    private GameCallAppController eventController;
    private JsCallAppWebController typeController;

    public BaseCallAppHandlers(Environment environment, ICocosProxyService cocosProxyService) {
        this.environment = environment;
        this.cocosProxyService = cocosProxyService;
    }

    @Override
    public void register() {
        // Calling register again disposes the previous controllers first, so no handler is
        // registered twice.
        unregister();
        // Read once and shared by both controllers. A later change in getSupportHandler only takes
        // effect on the next register.
        IGameCallAppHandler[] handlers = getSupportHandler();
        eventController = new GameCallAppController(environment, cocosProxyService, handlers);
        eventController.init();
        typeController = new JsCallAppWebController(environment, cocosProxyService, handlers);
        typeController.init();
    }

    @Override
    public void unregister() {
        // Both controllers are set together in register, so checking one is enough.
        if (eventController != null) {
            eventController.onDispose();
            typeController.onDispose();
            eventController = null;
            typeController = null;
        }
    }
}
