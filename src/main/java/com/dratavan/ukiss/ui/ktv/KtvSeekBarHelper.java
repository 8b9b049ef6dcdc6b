/*
 * Static start-drag and stop-drag hooks, each taking a listener and its seek bar; the class is
 * abstract, so it cannot be instantiated directly.
 */
package com.dratavan.ukiss.ui.ktv;

import android.widget.SeekBar;

public abstract class KtvSeekBarHelper {

    public static void handleStartDrag(KtvSeekBarListener listener, SeekBar seekBar) {
    }

    public static void handleStopDrag(KtvSeekBarListener listener, SeekBar seekBar) {
    }
}
