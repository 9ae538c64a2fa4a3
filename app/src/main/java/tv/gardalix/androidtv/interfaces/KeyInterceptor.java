/*
 * Single-method callback that receives a KeyEvent and returns a boolean to its caller.
 */
package tv.gardalix.androidtv.interfaces;

import android.view.KeyEvent;

public interface KeyInterceptor {
    boolean onKeyEvent(KeyEvent event);
}
