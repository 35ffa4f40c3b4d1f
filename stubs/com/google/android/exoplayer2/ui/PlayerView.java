// Stand-in for ExoPlayer's PlayerView: a plain FrameLayout that holds its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.t_2;

public class PlayerView extends FrameLayout {

    public t_2 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(t_2 player) {
        this.player = player;
    }
}
