// Stand-in for the Play install referrer: an organic install unless a test's own call sets the referrer
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {

    // Test-only: the referrer URL the store reports; empty for an organic install.
    public static String referrerUrl = "";

    public boolean ready;

    public interface InstallReferrerResponse {
        int OK = 0;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        ready = true;
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
    }

    public boolean isReady() {
        return ready;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!ready) throw new RemoteException("not connected");
        return new ReferrerDetails(referrerUrl);
    }

    public void endConnection() {
        ready = false;
    }
}
