// Stand-in for the app's recycling image view.
package com.yy.base.imageloader.view;

import android.content.Context;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {
    private boolean autoTransforToWebp = true;

    public RecycleImageView(Context context) {
        super(context);
    }

    public void setAutoTransforToWebpFlag(boolean flag) {
        autoTransforToWebp = flag;
    }
}
