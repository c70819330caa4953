/*
 * Shows a full-screen ruler. The layout is inflated through view binding, the system bars are
 * hidden with ImmersionBar, and the ruler view is given its unit type.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityRulerBinding;

public class RulerActivity extends AppCompatActivity {
    private ActivityRulerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityRulerBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // The bar settings take effect only when init() is called, so init() runs after hideBar.
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.hideBar(BarHide.FLAG_HIDE_BAR);
        barHelper.init();
        this.binding.rulerView.setUnitType(1);
    }
}
