/*
 * Adds no members to the platform seek bar change listener it extends.
 */
package com.dratavan.ukiss.ui.ktv;

import android.widget.SeekBar;

public interface KtvSeekBarListener extends SeekBar.OnSeekBarChangeListener {
}
