// Stand-in for the app's window controller base.
package com.yy.appbase.core;

import com.yy.framework.core.Environment;

public class DefaultWindowController extends DefaultController {
    public DefaultWindowController(Environment environment) {
        super(environment);
    }
}
