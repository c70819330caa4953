/*
 * Builds a home screen whose pull-to-refresh fetches a banner list and a home item list, and wires
 * its buttons to helper objects created once in onInitView. Most buttons first call
 * PermissionUtils.checkAndRequest with request code 200 or 201 and stop if it returns false. After
 * that they write, pick or remove files through ConfigFileManager, open an activity, or show a
 * dialog. A floating FPS window is driven by the integer state fields windowXF, windowCPU and
 * windowDC, and SYSTEM_ALERT_WINDOW tracks the overlay grant through onStart and the permission
 * callbacks. The list response goes to ListLoadCallback, which writes map and listmap back into
 * this fragment for later item clicks.
 */
package com.taltedex.toolbox.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.colorpickerdialog.dialogs.ColorPickerDialog;
import com.taltedex.toolbox.activity.AuralCourse;
import com.taltedex.toolbox.activity.BrowserJsActivity;
import com.taltedex.toolbox.activity.EditImageQuality;
import com.taltedex.toolbox.activity.EditImageQualityDIY;
import com.taltedex.toolbox.adapter.BannerAdapter;
import com.taltedex.toolbox.base.BaseFragment;
import com.taltedex.toolbox.databinding.FragmentHomeOneBinding;
import com.zhpan.bannerview.BannerViewPager;
import com.ztaxx.ztaxx.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.anim.PopupAnimation;
import callback.ResponseCallback;
import app.floatwindow.FloatWindowFps;
import app.handler.AvatarItemClickHandler;
import dialog.DialogHelper;
import http.HttpClient;
import network.HttpCall;
import permission.OverlayPermissionUtils;
import permission.PermissionCallback;
import app.popup.Popup;
import request.GetRequestBuilder;
import request.RequestBuilder;
import app.strings.StringHelper;
import app.task.BannerData;
import util.AppUtils;
import app.util.ConfigFileManager;
import app.util.DocumentTreeManager;
import app.util.PermissionUtils;
import app.util.RequestParams;
import app.util.SessionUrlBuilder;
import app.util.StorageToolsLauncher;
import app.util.TaskAccessGuard;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {
    private DocumentTreeManager dataTools;
    /**
     * Queried with resource indexes 1 to 11 by the buttons wired in inGjfOnClick to decide between
     * an info dialog and the grant flow.
     */
    private PermissionUtils jxImageQualityToolUtilsGf;
    /**
     * Supplies the banner request URL on every refresh; built from the binding root's context
     * rather than the fragment's context field.
     */
    public SessionUrlBuilder configUtils;
    private PermissionUtils jxImageQualityToolUtilsIg;
    public StorageToolsLauncher rightControlUtils;
    /**
     * Does all file work for the quality buttons: fileExists, writeData, pickFile and removeFiles.
     * The first int argument selects group 1 (tone quality and restore) or group 2 (the
     * inGjfOnClick buttons).
     */
    private ConfigFileManager gameOptimizeUtils;
    /**
     * Gates every floating window button except help; when checkAccess returns false the tap does
     * nothing more.
     */
    private TaskAccessGuard permissionChecker;
    /**
     * Replaced by ListLoadCallback.onSuccess with the parsed response, and read again when a list
     * item is tapped, so list positions index into the latest response.
     */
    HashMap<String, Object> map = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    //控件状态
    public int windowXF = 3;
    public int windowCPU = 3;
    public int windowDC = 3;
    /**
     * Set by the battery receiver to a tenth of the temperature extra, truncated; stays 0 until
     * the first broadcast after onResume. It is passed to toggleDc.
     */
    public int dc = 0;
    public int CPU = 0;
    /**
     * 1 when overlay permission is granted, 0 otherwise. While it is 0, tapping the main window
     * switch runs the permission flow instead of toggling.
     */
    public int SYSTEM_ALERT_WINDOW = 0;
    public FloatWindowFps floatWindowFPS;
    /**
     * Static, so every instance of this fragment shares the last preferences object assigned in
     * onInitView. The refresh request and the overlay dialog read strings from it.
     */
    public static SharedPreferences sp;
    /**
     * ARGB text color for the floating window. It seeds the color picker and is overwritten with
     * each pick, so the picker reopens on the last choice.
     */
    private int textColor = 0xFFF44336;
    private int backColor = 0xFFEEEEEE;

    @Override
    public void lazyLoad() {

    }

    /**
     * Order matters here: helpers, the floating window and sp are created before any listener that
     * reads them. autoRefresh runs last, after the refresh listener is set, so the first load goes
     * through that listener. Carries the API 26 requirement because it calls initView, which is
     * annotated the same way.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity activity) {
        // Only API levels 30, 31 and 32 get a DocumentTreeManager. On every other level dataTools
        // stays null.
        if (android.os.Build.VERSION.SDK_INT == 32 || android.os.Build.VERSION.SDK_INT == 31 || android.os.Build.VERSION.SDK_INT == 30) {
            dataTools = new DocumentTreeManager(activity, 11);
        }
        //工具类
        jxImageQualityToolUtilsGf = new PermissionUtils(activity, StringHelper.decodeValue(""));
        configUtils = new SessionUrlBuilder(binding.getRoot().getContext());
        gameOptimizeUtils = new ConfigFileManager(context);
        rightControlUtils = new StorageToolsLauncher(context);
        permissionChecker = new TaskAccessGuard(context);
        //悬浮窗
        floatWindowFPS = new FloatWindowFps(context);
        // Must be assigned before the refresh listener fires, because the list request builds its
        // URL from a string stored here.
        sp = context.getSharedPreferences(StringHelper.decodeValue(""), Context.MODE_PRIVATE);

        // Each refresh starts two independent requests, banners and the home list. Each is sent
        // only when AppUtils.isNetworkUnavailable returns false.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            requireContext();
            //轮播图
            if (!AppUtils.isNetworkUnavailable()) {
                // The banner request is built on a new thread and enqueued, so the result arrives
                // through the callback rather than as a return value.
                new Thread(() -> {
                    try {
                        GetRequestBuilder requestBuilder = HttpClient.get();
                        requestBuilder.url(configUtils.build());
                        // Sends the WebView default user agent of this device as a request header.
                        requestBuilder.addHeader(StringHelper.decodeValue(""), WebSettings.getDefaultUserAgent(requireContext()));
                        requestBuilder.build().enqueue(new ResponseCallback<String>() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResponse(response);
                                    }

                                    @Override
                                    public void onError(HttpCall call, Exception e, int id) {
                                        // A failed banner request hides the banner view entirely
                                        // instead of leaving stale pages.
                                        binding.banner.setVisibility(View.GONE);
                                    }

                                    // Parses the body into a generic map, takes the list stored
                                    // under one key and turns each entry into a BannerData.
                                    // String.valueOf turns a missing field into the text "null"
                                    // rather than a null reference.
                                    public void handleResponse(String response) {
                                        HashMap<String, Object> responseMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                        }.getType());
                                        // Serializing the nested value back to JSON and parsing it
                                        // again turns Gson's generic list of maps into a typed
                                        // ArrayList of HashMap.
                                        ArrayList<HashMap<String, Object>> bannerList = new Gson().fromJson(new Gson().toJson(responseMap.get(StringHelper.decodeValue(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                        }.getType());
                                        List<BannerData> data = new ArrayList<>();
                                        for (int i = 0; i < bannerList.size(); i++) {
                                            BannerData bd = new BannerData();
                                            bd.setImagePath(String.valueOf(bannerList.get(i).get(StringHelper.decodeValue(""))));
                                            bd.setUrl(String.valueOf(bannerList.get(i).get(StringHelper.decodeValue(""))));
                                            bd.setTitle(String.valueOf(bannerList.get(i).get(StringHelper.decodeValue(""))));
                                            data.add(bd);
                                            // Hands the list to the UI thread, because the banner
                                            // view is changed in showBanners.
                                            requireActivity().runOnUiThread(() -> showBanners(binding, data));
                                        }
                                    }

                                    // setLifecycleRegistry ties the banner's looping to this
                                    // fragment's lifecycle, and create(data) builds the pages from
                                    // the list passed in.
                                    private void showBanners(FragmentHomeOneBinding binding, List<BannerData> data) {
                                        BannerViewPager<BannerData> bannerView = binding.banner;
                                        bannerView.setAdapter(new BannerAdapter())
                                                .setLifecycleRegistry(getLifecycle())
                                                .setPageStyle(2)
                                                .create(data);

                                    }
                                });
                    } catch (Exception e) {
                        // Exceptions thrown while building or enqueuing the request are only
                        // printed. The banner then keeps whatever it showed before.
                        e.printStackTrace();
                    }
                }).start();
            }
            // The list URL is the concatenation of a preference string, read with a default, and a
            // fixed suffix. ListLoadCallback receives this fragment and binding, fills map and
            // listmap, and ends the refresh.
            if (!AppUtils.isNetworkUnavailable()) {
                // 发起首页列表的请求
                new RequestParams(context).sendRequest(StringHelper.decodeValue(""), sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue(""), "", new ListLoadCallback(this, binding));
            }
        });


        //初始化悬浮窗控件状态
        initView();
        //画质编辑
        binding.EditImageQuality.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            // Shows a two-option list and branches by comparing the chosen label text. The labels
            // passed to asSelectList must therefore stay equal to the strings compared in the
            // callback, or neither activity opens.
            Popup.Builder builder = new Popup.Builder(getContext());
            builder.setAutoDismiss(true);
            builder.asSelectList(StringHelper.decodeValue(""), new String[]{StringHelper.decodeValue(""), StringHelper.decodeValue("")}, null, 4, (index, text) -> {
                if (text.equals(StringHelper.decodeValue(""))) {
                    requireContext().startActivity(new Intent(requireContext(), EditImageQualityDIY.class));
                } else if (text.equals(StringHelper.decodeValue(""))) {
                    requireContext().startActivity(new Intent(requireContext(), EditImageQuality.class));
                }

            }).show();
        });
        // Uses request code 201 like the aural course button and list items, while most file
        // buttons use 200. The extra tells BrowserJsActivity what to load.
        binding.lmd.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            intent.setClass(activity, BrowserJsActivity.class);
            activity.startActivity(intent);
        });
        //听觉课堂
        binding.auralCourse.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 201, StringHelper.decodeValue(""))) {
                return;
            }
            // Started through the fragment's startActivity, while the button above starts its
            // activity through the hosting activity.
            Intent intent = new Intent();
            intent.setClass(activity, AuralCourse.class);
            startActivity(intent);
        });
        binding.toneQuality.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }

            // If the tone quality file already exists, only an information dialog is shown and no
            // file is picked. Restore removes group 1 files so this path opens again.
            if (gameOptimizeUtils.fileExists()) {
                new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).setCancelable(true).show();
            } else {
                Popup.Builder builder = new Popup.Builder(getContext());
                builder.setAutoDismiss(true);
                builder.asSelectList(StringHelper.decodeValue(""), new String[]{StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue("")}, null, 4, (index, text) -> {
                    // A second, centered confirm popup shows the chosen label as its message. Only
                    // onConfirm acts, mapping the label to slot 1, 2 or 3 of group 1.
                    Popup.Builder confirmBuilder = new Popup.Builder(getContext());
                    confirmBuilder.setAnimation(PopupAnimation.CENTER);
                    confirmBuilder.setAutoDismiss(true);
                    confirmBuilder.asConfirm(StringHelper.decodeValue(""), text, StringHelper.decodeValue(""), StringHelper.decodeValue(""), new AvatarItemClickHandler() {
                        @Override
                        public void onConfirm() {
                            if (text.equals(StringHelper.decodeValue(""))) {
                                gameOptimizeUtils.pickFile(context, 1, 1);
                            } else if (text.equals(StringHelper.decodeValue(""))) {
                                gameOptimizeUtils.pickFile(context, 1, 2);
                            } else if (text.equals(StringHelper.decodeValue(""))) {
                                gameOptimizeUtils.pickFile(context, 1, 3);
                            }
                        }
                    }, null, false).show();

                }).show();
            }

        });
        // Writes with arguments (2, 2), the same as ddj1 and zdj1. CGQDiy and gdj1 write (5, 2)
        // instead.
        binding.clcDiy120.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.writeData(context, 2, 2);
        });
        //自定义画质
        binding.diyhz.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            requireContext().startActivity(new Intent(requireContext(), EditImageQualityDIY.class));

        });
        binding.CGQDiy.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.writeData(context, 5, 2);
        });
        //第一个
        binding.ddj1.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.writeData(context, 2, 2);
        });
        //第二个
        binding.zdj1.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.writeData(context, 2, 2);
        });
        //第三个
        binding.gdj1.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.writeData(context, 5, 2);
        });
        binding.restore.setOnClickListener(v -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            // Files are removed before the dialog appears, so they are gone even when the user
            // picks the negative button. The positive button only opens a URL.
            gameOptimizeUtils.removeFiles(1);
            new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                AppUtils.openUrl(context, StringHelper.decodeValue(""));
                dialog.dismiss();
            }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
        });

        // Behaves exactly like restore: it removes group 1 files, then offers the same URL dialog.
        binding.restore1.setOnClickListener(v -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            gameOptimizeUtils.removeFiles(1);
            new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                AppUtils.openUrl(context, StringHelper.decodeValue(""));
                dialog.dismiss();
            }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
        });
        // Wires the second group of buttons, which check granted resources and use file group 2.
        inGjfOnClick();

        //刷新句子
        binding.sentence.setOnClickListener(v -> {
            // Each tap fetches a new sentence. The refresh does not call this, so the text changes
            // only on tap.
            sentence();
        });
        //自动刷新
        binding.srl.autoRefresh();
    }

    /**
     * An empty or null charset falls back to a fixed default name. An unsupported name returns an
     * empty string instead of throwing. With Base64.DEFAULT the output ends in a newline, e.g.
     * "abc" in UTF-8 gives "YWJj" followed by a newline. content must not be null.
     * ListLoadCallback uses this to build a URI.
     */
    final String base64Encode(String content, String charset) {
        if (TextUtils.isEmpty(charset)) charset = StringHelper.decodeValue("");
        try {
            return Base64.encodeToString(content.getBytes(charset), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onHidden() {
        // Stops banner autoplay while the fragment is hidden; onShow restarts it, so the two must
        // stay paired.
        binding.banner.stopLoop();
    }

    @Override
    public void onShow() {
        binding.banner.startLoop();

    }

    /**
     * Fetches a single line of text from a fixed URL on a new thread. The success callback writes
     * the body into the sentence view unchanged, and the error callback writes a fixed fallback
     * text.
     */
    public void sentence() {
        new Thread(() -> {
            try {
                RequestBuilder requestBuilder = HttpClient.get();
                requestBuilder.url(StringHelper.decodeValue(""));
                requestBuilder.build().enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSentence(response);
                    }

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        binding.sentence.setText(StringHelper.decodeValue(""));
                    }

                    public void handleSentence(String sentence) {
                        binding.sentence.setText(sentence);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Wires the floating window controls. Every control except help is gated by permissionChecker,
     * and the CPU and DC toggles work only while windowXF is 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        binding.zlZl.setOnClickListener(view -> {
            // 权限检查和申请
            if (!permissionChecker.checkAccess(context)) {
                return;
            }
            // Tapping while the overlay flag is 0 only starts the permission dialog; the window is
            // toggled on a later tap after the flag becomes 1.
            if (SYSTEM_ALERT_WINDOW == 0) {
                isWindow();
                return;
            }
            // Trace from the initial state: windowXF 3 shows the window, starts FPS sampling and
            // becomes 1. The next tap hides it (0), and the tap after that shows it again (1)
            // without a second startFps.
            if (windowXF == 1) {
                if (floatWindowFPS != null) {
                    // The state changes only inside the null check, so windowXF never claims a
                    // window that does not exist.
                    floatWindowFPS.hide();
                    windowXF = 0;
                    binding.tvZl.setText(StringHelper.decodeValue(""));
                }
            } else {
                if (floatWindowFPS != null) {
                    floatWindowFPS.show();
                    if (windowXF == 3) {
                        floatWindowFPS.startFps();
                        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
                    }
                    windowXF = 1;
                    binding.tvZl.setText(StringHelper.decodeValue(""));
                }
            }
        });
        binding.zlWd.setOnClickListener(v -> {
            // 权限检查和申请
            if (!permissionChecker.checkAccess(context)) {
                return;
            }
            if (windowXF == 1) {
                // toggleCpu runs before the flag flips, so windowCPU records the state after the
                // toggle. Starting from 3, the first tap yields 1.
                floatWindowFPS.toggleCpu();
                if (windowCPU == 1) {
                    windowCPU = 0;
                    binding.tvCpu.setText(StringHelper.decodeValue(""));
                } else {
                    windowCPU = 1;
                    binding.tvCpu.setText(StringHelper.decodeValue(""));
                }
            } else {
                new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
        });

        binding.zlDc.setOnClickListener(v -> {
            // 权限检查和申请
            if (!permissionChecker.checkAccess(context)) {
                return;
            }
            if (windowXF == 1) {
                // Passes the current dc value, which is 0 if no battery broadcast has arrived
                // since registration.
                floatWindowFPS.toggleDc(dc);
                if (windowDC == 1) {
                    windowDC = 0;
                    binding.tvDc.setText(StringHelper.decodeValue(""));
                } else {
                    windowDC = 1;
                    binding.tvDc.setText(StringHelper.decodeValue(""));
                }
            } else {
                new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }

        });
        binding.zlHelp.setOnClickListener(v -> {
            // Help has no permission check, so it works even when the other controls are blocked.
            new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();

        });

        binding.zlColor.setOnClickListener(v -> {
            // 权限检查和申请
            if (!permissionChecker.checkAccess(context)) {
                return;
            }
            // Alpha is enabled, so the picked color may be translucent. The presets are ARGB
            // values written as signed ints, and the listener both stores the color and applies it
            // to the floating window at once.
            ColorPickerDialog dialog = new ColorPickerDialog().withTitle(StringHelper.decodeValue("")).withTheme(R.style.ColorPickerDialog).withAlphaEnabled(true).withColor(textColor).withPresets(-769226, -1499549, -6543440, -10011977, -12627531, -14575885, -16537100, -16728876, -16738680, -11751600, -7617718, -3285959, -5317, -16121, -26624, -43230, -8825528, -6381922, -10453621).withCornerRadius(16f).withListener((pickerView, color) -> {
                textColor = color;
                floatWindowFPS.setTextColor(color);
            });
            // The fragment's context field is an activity type here, since the dialog is shown
            // through its support fragment manager.
            dialog.show(context.getSupportFragmentManager(), StringHelper.decodeValue(""));
        });
        binding.startGjf.setOnClickListener(v -> {
            // 权限检查和申请
            if (!permissionChecker.checkAccess(context)) {
                return;
            }
            // Opens a fixed URL through AppUtils once the access check passes.
            AppUtils.openUrl(context, StringHelper.decodeValue(""));

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause. The two must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        context.registerReceiver(mBatteryInfoReceiver, new IntentFilter(StringHelper.decodeValue("")));
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(mBatteryInfoReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on each start, so a grant made in system settings is picked up when the user
        // returns.
        if (!OverlayPermissionUtils.isGranted(context, StringHelper.decodeValue(""))) {
            SYSTEM_ALERT_WINDOW = 0;
        } else {
            SYSTEM_ALERT_WINDOW = 1;
        }
    }

    /**
     * When permission is missing, a dialog whose message includes a stored preference string
     * offers to run window(). The flag is set to 0 right away, whatever the user chooses.
     */
    public void isWindow() {
        if (!OverlayPermissionUtils.isGranted(context, StringHelper.decodeValue(""))) {
            new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")+ sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""))+ StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                window();
                dialog.dismiss();
            }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            SYSTEM_ALERT_WINDOW = 0;
        } else {
            SYSTEM_ALERT_WINDOW = 1;
        }
    }

    /**
     * Requests overlay permission through the helper. A full grant sets the flag to 1. A permanent
     * denial opens the system permission screen and leaves the flag alone, and onStart re-reads it
     * later. Any other denial shows a warning and sets 0. A partial grant changes nothing.
     */
    public void window() {
        OverlayPermissionUtils overlayUtils = OverlayPermissionUtils.with(context);
        overlayUtils.permission(StringHelper.decodeValue(""));
        overlayUtils.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
                    SYSTEM_ALERT_WINDOW = 1;
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    OverlayPermissionUtils.startPermissionActivity(context, permissions);
                } else {
                    DialogHelper.warning(context, StringHelper.decodeValue(""), 0, true).show();
                    SYSTEM_ALERT_WINDOW = 0;
                }

            }
        });

    }

    /**
     * Only one of the int extras read here affects state. The temperature value is scaled by 0.1
     * and truncated: 352 gives 35, and a missing extra (-1) gives 0 because -0.1 truncates toward
     * zero.
     */
    private BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringHelper.decodeValue("").equals(action)) {
                intent.getIntExtra(StringHelper.decodeValue(""), 0);
                intent.getIntExtra(StringHelper.decodeValue(""), 100);
                intent.getIntExtra(StringHelper.decodeValue(""), -1);
                intent.getIntExtra(StringHelper.decodeValue(""), -1);
                intent.getIntExtra(StringHelper.decodeValue(""), -1);
                int temperature = intent.getIntExtra(StringHelper.decodeValue(""), -1);
                dc = (int) (temperature * 0.1);
                //获取设备信息
                String CpuHardWare = Build.HARDWARE;
            }
        }
    };

    /**
     * If the checked app is not installed, only a warning is shown. Otherwise a dialog's positive
     * button creates a new PermissionUtils and calls request, separate from
     * jxImageQualityToolUtilsGf.
     */
    public void getPermissionDataGjf() {
        //判断软件是否安装
        boolean app = AppUtils.isInstalled(context, StringHelper.decodeValue(""));
        if (!app) {
            DialogHelper.warning(context, StringHelper.decodeValue(""), 0, true).show();
        } else {
            String mes = android.os.Build.VERSION.SDK_INT >= 30 ? "" : "";
            new AlertDialog.Builder(context).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue(mes)).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                //授权
                PermissionUtils jxImageQualityToolUtils = new PermissionUtils(context, StringHelper.decodeValue(""));
                jxImageQualityToolUtils.request();
                dialog.dismiss();
            }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
        }
    }

    /**
     * Ten buttons map in order to resource indexes 1 to 11 as listed below: gjfCgq666350A is 1 and
     * gjfGq0 is 11. Each shows an info dialog when the resource is already granted and otherwise
     * starts getPermissionDataGjf.
     */
    private void inGjfOnClick() {
        binding.gjfCgq666350A.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            // The index passed here is the only thing that distinguishes these buttons. Changing
            // it retargets which grant the button checks.
            boolean resourceGranted = jxImageQualityToolUtilsGf.isResourceGranted(1);
            if (resourceGranted) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfCgq666400B.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(2);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfCgq666450C.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(3);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfCgq666666D.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(4);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfCgq666888E.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(5);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfCgq6661888F.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(6);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        binding.gjfLc666300G.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(7);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });

        binding.gjfLc666350H.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(8);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });

        binding.gjfLc666400I.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(9);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });

        binding.gjfLc0.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(10);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });

        binding.gjfGq0.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            boolean resourceGranted1 = jxImageQualityToolUtilsGf.isResourceGranted(11);
            if (resourceGranted1) {
                DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
            } else {
                getPermissionDataGjf();
            }
        });
        //还原本来资源
        binding.restoreGjf.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            // Removes group 2 files, the set used by these buttons, while restore and restore1
            // remove group 1. The info dialog appears without waiting for a result.
            gameOptimizeUtils.removeFiles(2);
            DialogHelper.info(context, StringHelper.decodeValue(""), 0, true).show();
        });
        binding.gjfYz0.setOnClickListener(view -> {
            // 权限检查和申请
            if (!PermissionUtils.checkAndRequest(context, 200, StringHelper.decodeValue(""))) {
                return;
            }
            // Same select-then-confirm flow as the tone quality button, but it picks into group 2
            // and has no fileExists check first.
            Popup.Builder builder = new Popup.Builder(getContext());
            builder.setAutoDismiss(true);
            builder.asSelectList(StringHelper.decodeValue(""), new String[]{StringHelper.decodeValue(""), StringHelper.decodeValue(""), StringHelper.decodeValue("")}, null, 4, (index, text) -> {
                Popup.Builder confirmBuilder = new Popup.Builder(getContext());
                confirmBuilder.setAnimation(PopupAnimation.CENTER);
                confirmBuilder.setAutoDismiss(true);
                confirmBuilder.asConfirm(StringHelper.decodeValue(""), text, StringHelper.decodeValue(""), StringHelper.decodeValue(""), new AvatarItemClickHandler() {
                    @Override
                    public void onConfirm() {
                        if (text.equals(StringHelper.decodeValue(""))) {
                            gameOptimizeUtils.pickFile(context, 2, 1);
                        } else if (text.equals(StringHelper.decodeValue(""))) {
                            gameOptimizeUtils.pickFile(context, 2, 2);
                        } else if (text.equals(StringHelper.decodeValue(""))) {
                            gameOptimizeUtils.pickFile(context, 2, 3);
                        }
                    }
                }, null, false).show();

            }).show();
        });
    }

}
