/*
 * Abstract window controller base that keeps the game UI host passed in at construction, for
 * subclasses to use.
 */
package com.yy.game.gamemodule.base.ui;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.framework.core.Environment;

public abstract class BaseGameController extends DefaultWindowController {

    protected GameUiHost uiHost;

    public BaseGameController(GameUiHost uiHost, Environment env) {
        super(env);
        this.uiHost = uiHost;
    }
}
