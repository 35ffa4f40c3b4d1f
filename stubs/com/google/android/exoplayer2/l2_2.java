// Stand-in for ExoPlayer (shrunk ExoPlayer holder): its builder of players.
package com.google.android.exoplayer2;

import android.content.Context;

public final class l2_2 {

    public static final class b_2 {

        public final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        public t_2 x() {
            return new t_2();
        }
    }
}
