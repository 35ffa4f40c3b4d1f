// Stand-in for RWidget's RConstraintLayout (com.ruffian.library:RWidget, not served): a plain ConstraintLayout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RConstraintLayout extends ConstraintLayout {

    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        // Ignores RWidget's shape and corner attributes.
        super(context, attrs);
    }
}
