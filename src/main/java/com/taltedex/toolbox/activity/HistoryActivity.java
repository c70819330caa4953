/*
 * Fetches a page through RequestParams on create, and again for a date picked from the menu. Both
 * responses go through the same parse, which cuts a section, splits it into items and reads four
 * fields per item into listmap for HistoryAdapter. Tapping an entry copies one trimmed field to
 * the clipboard. The date fetch clears the list first and switches to a two-column staggered grid.
 * A help item shows a message dialog.
 */
package com.taltedex.toolbox.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.HistoryAdapter;
import com.taltedex.toolbox.databinding.ActivityHistoryBinding;
import com.ztaxx.ztaxx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import util.AppUtils;
import app.util.RequestParams;

import static app.strings.StringHelper.decodeValue;
import static util.AppUtils.copyToClipboard;
import static util.AppUtils.extractBetween;
import static util.AppUtils.isNetworkUnavailable;
import static util.AppUtils.loadingDialog;
import static util.AppUtils.showLoadingDialog;
import static util.AppUtils.showMessageDialog;

public class HistoryActivity extends AppCompatActivity {
  /**
   * Inflated in onCreate before anything else uses it.
   */
  private ActivityHistoryBinding binding;
  /**
   * Reassigned to a fresh map for each parsed item, so every listmap element is its own map; the
   * field holds only the latest one.
   */
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * Shared by both fetch callbacks and both click handlers.
   */
  private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityHistoryBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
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
    binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());
    binding.rv.setItemViewCacheSize(9999);
    // With no network, no request or dialog is started and the list stays empty.
    if (!isNetworkUnavailable()) {
      showLoadingDialog(this);
      new RequestParams(this)
          .sendRequest(
              decodeValue(""),
              decodeValue(""),
              "",
              new RequestParams.RequestCallback() {
                @Override
                public void onSuccess(
                    String tag, String response, HashMap<String, Object> responseHeaders) {
                  loadingDialog.dismiss();
                  try {
                    // The response is cut between two decoded markers, and that section is split
                    // on a decoded separator into items.
                    final String[] items =
                        extractBetween(response, decodeValue(""), decodeValue(""))
                            .split(decodeValue(""));
                    for (String item : items) {
                      map = new HashMap<>();
                      map.put(decodeValue(""), extractBetween(item, decodeValue(""), decodeValue("")));
                      // The start marker is another value cut from the same item plus a decoded
                      // suffix, so this field is read directly after that value.
                      map.put(
                          decodeValue(""),
                          extractBetween(
                              item,
                              extractBetween(item, decodeValue(""), decodeValue(""))
                                  + decodeValue(""),
                              decodeValue("")));
                      // Stored with a decoded prefix prepended to the cut text.
                      map.put(
                          decodeValue(""),
                          decodeValue("")
                              + extractBetween(item, decodeValue(""), decodeValue("")));
                      map.put(decodeValue(""), extractBetween(item, decodeValue(""), decodeValue("")));
                      // This path does not clear listmap; it runs from onCreate, where the list
                      // starts empty.
                      listmap.add(map);
                    }
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    HistoryAdapter adapter = new HistoryAdapter(HistoryActivity.this, listmap);
                    // Adapter clicks pass the position on to openHistoryItem.
                    adapter.setmOnItemClickListener((view, pos) -> openHistoryItem(pos));
                    binding.rv.setAdapter(adapter);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                // String.valueOf turns a missing key into "null", and trim drops surrounding
                // whitespace before copying.
                private void openHistoryItem(int position) {
                  copyToClipboard(
                      HistoryActivity.this,
                      decodeValue(""),
                      String.valueOf(listmap.get(position).get(decodeValue("")))
                          .trim());
                }

                @Override
                public void onFailure(String tag, String errorMessage) {
                  // A failure only closes the dialog, so any list already shown stays.
                  loadingDialog.dismiss();
                }
              });
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_history, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // The help dialog does not return early; control continues to the date check and then to
    // super.
    if (menuItem.getItemId() == R.id.help) {
      showMessageDialog(
              this,
              decodeValue(""),
              decodeValue(""));
    }
    if (menuItem.getItemId() == R.id.pick_date) {
      // The picker opens preset to today's date.
      Calendar c = Calendar.getInstance();
      int mYear = c.get(Calendar.YEAR);
      int mMonth = c.get(Calendar.MONTH);
      int mDay = c.get(Calendar.DAY_OF_MONTH);
      DatePickerDialog dpd =
          new DatePickerDialog(
              HistoryActivity.this,
              (view, year, monthOfYear, dayOfMonth) -> {
                // Formats the month and day with a decoded pattern before they go into the
                // request.
                DecimalFormat df = new DecimalFormat(decodeValue(""));
                if (!AppUtils.isNetworkUnavailable()) {
                  showLoadingDialog(HistoryActivity.this);
                  new RequestParams(HistoryActivity.this)
                      .sendRequest(
                          decodeValue(""),
                          decodeValue(
                                  "")
                              + df.format(monthOfYear + 1)
                              + df.format(dayOfMonth)
                              + decodeValue(""),
                          "",
                          new RequestParams.RequestCallback() {
                            @Override
                            public void onSuccess(
                                String tag, String response, HashMap<String, Object> responseHeaders) {
                              loadingDialog.dismiss();
                              try {
                                // Clearing first makes the new date's entries replace the previous
                                // list instead of appending to it.
                                map.clear();
                                listmap.clear();
                                final String[] items =
                                    extractBetween(response, decodeValue(""), decodeValue(""))
                                        .split(decodeValue(""));
                                for (String item : items) {
                                  map = new HashMap<>();
                                  map.put(
                                      decodeValue(""), extractBetween(item, decodeValue(""), decodeValue("")));
                                  map.put(
                                      decodeValue(""),
                                      extractBetween(
                                          item,
                                          extractBetween(item, decodeValue(""), decodeValue(""))
                                              + decodeValue(""),
                                          decodeValue("")));
                                  map.put(
                                      decodeValue(""),
                                      decodeValue("")
                                          + extractBetween(item, decodeValue(""), decodeValue("")));
                                  map.put(decodeValue(""), extractBetween(item, decodeValue(""), decodeValue("")));
                                  listmap.add(map);
                                }
                                TransitionManager.beginDelayedTransition(
                                    binding.rv, new AutoTransition());
                                HistoryAdapter adapter = new HistoryAdapter(HistoryActivity.this, listmap);
                                adapter.setmOnItemClickListener((view, pos) -> openHistoryItem(pos));
                                // Date results use a two-column vertical staggered grid
                                // (orientation 1); the initial load sets no layout manager here.
                                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
                                binding.rv.setAdapter(adapter);
                              } catch (Exception e) {
                                e.printStackTrace();
                              }
                            }

                            // Same copy step as the initial load, bound to this callback's listmap
                            // reads.
                            private void openHistoryItem(int position) {
                              copyToClipboard(
                                  HistoryActivity.this,
                                  decodeValue(""),
                                  String.valueOf(listmap.get(position).get(decodeValue("")))
                                      .trim());
                            }

                            @Override
                            public void onFailure(String tag, String errorMessage) {
                              // On failure the dialog closes and the previous entries remain.
                              loadingDialog.dismiss();
                            }
                          });
                }
              },
              mYear,
              mMonth,
              mDay);
      dpd.show();
    }
    // Returns the superclass result even for items handled above.
    return super.onOptionsItemSelected(menuItem);
  }
}
