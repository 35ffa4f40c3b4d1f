// Stand-in for the Play install referrer: an organic install unless a test's own call sets the referrer
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {

    // Test-only: the referrer URL the store reports; empty for an organic install.
    public static String referrerUrl = "";

    public boolean ready;

    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        public InstallReferrerClient a() {
            return new InstallReferrerClient();
        }
    }

    public void e(InstallReferrerStateListener listener) {
        ready = true;
        listener.a(0);
    }

    public boolean c() {
        return ready;
    }

    public ReferrerDetails b() throws RemoteException {
        if (!ready) throw new RemoteException("not connected");
        return new ReferrerDetails(referrerUrl);
    }

    public void a() {
        ready = false;
    }
}
