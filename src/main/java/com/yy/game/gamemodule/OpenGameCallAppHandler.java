/*
 * Call-app handlers backed by an outside ISupportHandler. They are asked for again on each
 * register, so registering again picks up whatever the support handler returns at that moment.
 */
package com.yy.game.gamemodule;

import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.module.ISupportHandler;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

/**
 * Call-app handlers of an open game: those its support handler gives when they are registered.
 */
public class OpenGameCallAppHandler extends BaseCallAppHandlers {
    private final ISupportHandler supportHandler;

    public OpenGameCallAppHandler(Environment environment, ICocosProxyService cocosProxyService, ISupportHandler supportHandler) {
        super(environment, cocosProxyService);
        this.supportHandler = supportHandler;
    }

    @Override
    public IGameCallAppHandler[] getSupportHandler() {
        // No copy is kept here; the array returned is exactly what the support handler gives.
        return supportHandler.getSupportHandler();
    }
}
