/*
 * Single callback handing the confirming dialog back to its caller.
 */
package callback;

import androidx.appcompat.app.AppCompatDialog;

public interface DialogCallback {
    void onConfirm(AppCompatDialog dialog);
}
