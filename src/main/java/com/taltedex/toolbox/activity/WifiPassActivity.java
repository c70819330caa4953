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

        private static final String CONFIG = "/data/misc/wifi/WifiConfigStore.xml";
        private static final Pattern NETWORK = Pattern.compile(
                "<string name=\"SSID\">&quot;(.*?)&quot;</string>.*?<string name=\"PreSharedKey\">&quot;(.*?)&quot;</string>", Pattern.DOTALL);

        private final WifiPassActivity activity;
        private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

        public WifiInfoLoadTask(WifiPassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            String config;
            try {
                Process su = Runtime.getRuntime().exec(new String[]{"su", "-c", "cat " + CONFIG});
                config = read(su.getInputStream());
                if (su.waitFor() != 0) {
                    config = null;
                }
            } catch (Exception e) {
                config = null;
            }
            String result = config;
            activity.runOnUiThread(() -> showNetworks(result));
        }

        /** Lists the networks of the saved configuration; null when it could not be read. */
        public void showNetworks(String config) {
            if (config == null) {
                DialogHelper.error(activity, activity.getString(R.string.no_root), 0, true).show();
                return;
            }
            Matcher matcher = NETWORK.matcher(config);
            while (matcher.find()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(StringHelper.decodeValue(""), matcher.group(1));
                map.put(StringHelper.decodeValue(""), matcher.group(2));
                listmap.add(map);
            }
            WifiPassAdapter adapter = new WifiPassAdapter(activity, listmap);
            adapter.setmOnItemClickListener(new WifiPassItemClickListener(this));
            activity.binding.rv.setAdapter(adapter);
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
