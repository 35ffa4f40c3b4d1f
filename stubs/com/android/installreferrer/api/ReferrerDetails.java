// Stand-in for the Play install referrer: the referrer of this install
package com.android.installreferrer.api;

public class ReferrerDetails {
    public final String referrerUrl;

    public ReferrerDetails(String referrerUrl) {
        this.referrerUrl = referrerUrl;
    }

    public String getInstallReferrer() {
        return referrerUrl;
    }
}
