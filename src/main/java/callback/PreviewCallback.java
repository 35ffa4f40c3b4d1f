/*
 * Single callback delivering a preview result as an int position.
 */
package callback;

public interface PreviewCallback {
    void onPreviewResult(int position);
}
