// Stand-in for the Play install referrer: connection callbacks (a: set-up finished, 0 = OK; b: disconnected)
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void a(int responseCode);

    void b();
}
