package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.taltedex.toolbox.adapter.WifiPassAdapter;
import com.taltedex.toolbox.databinding.ActivityWifiPassBinding;
import com.taltedex.toolbox.databinding.DialogWifiPassBinding;
import com.ztaxx.ztaxx.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringHelper;
import dialog.DialogHelper;
import listener.WifiPassItemClickListener;
import util.AppUtils;

/** The Wi-Fi networks saved on the device with their passwords (read as root); a tap shows one to copy. */
public class WifiPassActivity extends AppCompatActivity {

    ActivityWifiPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWifiPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        new WifiInfoLoadTask(this).start();
    }

    /** Reads the saved networks in the background and lists them. */
    public static class WifiInfoLoadTask extends Thread {

        // the store from Android 11 on, then the one before it
        private static final String[] CONFIGS = {
                "/data/misc/apexdata/com.android.wifi/WifiConfigStore.xml", "/data/misc/wifi/WifiConfigStore.xml"};
        private static final Pattern NETWORK = Pattern.compile("<WifiConfiguration>(.*?)</WifiConfiguration>", Pattern.DOTALL);
        private static final Pattern SSID = Pattern.compile("<string name=\"SSID\">&quot;(.*?)&quot;</string>", Pattern.DOTALL);
        private static final Pattern PASSWORD = Pattern.compile("<string name=\"PreSharedKey\">&quot;(.*?)&quot;</string>", Pattern.DOTALL);

        private final WifiPassActivity activity;
        private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

        public WifiInfoLoadTask(WifiPassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            String config = null;
            for (int i = 0; i < CONFIGS.length && config == null; i++) {
                try {
                    Process su = Runtime.getRuntime().exec(new String[]{"su", "-c", "cat " + CONFIGS[i]});
                    config = read(su.getInputStream());
                    if (su.waitFor() != 0) {
                        config = null;
                    }
                } catch (Exception e) {
                    config = null;
                }
            }
            String result = config;
            activity.runOnUiThread(() -> showNetworks(result));
        }

        /** Lists the networks of the saved configuration that have a password; null when it could not be read. */
        public void showNetworks(String config) {
            if (config == null) {
                DialogHelper.error(activity, activity.getString(R.string.no_root), 0, true).show();
                return;
            }
            Matcher network = NETWORK.matcher(config);
            while (network.find()) {
                Matcher name = SSID.matcher(network.group(1));
                Matcher password = PASSWORD.matcher(network.group(1));
                if (name.find() && password.find()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringHelper.decodeValue(""), unescape(name.group(1)));
                    map.put(StringHelper.decodeValue(""), unescape(password.group(1)));
                    listmap.add(map);
                }
            }
            WifiPassAdapter adapter = new WifiPassAdapter(activity, listmap);
            adapter.setmOnItemClickListener(new WifiPassItemClickListener(this));
            activity.binding.rv.setAdapter(adapter);
        }

        // the store is XML: its values carry entities
        private static String unescape(String value) {
            return value.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&");
        }

        private static String read(InputStream in) throws java.io.IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }

        // Entry point for the adapter's item click listener: the network and its password, with a copy button.
        public static void onItemClick(WifiInfoLoadTask task, View view, int position) {
            HashMap<String, Object> network = task.listmap.get(position);
            DialogWifiPassBinding dialog = DialogWifiPassBinding.inflate(task.activity.getLayoutInflater());
            dialog.textInputEditText1.setText(String.valueOf(network.get(StringHelper.decodeValue(""))));
            dialog.textInputEditText2.setText(String.valueOf(network.get(StringHelper.decodeValue(""))));
            new MaterialAlertDialogBuilder(task.activity)
                    .setView(dialog.getRoot())
                    .setPositiveButton(R.string.copy_password, (d, which) -> AppUtils.copyToClipboard(task.activity,
                            StringHelper.decodeValue(""), String.valueOf(dialog.textInputEditText2.getText())))
                    .show();
        }
    }
}
