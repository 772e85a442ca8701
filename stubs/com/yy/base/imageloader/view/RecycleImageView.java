// Stand-in for the app's image view.
package com.yy.base.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {
    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean autoTransforToWebp = true;

    public RecycleImageView(Context context) {
        super(context);
    }

    public void setAutoTransforToWebpFlag(boolean flag) {
        autoTransforToWebp = flag;
    }
}
