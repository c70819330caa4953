/*
 * Lets the user pick a file through a system chooser, shows the resolved path of the first chosen
 * item in the lj field, and on request writes that field's text to a new timestamped file in a
 * folder under the root path. The chooser intent is a field that initActivity configures before
 * button1 can launch it. Results return through onActivityResult, matched on REQ_CD_IMAGE. The
 * write runs on a worker thread. The loading dialog shown before it is dismissed after a
 * successful scan, on a false result and on IOException.
 */
package com.taltedex.toolbox.activity;

import android.content.ClipData;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityExtractAudioBinding;
import com.ztaxx.ztaxx.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FilePathResolver;
import util.TextFileWriter;
import util.AppUtils;

import dialog.DialogHelper;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

	private String path = "";
	/**
	 * Request code sent with the chooser intent; onActivityResult ignores results that carry any
	 * other code.
	 */
	public final int REQ_CD_IMAGE = 101;
	/**
	 * Chooser intent kept for the activity's lifetime, so each button1 tap reuses the type and
	 * extra set in initActivity.
	 */
	private Intent image = new Intent(StringHelper.decodeValue(""));


	@Override
	public void initActivity(Bundle savedInstanceState) {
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

		// Type and boolean extra are set once here, before button1's listener can launch the
		// intent.
		image.setType(StringHelper.decodeValue(""));
		image.putExtra(StringHelper.decodeValue(""), true);
		binding.button1.setOnClickListener(v -> startActivityForResult(image, REQ_CD_IMAGE));
		binding.button2.setOnClickListener(v -> {
			// An empty path field means nothing was picked yet, so an error dialog is shown and no
			// file work starts.
			if (TextUtils.isEmpty(binding.lj.getText().toString())) {
				DialogHelper.error(this, StringHelper.decodeValue(""), 0, true).show();
			} else {
				AppUtils.showLoadingDialog(this);
				String timeStamp = new SimpleDateFormat(StringHelper.decodeValue("")).format(new Date());
				// The output folder is created when it is absent, so the later write has a parent
				// directory.
				if (!FilePathResolver.fileExists(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")))) {
					FilePathResolver.createDirectory(FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")));
				}
				// The file name is a fixed prefix, the formatted current time and a fixed suffix,
				// so names differ whenever the formatted time differs.
				String ext = StringHelper.decodeValue("") + timeStamp + StringHelper.decodeValue("");
				// Extraction runs off the UI thread; the media scanner is notified once the file is written
				new Thread(() -> {
					try {
						// writeText reports whether the text was written; the same concatenated
						// path is rebuilt below for the scan and for the success message.
						boolean isOutExtractAudio = TextFileWriter.writeText(binding.lj.getText().toString(), FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")).concat(ext));
						if (isOutExtractAudio) {
							// The scanner callback receives the file's content URI and sends it in
							// a broadcast. It then closes the loading dialog and posts a success
							// dialog naming the full path through runOnUiThread.
							MediaScannerConnection.scanFile(this, new String[]{FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")).concat(ext)}, null, (_path, _uri) -> {
								Intent intent = new Intent(StringHelper.decodeValue(""));
								intent.setData(_uri);
								sendBroadcast(intent);
								AppUtils.loadingDialog.dismiss();
								runOnUiThread(() -> DialogHelper.success(this, StringHelper.decodeValue("") + FilePathResolver.getRootPath().concat(StringHelper.decodeValue("")).concat(ext), 0, true).show());
							});
						} else {
							// A false result only closes the loading dialog; no message is shown.
							runOnUiThread(AppUtils.loadingDialog::dismiss);
						}
					} catch (IOException e) {
						e.printStackTrace();
						runOnUiThread(AppUtils.loadingDialog::dismiss);
					}
				}).start();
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
		// The help item is matched by its title text; every item is still passed to the superclass
		// handler.
		String titleStr = (String) item.getTitle();
		if (titleStr.equals(StringHelper.decodeValue(""))) {
			AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CD_IMAGE) {
			if (resultCode == RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (data != null) {
					// With multiple selection the chooser returns its items in ClipData, and a
					// single pick arrives in getData instead; each URI is turned into a file path
					// by FilePathResolver.
					if (data.getClipData() != null) {
						for (int i = 0; i < data.getClipData().getItemCount(); i++) {
							ClipData.Item _item = data.getClipData().getItemAt(i);
							_filePath.add(FilePathResolver.getPath(getApplicationContext(), _item.getUri()));
						}
					} else {
						_filePath.add(FilePathResolver.getPath(getApplicationContext(), data.getData()));
					}
					// Animates the card appearing. Only the first resolved path goes into lj,
					// which button2 later reads.
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
					binding.card.setVisibility(View.VISIBLE);
					binding.lj.setText(_filePath.get(0));
				}
			}
		}
	}

}
