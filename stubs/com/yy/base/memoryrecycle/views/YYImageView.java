// Stand-in for the app's image view.
package com.yy.base.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YYImageView extends ImageView {
    public YYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
