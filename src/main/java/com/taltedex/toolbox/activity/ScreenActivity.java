/*
 * Shows full-screen solid colours for checking a display, with the system bars hidden. The tap
 * handler and the position field form a small state machine: each tap on the root layout paints
 * the next colour, and the tap after the last colour finishes the activity.
 */
package com.taltedex.toolbox.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityScreenBinding;

public class ScreenActivity extends AppCompatActivity {
    private ActivityScreenBinding binding;
    /**
     * Counts the taps handled so far, from 0 to 3, where 3 means the last colour is showing.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityScreenBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.hideBar(BarHide.FLAG_HIDE_BAR);
        barHelper.fullScreen(true);
        barHelper.init();
        // Each tap switches to the next test colour; the tap after the last colour closes the screen.
        this.binding.linear1.setOnClickListener(
                v -> {
                    // The checks run from 3 down to 0, so a branch that raises position cannot
                    // trigger a later branch in the same tap. For example, a tap at position 1
                    // paints blue and stops at 2 instead of going on to white.
                    if (this.position == 3) {
                        // finish() does not end the lambda, but every later branch needs a lower
                        // position, so nothing else runs.
                        this.finish();
                    }
                    if (this.position == 2) {
                        this.binding.linear1.setBackgroundColor(Color.WHITE);
                        this.position = this.position + 1;
                    }
                    if (this.position == 1) {
                        this.binding.linear1.setBackgroundColor(Color.BLUE);
                        this.position = this.position + 1;
                    }
                    if (this.position == 0) {
                        this.binding.linear1.setBackgroundColor(Color.GREEN);
                        this.position = this.position + 1;
                    }
                }
        );
    }
}
