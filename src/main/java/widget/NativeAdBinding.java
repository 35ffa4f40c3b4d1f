/*
 * Plain FrameLayout with the code and XML-inflation constructors and no behavior of its own.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container view that an ad is loaded into.
 */
public class NativeAdBinding extends FrameLayout {

    public NativeAdBinding(Context context) {
        super(context);
    }

    public NativeAdBinding(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
