// Stand-in for ExoPlayer (shrunk player): renders nothing, keeps what it is told.
package com.google.android.exoplayer2;

public class t_2 {

    public f1_2 mediaItem;
    public boolean playWhenReady;
    public int windowIndex;
    public long positionMs;
    public boolean prepared;
    public boolean released;

    public void a0(f1_2 mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public void prepare() {
        prepared = true;
    }

    public void release() {
        released = true;
        prepared = false;
    }
}
