// Stand-in for the app's controller base: a framework controller with the service registry.
package com.yy.appbase.core;

import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;

public class DefaultController extends AbstractController {
    public DefaultController(Environment environment) {
        super(environment);
        mDialogLinkManager = new DialogLinkManager(mContext);
    }

    public IServiceManager getServiceManager() {
        return ServiceManagerProxy.getInstance();
    }

    protected final DialogLinkManager mDialogLinkManager;
}
