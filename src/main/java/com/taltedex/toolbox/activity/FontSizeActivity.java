/*
 * Reads a system float setting to preselect one of five scale buttons, and writes a new value back
 * to that setting when the user applies a choice or resets it. Writing is gated by
 * OverlayPermissionUtils.isGranted. The qxCard prompt stays visible until that check passes, and
 * its qx button requests the permission. The toggle listener keeps the selected scale in dx, which
 * button2 writes, while button1 always writes 1.0.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityFontSizeBinding;
import com.ztaxx.ztaxx.R;

import java.util.List;
import java.util.Objects;

import permission.PermissionCallback;
import permission.OverlayPermissionUtils;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

public class FontSizeActivity extends AppCompatActivity {

	private ActivityFontSizeBinding binding;

	// Scale chosen in the toggle group, applied by button2
	private Float[] dx = {1.0F};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityFontSizeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.appbarColor);
		immersionBar.navigationBarColor(R.color.backgroundColor);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		binding.toolBar.setTitle(StringHelper.decodeValue(""));
		setSupportActionBar(binding.toolBar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

		// Hides the permission card when the permission is already held.
		if (OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue(""))) {
			binding.qxCard.setVisibility(View.GONE);
		}
		// Each of the five exact values checks its matching button; any other stored value leaves
		// no button checked here. These checks run before the toggle listener is attached, so they
		// do not change dx. If the setting is missing, the first getFloat throws, the remaining
		// checks are skipped and the exception is only logged.
		try {
			if (Settings.System.getFloat(getContentResolver(), StringHelper.decodeValue("")) == 0.7F) {
				binding.toggle.check(R.id.b1);
			}
			if (Settings.System.getFloat(getContentResolver(), StringHelper.decodeValue("")) == 0.85F) {
				binding.toggle.check(R.id.b2);
			}
			if (Settings.System.getFloat(getContentResolver(), StringHelper.decodeValue("")) == 1.0F) {
				binding.toggle.check(R.id.b3);
			}
			if (Settings.System.getFloat(getContentResolver(), StringHelper.decodeValue("")) == 1.15F) {
				binding.toggle.check(R.id.b4);
			}
			if (Settings.System.getFloat(getContentResolver(), StringHelper.decodeValue("")) == 1.3F) {
				binding.toggle.check(R.id.b5);
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		binding.qx.setOnClickListener(v -> {
			// Requests the permission; the card is hidden with an animation only when every
			// requested permission is granted.
			OverlayPermissionUtils utils = OverlayPermissionUtils.with(this);
			utils.permission(StringHelper.decodeValue(""));
			utils.request(new PermissionCallback() {
				@Override
				public void onGranted(List<String> permissions, boolean all) {
					if (all) {
						TransitionManager.beginDelayedTransition(binding.srl, new AutoTransition());
						binding.qxCard.setVisibility(View.GONE);
					}
				}

				@Override
				public void onDenied(List<String> permissions, boolean never) {
					// When the denial is permanent, the permission activity for those permissions
					// is opened instead.
					if (never) {
						OverlayPermissionUtils.startPermissionActivity(FontSizeActivity.this, permissions);
					}
				}
			});
		});

		// The listener also fires on uncheck. The isChecked tests make only the newly checked
		// button set dx; for example, choosing b4 sets 1.15, and unchecking a button keeps the
		// last value.
		binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
			if (checkedId == R.id.b1 && isChecked) {
				dx[0] = 0.7F;
			}
			if (checkedId == R.id.b2 && isChecked) {
				dx[0] = 0.85F;
			}
			if (checkedId == R.id.b3 && isChecked) {
				dx[0] = 1.0F;
			}
			if (checkedId == R.id.b4 && isChecked) {
				dx[0] = 1.15F;
			}
			if (checkedId == R.id.b5 && isChecked) {
				dx[0] = 1.3F;
			}
		});

		binding.button1.setOnClickListener(v -> {
			// Reset writes 1.0 only when the permission check passes, and a failed write is caught
			// and only logged. Without the permission a warning dialog is shown and nothing is
			// written.
			if (OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue(""))) {
				try {
					Settings.System.putFloat(getContentResolver(), StringHelper.decodeValue(""), 1.0F);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogHelper.warning(this, StringHelper.decodeValue(""), 0, true).show();
			}
		});
		binding.button2.setOnClickListener(v -> {
			if (OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue(""))) {
				try {
					// Writes the scale last picked in the toggle, or 1.0 if none has been picked
					// since the activity was created.
					Settings.System.putFloat(getContentResolver(), StringHelper.decodeValue(""), dx[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogHelper.warning(this, StringHelper.decodeValue(""), 0, true).show();
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Matches the help item by its title and shows the message dialog; the superclass still
		// handles every item.
		String titleStr = (String) item.getTitle();
		if (titleStr.equals(StringHelper.decodeValue(""))) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}
}
