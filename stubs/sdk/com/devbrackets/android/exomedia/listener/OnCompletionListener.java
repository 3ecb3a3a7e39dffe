// Stand-in for ExoMedia 4's OnCompletionListener: told when the VideoView's media has played to its end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
