/*
 * Pretty-prints JSON typed by the user and lets them copy the result. The first button takes the
 * text as a char array and walks it on a background thread, tracking whether it is inside a quoted
 * string and how deep the indentation is. A horizontal progress dialog follows the walk's
 * position. When the walk ends, the UI thread closes the dialog, rejoins the output through a
 * Scanner split on a decoded delimiter, and reveals the result card. The second button copies the
 * shown text to the clipboard, and a help menu entry opens a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityJsonFormatBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;
import java.util.Scanner;

import app.strings.StringHelper;

import util.AppUtils;

import dialog.DialogHelper;

public class JsonFormatActivity extends BaseActivity<ActivityJsonFormatBinding> {
   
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
    
    binding.toolBar.setNavigationOnClickListener(
        (v) -> {onBackPressed();});
        
    binding.textInputEditText.addTextChangedListener(
    new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          // Clears the error from an empty submit as soon as the user edits the field again.
          binding.textInputLayout.setErrorEnabled(false);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

  binding.button1.setOnClickListener(
        (v) -> { if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(StringHelper.decodeValue(""));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
           try {
              // The text is copied on the UI thread so that the worker thread never touches the
              // EditText.
              final char[] scanner = String.valueOf(binding.textInputEditText.getText()).toCharArray();
              final String newline = System.lineSeparator();
	            // Single-element arrays give the lambda mutable state, because variables captured
	            // by a lambda must be effectively final.
	            final boolean[] beginQuotes = {false};
	            final int[] indent = {0};
	            final String[] output = {""};
	            ProgressDialog progress = new ProgressDialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
              progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
              progress.setIndeterminate(false);
              // The maximum equals the character count, so the progress value is simply the
              // current index.
              progress.setMax(scanner.length);
              progress.setMessage(StringHelper.decodeValue(""));
              // The dialog cannot be cancelled, so the user waits until the walk finishes and the
              // UI thread dismisses it.
              progress.setCancelable(false);
              progress.show();
              // Re-indents the text character by character; whitespace outside quoted strings is dropped
              new Thread(() -> {
                 for (int i=0; i<scanner.length; i++) {
                   final char c = scanner[i];
	                 progress.setProgress(i);
	                 // 0x22 is the double quote. Each quote flips the inside-string state, and the
	                 // quote itself is always copied.
	                 if (c == 0x22) {
	                   output[0] = output[0] + c;
	                  beginQuotes[0] = !beginQuotes[0];
	                 } else {
                       if (!beginQuotes[0]) {
	                     switch(c) {
	                       // 0x7B and 0x5B are the opening brace and bracket. The bracket is
	                       // emitted, then a newline, then padding for the indent after it has
	                       // grown by 4, so the first '{' leads to an indent of 4.
	                       case 0x7B:
	                       case 0x5B:
	                        output[0] = output[0] + c + newline + String.format(StringHelper.decodeValue("") + (indent[0] += 4) + StringHelper.decodeValue(""), "");
                          break;
                        case 0x7D:
                        case 0x5D:
                         // For closing brackets the indent is reduced before use, and padding is
                         // added only if it is still positive. For {"a":1} the indent goes from 4
                         // back to 0, so '}' starts its line with no padding.
                         output[0] = output[0] + newline + ((indent[0] -= 4) > 0 ? String.format(StringHelper.decodeValue("") + indent[0] + StringHelper.decodeValue(""), "") : "") + c;
                         break;
                       case 0x3A:
                         // 0x3A is the colon; it is followed by exactly one space.
                         output[0] = output[0] + c + " ";
                        break;
                       case 0x2C:
                        // 0x2C is the comma; it ends the line, and the next line is padded to the
                        // current depth.
                        output[0] = output[0] + c + newline + ((indent[0] > 0 ? String.format(StringHelper.decodeValue("") + indent[0] + StringHelper.decodeValue(""), "") : ""));
                       break;
                     default:
                       if (Character.isWhitespace(c)) {
                         // continue moves to the next character without adding anything to the
                         // output.
                         continue;
                       } else {
                         // A backslash also copies the next character and advances i past it, so
                         // an escaped quote does not flip the string state. The bounds check
                         // covers a trailing backslash.
                         output[0] += c + (c == '\\' && i + 1 < scanner.length ? "" + scanner[++i] : "");
                       }
                    }
                 } else { output[0] += c + (c == '\\' && i + 1 < scanner.length ? "" + scanner[++i] : ""); }}} this.runOnUiThread(() -> {
                   progress.dismiss();
                   StringBuilder resultBuilder = new StringBuilder();
                   // Splitting on the decoded delimiter and appending the pieces back together
                   // removes every occurrence of that delimiter from the output.
                   try { Scanner s = new Scanner(output[0]).useDelimiter(StringHelper.decodeValue(""));
                          while (s.hasNext()) { resultBuilder.append(s.next()); }
                          TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                          binding.card.setVisibility(View.VISIBLE);
                          binding.textView.setText(resultBuilder);
                   } catch (Exception ex) { ex.printStackTrace(); }
                  });
              }).start();
          } catch(Exception e) { e.printStackTrace();}
        }});
    
        binding.button2.setOnClickListener(
         (v) -> { ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(StringHelper.decodeValue(""));
            ClipData clip = ClipData.newPlainText(StringHelper.decodeValue(""), binding.textView.getText().toString());
            clipboard.setPrimaryClip(clip);
            DialogHelper.success(this, StringHelper.decodeValue(""), 0, true).show();});
    }
    
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_help, menu);
      // Returning true makes the inflated help menu visible.
      return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
     // The item is matched by its title text rather than its id, so the title must equal the
     // decoded string compared below.
     String msg = (String) item.getTitle();
      if (msg.equals(StringHelper.decodeValue(""))) {
       AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
      } return super.onOptionsItemSelected(item);
    }
  }
