package com.taltedex.toolbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.activity.MainActivity;
import com.taltedex.toolbox.databinding.ActivityMainHomeBinding;
import com.ztaxx.ztaxx.R;

import java.util.HashMap;

import app.strings.StringHelper;

import bean.AppConfigBean;

import app.util.StringEncryptor;
import app.util.UrlChecker;
import app.util.RequestParams;
import app.util.SessionUrlBuilder;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MainHomeActivity extends AppCompatActivity {

    public static SharedPreferences sp;
    public UrlChecker jxUrlLockUtils;
    // 定义 布局
    private ActivityMainHomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainHomeBinding.inflate(getLayoutInflater());
        jxUrlLockUtils = new UrlChecker(this);
        // 获取 Sharedpreferences ------ 《
        sp = binding.getRoot()
                .getContext()
                .getSharedPreferences(StringHelper.decodeValue(""),
                        MODE_PRIVATE);
        // 》--------- 获取 Sharedpreferences
        setContentView(binding.getRoot());
        // 设置状态栏颜色 ---------------------------------------- 《
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        // 》------------------------------------------ 设置状态栏颜色
        // 获取应用名称和版本号 ---------------------------- 《
        String appName = getString(com.umeng.umzid.R.string.app_name);
        String versions = StringHelper.decodeValue("");
        sp.edit().putString(StringHelper.decodeValue(""), appName)
                .apply();
        sp.edit().putString(StringHelper.decodeValue(""), versions)
                .apply();
        sp.edit().putString(StringHelper.decodeValue(""),
                SessionUrlBuilder.generate(StringHelper.decodeValue("")))
                .apply();

        // 》---------------------------- 获取应用名称和版本号
        // 显示启动画面 应用名称和版本号 ---------------------- 《
        String temp = StringHelper.decodeValue("") + appName;
        binding.appName.setText(temp);
        binding.versions.setText(versions);
        // 》---------------------- 显示启动画面 应用名称和版本号
        try {
            String tips = StringEncryptor.encrypt(StringHelper.decodeValue(""));
            Log.e(StringHelper.decodeValue(""), tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
        inLoading();
    }

    private void inLoading() {
        // Directly call the method to check the URL
        jxUrlLockUtils.checkUrls();

        // 倒计时 ------------------------------- 《
        new Thread(() -> {
            for (int i = 3; i >= 0; i--) {
                try {
                    String count = String.valueOf(i);
                    runOnUiThread(() -> binding.time.setTime(count));
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // 》------------------------------- 倒计时
        new Handler().postDelayed(() -> {
            // 设置一个存储的网址
            jxUrlLockUtils.saveRandomUrl();
            try {
                // 组合 url 并发送请求
                String finallyUrl = UrlChecker.buildUrl(
                        StringHelper.decodeValue("") + UrlChecker.getSavedUrl() +
                                StringHelper.decodeValue("") + UrlChecker.getStoredUrl());
                RequestParams rp = new RequestParams(this);
                rp.sendRequest(StringHelper.decodeValue(""), finallyUrl, "", new RequestParams.RequestCallback() {
                    @Override
                    public void onSuccess(String tag, String resultContent, HashMap<String, Object> responseHeaders) {
                        try {
                            JSONObject json = new JSONObject(resultContent);
                            // 确认请求成功
                            if (json.getString(StringHelper.decodeValue("")).equals(StringHelper.decodeValue(""))) {
                                JSONObject data = new JSONObject(json.getString(StringHelper.decodeValue("")));
                                AppConfigBean appConfig = new Gson().fromJson(json.getString(StringHelper.decodeValue("")), AppConfigBean.class);
                                sp.edit().putString(StringHelper.decodeValue(""), appConfig.toString()).apply();
                                Log.e(StringHelper.decodeValue(""), json.getString(StringHelper.decodeValue("")));
                                Log.e(StringHelper.decodeValue(""), appConfig.toString());
                                String rw_id = data.getString(StringHelper.decodeValue(""));
                                sp.edit().putString(StringHelper.decodeValue(""),
                                        data.getString(StringHelper.decodeValue("")))
                                        .apply();

                                sp.edit().putString(StringHelper.decodeValue(""),
                                        rw_id).apply();

                                sp.edit().putString(StringHelper.decodeValue(""),
                                        data.getString(StringHelper.decodeValue(""))).apply();

                                sp.edit().putString(StringHelper.decodeValue(""),
                                        data.getString(StringHelper.decodeValue(""))).apply();

                                sp.edit().putString(StringHelper.decodeValue(""),
                                        data.getString(StringHelper.decodeValue(""))).apply();

                                sp.edit().putString(StringHelper.decodeValue(""),
                                        data.getString(StringHelper.decodeValue(""))).apply();
                                if (!sp.getString(StringHelper.decodeValue("") + rw_id, StringHelper.decodeValue("")).equals(StringHelper.decodeValue(""))) {
                                    sp.edit().putString(StringHelper.decodeValue("") + rw_id, StringHelper.decodeValue("")).apply();
                                }
                                if (rw_id.equals(StringHelper.decodeValue(""))) {
                                    sp.edit().putString(StringHelper.decodeValue("") + rw_id, StringHelper.decodeValue("")).apply();
                                }

                                startActivity(new Intent(MainHomeActivity.this.getApplicationContext(), MainActivity.class));
                                MainHomeActivity.this.finish();
                            } else {
                                new AlertDialog.Builder(MainHomeActivity.this)
                                        .setTitle(StringHelper.decodeValue(""))
                                        .setMessage(json.getString(StringHelper.decodeValue("")))
                                        .setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> closeAfterSuccess(dialog))
                                        .setCancelable(true)
                                        .show(); // 可取消
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private void closeAfterSuccess(DialogInterface dialog) {
                        // close app
                        MainHomeActivity.this.finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(String tag, String errorMessage) {
                        new AlertDialog.Builder(MainHomeActivity.this)
                                .setTitle(StringHelper.decodeValue(""))
                                .setMessage(StringHelper.decodeValue(""))
                                .setPositiveButton(StringHelper.decodeValue(""), (dialog1, which) -> closeAfterError(dialog1))
                                .setCancelable(true).show(); // 可取消
                    }

                    private void closeAfterError(DialogInterface dialog) {
                        // close app
                        MainHomeActivity.this.finish();
                        dialog.dismiss();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
