// Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar), which no registry here serves: Android's seek bar (android:min, android:max and android:progress set in the layout) with the library's listener, under the method names the app's listeners implement.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscreteSeekBar extends AppCompatSeekBar {

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.OooO0OO(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.OooO00o(DiscreteSeekBar.this);
            }
        });
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        // The user has put a finger on the thumb (the library's onStartTrackingTouch)
        void OooO0OO(DiscreteSeekBar seekBar);

        // The user has let go of the thumb (the library's onStopTrackingTouch)
        void OooO00o(DiscreteSeekBar seekBar);
    }
}
