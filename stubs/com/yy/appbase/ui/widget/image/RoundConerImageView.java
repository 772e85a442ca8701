// Stand-in for the app's rounded-corner image view: a plain ImageView.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundConerImageView extends ImageView {
    public RoundConerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
