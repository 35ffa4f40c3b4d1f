// Stand-in for ExoPlayer (shrunk MediaItem): the uri of one item to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class f1_2 {

    public final Uri uri;

    private f1_2(Uri uri) {
        this.uri = uri;
    }

    public static f1_2 d(Uri uri) {
        return new f1_2(uri);
    }
}
