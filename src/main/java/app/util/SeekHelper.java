/*
 * Turns SeekBar changes into a single callback that carries the position as a fraction of the
 * bar's maximum; touch start and stop are ignored.
 */
package app.util;

import android.widget.SeekBar;

/** Hands a seek bar's position on as a fraction from 0 to 1. */
public class SeekHelper implements SeekBar.OnSeekBarChangeListener {

    public interface OnProgressListener {
        void onProgressChanged(float progress);
    }

    private final OnProgressListener listener;

    public SeekHelper(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 25 on a bar with max 100 gives 0.25; the float cast avoids integer division,
        // and changes made from code are passed on too.
        listener.onProgressChanged(progress / (float) seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
