// Stand-in for ExoMedia 4's OnPreparedListener (ExoMedia 4 is on no Maven registry here): told when the
// VideoView's media is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
