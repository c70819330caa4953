/*
 * Loads a URL made of a decoded prefix and the user's typed text into an off-screen KWebView, then
 * parses the HTML it returns into game entries for a RecyclerView. The fab click starts the load
 * and shows the shared loading dialog. The HTML callback dismisses that dialog, parses the page on
 * a worker thread, and then replaces listmap and sets a new adapter on the UI thread.
 * onGameItemClick reads one value from the tapped entry in listmap and opens GameBrowserActivity
 * with it.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.GameAdapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityGameBinding;
import com.taltedex.toolbox.widget.KWebView;
import com.ztaxx.ztaxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import listener.GameItemClickListener;

import static app.strings.StringHelper.decodeValue;
import static util.AppUtils.extractBetween;
import static util.AppUtils.getClipboardText;
import static util.AppUtils.loadingDialog;
import static util.AppUtils.showLoadingDialog;

public class GameActivity extends BaseActivity<ActivityGameBinding> {
  /**
   * Created in code and used only to load the URL and hand back page HTML through setHtmlCallback.
   */
  private KWebView webView;
  /**
   * Backing list shared by the GameAdapter and by onGameItemClick, which indexes it by position;
   * it is refilled in place on the UI thread so both see the same entries.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.appbarColor);
    immersionBar.navigationBarColor(R.color.backgroundColor);
    immersionBar.fitsSystemWindows(true);
    immersionBar.init();
    binding.toolBar.setTitle(decodeValue(""));
    setSupportActionBar(binding.toolBar);
    Objects.requireNonNull(getSupportActionBar());
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolBar.setNavigationOnClickListener(
        v -> {
          this.onBackPressed();
        });
    webView = new KWebView(this);
    // Runs when the web view delivers page HTML; the returned true is handed back to KWebView.
    webView.setHtmlCallback(
        html -> {
          loadingDialog.dismiss();
          new Thread(
                  () -> {
                    try {
                      // Entries are gathered in a local list so the worker thread never touches
                      // listmap; only the UI-thread block below copies them in.
                      ArrayList<HashMap<String, Object>> items = new ArrayList<>();
                      // Two nested cuts between pairs of decoded markers narrow the page to the
                      // list section before it is split.
                      String listHtml =
                          extractBetween(html, decodeValue(""), decodeValue(""));
                      listHtml =
                          extractBetween(listHtml, decodeValue(""), decodeValue(""));
                      // Each piece after splitting on the decoded separator becomes one entry; if
                      // the separator is absent, the whole section becomes a single entry.
                      final String[] listGames = listHtml.split(decodeValue(""));
                      for (String item : listGames) {
                        final HashMap<String, Object> game = new HashMap<>();
                        game.put(
                            decodeValue(""),
                            extractBetween(item, decodeValue(""), decodeValue("")));
                        // This value comes from two nested cuts, followed by a decoded replacement
                        // on the result.
                        game.put(
                            decodeValue(""),
                            extractBetween(
                                    extractBetween(item, decodeValue(""), decodeValue("")),
                                    decodeValue(""),
                                    decodeValue(""))
                                .replace(decodeValue(""), decodeValue("")));
                        game.put(
                            decodeValue(""),
                            extractBetween(
                                extractBetween(item, decodeValue(""), decodeValue("")),
                                decodeValue(""),
                                decodeValue("")));
                        items.add(game);
                      }
                      // Each successful load clears the old entries and sets a new adapter, so
                      // earlier results are dropped.
                      runOnUiThread(
                          () -> {
                            listmap.clear();
                            listmap.addAll(items);
                            TransitionManager.beginDelayedTransition(
                                binding.getRoot(), new AutoTransition());
                            GameAdapter adapter = new GameAdapter(this, listmap);
                            adapter.setmOnItemClickListener(new GameItemClickListener(this));
                            binding.rv.setAdapter(adapter);
                          });
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  })
              .start();
          return true;
        });
    // A cache this large keeps nearly every item view cached instead of recycled.
    binding.rv.setItemViewCacheSize(9999);
    binding.textInputLayout.setEndIconOnClickListener(
        v -> {
          binding.textInputEditText.setText(getClipboardText(this));
        });
    binding.textInputEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Clears the empty-field error as soon as the user edits the text.
            binding.textInputLayout.setErrorEnabled(false);
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {}
        });
    binding.fab.setOnClickListener(
        v -> {
          // Empty input shows an error instead of loading; otherwise the text is appended to the
          // decoded prefix exactly as typed.
          if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(decodeValue(""));
            binding.textInputLayout.setErrorEnabled(true);
          } else {
            showLoadingDialog(this);
            webView.loadUrl(
                decodeValue("") + binding.textInputEditText.getText());
          }
        });
  }

  /**
   * Static, with the activity passed in; position must be a valid index into listmap. If the key
   * is missing from that entry, string concatenation appends "null" to the decoded prefix.
   */
  public static void onGameItemClick(GameActivity context, View view, int position) {
    Intent intent = new Intent();
    intent.putExtra(
        decodeValue(""),
        decodeValue(
            "")
            + context
                .listmap
                .get(position)
                .get(decodeValue("")));
    intent.setClass(context, GameBrowserActivity.class);
    context.startActivity(intent);
  }
}
