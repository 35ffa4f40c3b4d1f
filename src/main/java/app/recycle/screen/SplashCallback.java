/*
 * Bridges the ad controller's show listener to the splash screen: finishing the splash ad
 * continues routing, and the shown event is ignored.
 */
package app.recycle.screen;

import ads.AdController;

public class SplashCallback implements AdController.ShowListener {

    public final SplashActivity splashActivity;

    public SplashCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinished() {
        splashActivity.routeByAction();
    }

    @Override
    public void onShown() {
    }
}
