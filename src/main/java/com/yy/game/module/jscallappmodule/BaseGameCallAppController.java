/*
 * A controller base class that holds a Cocos proxy service and an array of handlers, both supplied
 * at construction. The final init method logs, calls the subclass's registerHandlers, then calls
 * the afterInit hook, so registration always runs before afterInit.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

public abstract class BaseGameCallAppController extends DefaultController {
    ICocosProxyService cocosProxyService;

    /**
     * The array is kept by reference, and getGameCallAppHandlers returns that same array.
     */
    private IGameCallAppHandler[] gameCallAppHandlers;

    public BaseGameCallAppController(Environment environment, ICocosProxyService cocosProxyService, IGameCallAppHandler[] gameCallAppHandlers) {
        super(environment);
        this.cocosProxyService = cocosProxyService;
        this.gameCallAppHandlers = gameCallAppHandlers;
    }

    public IGameCallAppHandler[] getGameCallAppHandlers() {
        return gameCallAppHandlers;
    }

    public void onDispose() {

    }

    public final void init() {
        MLog.info("BaseGameCallAppController", "init");
        registerHandlers();
        afterInit();
    }

    /**
     * Called only from init, before afterInit; subclasses do their registration here.
     */
    protected abstract void registerHandlers();

    public void afterInit() {

    }

    public ICocosProxyService getCocosProxyService() {
        return cocosProxyService;
    }
}
