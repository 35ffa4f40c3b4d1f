/*
 * Plain AppCompat image view with the code and XML-inflation constructors, adding no behavior of
 * its own.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a previewed file.
 */
public class FileInfoView extends AppCompatImageView {

    public FileInfoView(Context context) {
        super(context);
    }

    public FileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
