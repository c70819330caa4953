/*
 * Main screen of the toolbox. It hosts four home fragments in a ViewPager that the bottom bubble
 * tab bar switches between, and shows a notice bottom sheet on first run. It also wires buttons
 * for a web link, settings and two PermissionUtils requests, and starts a looping wobble
 * animation. Directory-access helpers are picked by SDK level, with DocumentTreeHelper on 33+ and
 * DocumentTreeManager below, and activity results are forwarded to PermissionUtils. Each time the
 * activity resumes, it queries a remote URL from SessionUrlBuilder and stores the parsed outcome
 * in the shared preferences `sp`, which the rest of the screen reads.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceDataStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.adapter.PagerAdapter;
import com.taltedex.toolbox.base.BaseActivity;
import com.taltedex.toolbox.databinding.ActivityMainBinding;
import com.taltedex.toolbox.databinding.DialogPermissionBinding;
import com.taltedex.toolbox.databinding.DialogPermissionDataBinding;
import com.taltedex.toolbox.fragment.HomeFourFragment;
import com.taltedex.toolbox.fragment.HomeOneFragment;
import com.taltedex.toolbox.fragment.HomeThreeFragment;
import com.taltedex.toolbox.fragment.HomeTwoFragment;
import com.ztaxx.ztaxx.R;

import callback.ResponseCallback;

import http.HttpClient;

import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import network.HttpCall;

import permission.OverlayPermissionUtils;
import permission.PermissionCallback;

import app.strings.StringHelper;

import util.AppUtils;
import app.util.BuildHelper;
import app.util.ConfigFileManager;
import app.util.DocumentTreeHelper;
import app.util.DocumentTreeManager;
import app.util.PermissionUtils;
import app.util.SessionUrlBuilder;
import app.util.TaskAccessGuard;

import view.ViewPagerScroller;

import dialog.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity with ActivityMainBinding, so `binding` gives typed access to the main
 * layout's views; initActivity below is the setup hook this class overrides.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Static, so other classes can reach these preferences as MainActivity.sp; it stays null until
     * initActivity assigns it, so any read before that fails.
     */
    public static SharedPreferences sp;
    public static PreferenceDataStore pd;

    /**
     * Supplies the request URL through build() each time isTask runs.
     */
    public SessionUrlBuilder configUtils;

    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    private TaskAccessGuard toolUtils;

    private BuildHelper data11Utils;

    private ConfigFileManager gameOptimizeUtils;

    private int requestAllFileCode = 65;

    /**
     * Both PermissionUtils instances are built in initActivity with SDK-specific arguments; their
     * request() is triggered by the gjfQx and gfQx buttons.
     */
    private PermissionUtils jxImageQualityToolUtilsIg;
    private ConfigFileManager gameAssistUtils;

    private PermissionUtils jxImageQualityToolUtilsGf;
    /**
     * Only one of these two is created, depending on SDK level, and the other stays null, so every
     * use must sit behind the same SDK check that permissionPopup applies.
     */
    private DocumentTreeHelper dataTools33;
    private DocumentTreeManager dataTools;

    //退出
    private AlertDialog.Builder builder;

    /**
     * Filled by the instance initializer, which runs before any method, so it is ready in
     * initActivity; it serves both as a package name for isInstalled and as a suffix of a
     * directory path.
     */
    private String authorizationDir;


    /**
     * Acts as a flag: 0 at start, set to 1 once permissionPopup has shown a directory-access
     * dialog.
     */
    private int dataPermissionRequested = 0;

    {
        //授权目录
        authorizationDir = StringHelper.decodeValue("");
    }

    private int and = 0;

    /**
     * Setup order matters: `sp` must be assigned before the title and first-run check read it, and
     * initDialog must run before the first back press uses `builder`.
     */
    @Override
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initActivity(Bundle savedInstanceState) {

        //数据目录授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ branch: creates DocumentTreeHelper; below 33 the DocumentTreeManager is
            // created instead, each with the activity and the value 11.
            jxImageQualityToolUtilsIg = new PermissionUtils(this, StringHelper.decodeValue(""));

            jxImageQualityToolUtilsGf = new PermissionUtils( this, StringHelper.decodeValue(""));
            dataTools33 = new DocumentTreeHelper(this, 11);
        } else {
            jxImageQualityToolUtilsIg = new PermissionUtils(this, StringHelper.decodeValue(""));

            dataTools = new DocumentTreeManager(this, 11);

            jxImageQualityToolUtilsGf = new PermissionUtils( this, StringHelper.decodeValue(""));
        }

        // Built from the root view's context rather than the activity reference.
        configUtils = new SessionUrlBuilder(binding.getRoot().getContext());

        gameOptimizeUtils = new ConfigFileManager(this);

        // Private preferences; every later read and write through `sp`, here and in isTask and
        // onResume, depends on this line.
        sp = getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);

        toolUtils = new TaskAccessGuard(context);






        //沉侵式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.appbarColor).navigationBarColor(R.color.backgroundColor)
                .navigationBarDarkIcon(true).autoDarkModeEnable(true).init();

        // Applies margins of 28, 28, 0, 0 to the bottom bar through the AppUtils helper.
        AppUtils.setMargins( this, binding.bottom, 28, 28, 0, 0);

        //修改ViewPager的滑动时间
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        // One page swipe is slowed to 1000 ms; attach installs the scroller on this ViewPager.
        scroller.setScrollDuration(1000);
        scroller.attach(binding.viewpager);

        // List order fixes page indexes used by selectTab: HomeOne is 0, HomeTwo 1, HomeThree 2,
        // HomeFour 3.
        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        fragments.add(new HomeFourFragment());

        //设置适配器
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter serves the fragment list above through the support fragment manager.
        binding.viewpager.setAdapter(pagerAdapter);
        //设置缓存的页面数量
        binding.viewpager.setOffscreenPageLimit(2);

        //设置初始的顶栏标题
        binding.title.setText(sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));

        //初始化底部栏
        binding.bubbleTabBar.addBubbleListener(id -> selectTab(id));


        // The notice is shown only when the stored string equals the compared value (the default
        // applies when the key is absent); the succeed handler below overwrites that key, which
        // decides whether later launches show it again.
        if (sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).equals(StringHelper.decodeValue(""))) {

            BottomSheetDialog bottomSheetDialog;
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            // Inflated without a parent because the bottom sheet becomes its container through
            // setContentView.
            View editView = getLayoutInflater().inflate(R.layout.dialog_inform_home, null);
            bottomSheetDialog.setContentView(editView);

            //去除副边框颜色
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

            // The dialog is shown before ImmersionBar is applied to it, so its window exists when
            // the bars are styled.
            bottomSheetDialog.show();

            //状态栏
            ImmersionBar.with(this, bottomSheetDialog, true).statusBarColor(R.color.transparent).navigationBarColor(R.color.backgroundColor)
                    .navigationBarDarkIcon(true).autoDarkModeEnable(true).init();

            //初始化控件
            AppCompatTextView VTitle = editView.findViewById(R.id.title);
            AppCompatTextView VContent = editView.findViewById(R.id.content);
            VTitle.setText(StringHelper.decodeValue(""));
            // Html.fromHtml renders markup in the stored text, so tags in the content appear as
            // formatting rather than literally.
            VContent.setText(Html.fromHtml(StringHelper.decodeValue("")));

            // Writes the flag with apply(), which saves asynchronously, then closes the sheet.
            editView.findViewById(R.id.succeed).setOnClickListener(View -> {
                sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).apply();
                bottomSheetDialog.dismiss();
            });
        }

        //监听 页面底部点击事件
        binding.bu1.setOnClickListener(view1 -> {
            // Opens the web link through AppUtils with the activity context.
            AppUtils.openUrl(context, StringHelper.decodeValue(""));
        });
        binding.bu2.setOnClickListener(v -> {
            startActivity(new Intent(this, SettingsApp.class));
        });


        AppUtils.init(this);


        // Builds the exit dialog once; onBackPressed relies on it being non-null.
        initDialog();

        binding.gjfQx.setOnClickListener(View -> {
            jxImageQualityToolUtilsIg.request();
        });

        binding.gfQx.setOnClickListener(View -> {
            jxImageQualityToolUtilsGf.request();
        });


        //放大+左右转动
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The view scales from 1.0 to 0.9 around its center in 100 ms; the infinite repeat in
        // REVERSE mode makes each shrink-and-return cycle 200 ms.
        animation.setDuration(100);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);

        // The view rotates 0 to 30 degrees around its center with the same 100 ms reversing
        // timing, so the rotation stays in step with the scaling.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        // 把上面两个动画添加到AnimationSet
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(rotateAnimation);

        // The same AnimationSet drives both views, so they pulse in sync.
        binding.imgqx1.startAnimation(set);
        binding.imgqx2.startAnimation(set);

    }


    /**
     * Maps bottom-bar menu ids to ViewPager pages matching the fragment list order; an id not
     * listed leaves the page unchanged.
     */
    public void selectTab(int idx) {
        switch (idx) {
            case R.id.home: {
                binding.viewpager.setCurrentItem(0 );
                break;
            }

            case R.id.tools: {
                binding.viewpager.setCurrentItem(1 );
                break;
            }
            case R.id.find: {
                binding.viewpager.setCurrentItem(2 );
                break;
            }
            case R.id.about: {
                binding.viewpager.setCurrentItem(3);
                break;
            }
        }
    }

    /**
     * Reads one byte at a time until read() returns -1 and returns everything collected; an empty
     * stream gives an empty array, and the input stream is left open for the caller to close.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        @SuppressLint({"NewApi", "LocalSuppress"}) int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    /**
     * Every result, whatever its request code, is also passed to PermissionUtils' static handler
     * after the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    //得到SD卡的根目录
    public static String getSdPath() {
        // Returns the external storage root only when the state equals the compared value and the
        // directory is writable; otherwise it returns "", which callers must treat as unavailable.
        String state = Environment.getExternalStorageState();
        boolean sdCardExist = StringHelper.decodeValue("").equals(state);
        if (sdCardExist && Environment.getExternalStorageDirectory().canWrite()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }

    //数据权限弹窗
    private void permissionPopup() {
        // The overlay check runs first and may open its blocking dialog, but the directory check
        // still runs afterwards, so two dialogs can appear stacked.
        if (!OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue(""))) {
            getPermission();
        }
        //数据目录权限
        int i = Build.VERSION.SDK_INT;
        // On API 33+ it asks only when the package named by authorizationDir is installed and its
        // directory is not writable; below 33 it asks only on API 30 to 32, when either listed
        // package is installed and no persisted tree permission exists; below 30 it does nothing.
        if (i >= Build.VERSION_CODES.TIRAMISU) {
            if (AppUtils.isInstalled(context, authorizationDir)) {
                if (!dataTools33.isWritableDirectory(StringHelper.decodeValue("") + authorizationDir)) {
                    getPermissionData33();
                    dataPermissionRequested = 1;
                }
            }
        } else {
            if (AppUtils.isInstalled(context, StringHelper.decodeValue("")) || AppUtils.isInstalled(context, StringHelper.decodeValue(""))) {
                if (i >= Build.VERSION_CODES.R) {
                    if (!dataTools.hasPersistedPermission()) {
                        getPermissionData();
                        dataPermissionRequested = 1;
                    }
                }
            }
        }
    }

    //将数组用指定分隔符相连接
    public static String link(String[] array, String param) {
        // Null array or separator yields "". The separator is added before every element but the
        // first, e.g. {"a","b","c"} with "," gives "a,b,c"; an empty array gives "", and null
        // elements are appended as "null".
        if (param == null || array == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String fx = "";
        for (String str : array) {
            sb.append(fx).append(str);
            fx = param;
        }
        return sb.toString();
    }

    /**
     * SDK >= 30
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void getPermissionData() {

        // Directory-access prompt for API 30 to 32; it uses dataTools, which is created only below
        // API 33.
        DialogPermissionDataBinding binding = DialogPermissionDataBinding.inflate(LayoutInflater.from(this));
        AlertDialog adMaterialDialog = new MaterialAlertDialogBuilder(this).setView(binding.getRoot()).setCancelable(true).create();
        adMaterialDialog.show();

        Window dialogWindow = adMaterialDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        @SuppressLint({"NewApi", "LocalSuppress"}) DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Integer division runs first, so width is 80% rounded down to a multiple of 8; for 1085
        // px, 1085/10 = 108 and 108*8 = 864 px.
        p.width = d.widthPixels / 10 * 8;
        dialogWindow.setAttributes(p);
        adMaterialDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        binding.button1.setOnClickListener(view -> {
            adMaterialDialog.dismiss();
        });
        binding.button2.setOnClickListener(view -> {
                // Permission is checked again at click time because it may have been granted since
                // the dialog opened; the dialog is dismissed in both branches.
                if (!dataTools.hasPersistedPermission()) {
                    adMaterialDialog.dismiss();
                    dataTools.requestDirectoryAccess();
                } else {
                    adMaterialDialog.dismiss();
                }


        });
    }

    /**
     * SDK >= 33
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void getPermissionData33() {
        // API 33+ variant using dataTools33 and the path built from authorizationDir.
        DialogPermissionDataBinding binding = DialogPermissionDataBinding.inflate(LayoutInflater.from(this));
        AlertDialog adMaterialDialog = new MaterialAlertDialogBuilder(this).setView(binding.getRoot()).setCancelable(true).create();
        adMaterialDialog.show();

        Window dialogWindow = adMaterialDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        @SuppressLint({"NewApi", "LocalSuppress"}) DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = d.widthPixels / 10 * 8;
        dialogWindow.setAttributes(p);
        adMaterialDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        binding.button1.setOnClickListener(view -> adMaterialDialog.dismiss());
        binding.button2.setOnClickListener(view -> {
            // The same path expression must be used for the check and for the request, or the
            // check will not match the granted directory.
            if (!dataTools33.isWritableDirectory(StringHelper.decodeValue("") + authorizationDir)) {
                dataTools33.requestDirectoryAccess(StringHelper.decodeValue("") + authorizationDir);
            }
            adMaterialDialog.dismiss();
        });
    }



    /**
     * Overlay-permission prompt that cannot be cancelled: button1 closes every activity in the
     * task through finishAffinity, and button2 starts the permission request.
     */
    private void getPermission() {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setView(binding.getRoot()).setCancelable(false).create();
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        @SuppressLint({"NewApi", "LocalSuppress"}) DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = d.widthPixels / 10 * 8;
        dialogWindow.setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        binding.button1.setOnClickListener(view -> {
            dialog.dismiss();
            finishAffinity();
        });
        binding.button2.setOnClickListener((view) -> {
            OverlayPermissionUtils overlayPermissionUtils = OverlayPermissionUtils.with(this);
            overlayPermissionUtils.permission(StringHelper.decodeValue(""));

            overlayPermissionUtils.request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The prompt closes only when every requested permission is granted; a partial
                    // grant leaves it open so the user can try again.
                    if(all){
                        dialog.dismiss();

                        DialogHelper.success(context, StringHelper.decodeValue(""), 0, true).show();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // When the user has chosen never to be asked again, a request cannot show the
                    // system prompt, so the settings page is opened instead; otherwise an error
                    // dialog is shown.
                    if (never) {
                        OverlayPermissionUtils.startPermissionActivity(MainActivity.this, permissions);
                    } else {
                        DialogHelper.error(context, StringHelper.decodeValue(""), 0, true).show();

                    }
                }
            });
        });
    }

    //任务检测
    public void isTask() {
        // Async GET to the URL from configUtils; each outcome is written to `sp` under the same
        // key, while a network error only logs and leaves the stored value unchanged.
        HttpClient.get()
                .url(configUtils.build())
                .build().enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
                    }

                    public void handleResponse(String response) {
                        // The raw response is logged before it is parsed.
                        Log.e(StringHelper.decodeValue(""), response);
                        try {
                            JSONObject map = new JSONObject(response);

                            // JSONObject.get throws JSONException when the key is absent, which
                            // the catch handles; String.valueOf lets a numeric field compare as
                            // text, e.g. 1 becomes "1".
                            String isTaskCode = String.valueOf(map.get(StringHelper.decodeValue("")));


                            if (isTaskCode.equals(StringHelper.decodeValue(""))) {

                                Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));

                                sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).apply();
                            } else {

                                sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).apply();
                            }

                        } catch (JsonSyntaxException | JSONException e) {
                            // A malformed body or a missing key still writes a value to `sp`, so
                            // the stored state is always updated after any response.
                            e.printStackTrace();
                            sp.edit().putString(StringHelper.decodeValue(""), StringHelper.decodeValue("")).apply();

                            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
                        }
                    }
                });
    }

    //退出
    private void initDialog() {
        // Built once and reused by onBackPressed; each show() creates a new dialog from it.
        builder = new AlertDialog.Builder(MainActivity.this)
                .setTitle(StringHelper.decodeValue(""))//设置标题
                .setMessage(StringHelper.decodeValue(""))//设置标题下一级标题
                .setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                    // The positive button finishes this activity, then dismisses the dialog.
                    MainActivity.this.finish();
                    dialog.dismiss();
                })//设置确定按钮及操作
                .setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's
        // positive button does.
        builder.show();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // isTask runs on every resume, so the remote check repeats each time the screen returns to
        // the foreground.
        super.onResume();
        isTask();

        String rw_id = sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        // The second key is built from a prefix plus the stored id, so each id has its own stored
        // entry.
        String rw_id_k = sp.getString(StringHelper.decodeValue("") + rw_id, StringHelper.decodeValue(""));
        Log.e(StringHelper.decodeValue(""), rw_id);
        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue("") + rw_id);
        Log.e(StringHelper.decodeValue(""), rw_id_k);
    }

    /**
     * Builds and shows a new exit dialog on each call, with the same buttons as `builder` but
     * without reusing it.
     */
    public void get() {
        new AlertDialog.Builder(MainActivity.this).setTitle(StringHelper.decodeValue(""))//设置标题
                .setMessage(StringHelper.decodeValue(""))//设置标题下一级标题
                .setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> {
                    MainActivity.this.finish();
                    dialog.dismiss();
                })//设置确定按钮及操作
                .setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }


}
