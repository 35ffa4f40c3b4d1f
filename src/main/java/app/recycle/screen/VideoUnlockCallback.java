/*
 * Shares state with VideoPlayActivity through its public unlockPending field. onAdEvent sets the
 * field for every event, whatever its format or unit, and onAdClosed reads it, so an event must
 * come before the close for openScanFile to run.
 */
package app.recycle.screen;

import ads.AdController;
import ads.AdEvent;

/**
 * Ad listener of the video screen's unlock: the reward marks unlockPending, and the close opens the
 * restore screen only if it was marked.
 */
public class VideoUnlockCallback implements AdController.AdListener {

    public final VideoPlayActivity activity;

    public VideoUnlockCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        activity.unlockPending = true;
    }

    @Override
    public void onAdClosed() {
        if (activity.unlockPending) {
            activity.openScanFile();
        }
    }
}
