/*
 * Lets the user view and change one value kept in a config file, which it reaches through
 * document-tree helpers on Android R and later or through a plain file path on older versions.
 * refresh() reads the file, parses it into mapData and shows one entry passed through
 * TextConverter.convertPairs. The save button converts the text back where needed and writes it,
 * followed by another map entry, to the same file. mapData is the state shared between the two
 * paths: saving is refused until a refresh has parsed the file. Other buttons toggle the text
 * form, copy, paste and reload.
 */
package com.taltedex.toolbox.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityEditImageQualityBinding;
import com.ztaxx.ztaxx.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import app.strings.StringHelper;

import app.util.FileUtils;
import app.util.ConfigFileManager;
import app.util.DocumentTreeManager;
import app.util.BuildHelper;
import util.AppUtils;
import app.util.DocumentTreeHelper;

import app.text.TextConverter;

import dialog.DialogHelper;

public class EditImageQuality extends AppCompatActivity {
    private ActivityEditImageQualityBinding binding;
    /**
     * Used on R and later to create the directory, and for reading and writing below Tiramisu.
     */
    private DocumentTreeManager dataTools;

    /**
     * Used for reading and writing on Tiramisu and later only.
     */
    private DocumentTreeHelper dataTools33;
    /**
     * Stays null until a refresh parses the file. A later refresh that fails returns before
     * assigning it, so the earlier map is kept.
     */
    private Map mapData;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityEditImageQualityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 初始化管理器
        this.dataTools = new DocumentTreeManager(this, 11);
        this.dataTools33 = new DocumentTreeHelper(this, 33);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        //导航图标向上的操作
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());
        // While a finger is on the field, the parent is asked not to intercept touches, so the
        // field can scroll its own text inside a scrolling parent. ACTION_UP hands control back.
        // Returning false lets the EditText still handle the event.
        binding.edit.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.edit) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
        refresh();
        // Toggles between the two text forms: text containing the marker goes through convert(),
        // anything else through convertPairs(), and the label is updated to match.
        binding.encrypt.setOnClickListener(view -> {
            String edit = String.valueOf(binding.edit.getText());
            if (edit.contains(StringHelper.decodeValue(""))) {
                binding.edit.setText(TextConverter.convert(edit));
                binding.testEncrypt.setText(StringHelper.decodeValue(""));
            } else {
                binding.edit.setText(TextConverter.convertPairs(edit));
                binding.testEncrypt.setText(StringHelper.decodeValue(""));
            }
        });
        binding.refresh.setOnClickListener(view -> {
            refresh();
            DialogHelper.success(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
        });
        binding.copy.setOnClickListener(view -> {
            // The clipboard service is looked up by a name string, then cast.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(StringHelper.decodeValue(""));
            ClipData clip = ClipData.newPlainText(StringHelper.decodeValue(""), binding.edit.getText());
            clipboard.setPrimaryClip(clip);
            DialogHelper.success(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
        });
        binding.stickup.setOnClickListener(view -> {
            binding.edit.setText(AppUtils.getClipboardText(EditImageQuality.this));
            DialogHelper.success(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
        });
        binding.conserve.setOnClickListener(view -> {
            // Text with the first marker is converted before saving. Text lacking the second
            // marker is rejected with a toast. Anything else is saved unchanged.
            String edit = String.valueOf(binding.edit.getText());
            if (edit.contains(StringHelper.decodeValue(""))) {
                edit = TextConverter.convert(edit);
            } else if (!edit.contains(StringHelper.decodeValue(""))) {
                Toast.makeText(this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT).show();
                return;
            }
            // Saving needs the map from a successful refresh, because a second entry from it is
            // appended to the written text.
            if (mapData == null) {
                DialogHelper.error(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
                return;
            }
            Log.e(StringHelper.decodeValue(""), edit+ mapData.get(StringHelper.decodeValue("")));
            boolean written;
            // Chooses one of three write paths: the Tiramisu helper, the R helper, or a direct
            // file write below R. All three write the same text.
            if (BuildHelper.isAndroidROrLater()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The text plus a map entry is written as UTF-8 bytes. If that key is missing,
                    // Java string concatenation appends the literal "null".
                    written = dataTools33.writeFile(BuildHelper.getTreeDirectory(),BuildHelper.getFileName(), StringHelper.decodeValue(""), (edit + mapData.get(StringHelper.decodeValue(""))).getBytes(StandardCharsets.UTF_8));
                } else {
                    written = dataTools.writeFile(BuildHelper.getTreeDirectory(),BuildHelper.getFileName(), StringHelper.decodeValue(""), (edit + mapData.get(StringHelper.decodeValue(""))).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                written = FileUtils.writeTextToFile(edit + mapData.get(StringHelper.decodeValue("")), BuildHelper.getFilePath(), StringHelper.decodeValue(""));
            }
            if (written) {
                DialogHelper.success(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
            } else {
                DialogHelper.error(EditImageQuality.this, StringHelper.decodeValue(""), 0,true).show();
            }
        });
    }
    //刷新数据
    public void refresh(){
        // Whether the config file exists decides if it must be created before it is read.
        ConfigFileManager gou = new ConfigFileManager(this);
        boolean isCreateQuality = gou.fileExists();
        byte[] dataByte = null;
        String dataInfo;

        if (BuildHelper.isAndroidROrLater()) {
            if(!isCreateQuality){
                // The directory is created through dataTools even on Tiramisu, where reading uses
                // dataTools33.
                dataTools.createDirectory(BuildHelper.getTreeDirectory(),BuildHelper.getFileName());
            }
            Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dataByte = dataTools33.readFile(BuildHelper.getTreeDirectory(),BuildHelper.getFileName());

            } else {
                dataByte = dataTools.readFile(BuildHelper.getTreeDirectory(),BuildHelper.getFileName());
            }
            // A null read stops here with a toast, leaving mapData and the field as they were.
            if (dataByte == null) {
                Toast.makeText(this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT).show();
                return;
            }
            // Uses the platform default charset, which is UTF-8 on Android, matching the UTF-8
            // bytes the save writes.
            dataInfo=new String(dataByte);
        } else {
            if (!isCreateQuality) {
                FileUtils.createFileInDir(BuildHelper.getDirectoryPath(), BuildHelper.getFileName());
            }
            try {
                // An IOException only toasts and returns, so mapData keeps its previous value.
                dataByte = FileUtils.readFileBytes(new File(BuildHelper.getFilePath()));
                dataInfo=new String(dataByte);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(EditImageQuality.this, StringHelper.decodeValue(""), Toast.LENGTH_SHORT).show();
                return;
            }

        }

        Log.e(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        mapData = AppUtils.parseMap(dataInfo);
        // Objects.toString turns a missing key into an empty string, so convertPairs never
        // receives null here.
        binding.edit.setText(TextConverter.convertPairs(Objects.toString(mapData.get(StringHelper.decodeValue("")), "")));
        binding.testEncrypt.setText(StringHelper.decodeValue(""));
        Log.e(StringHelper.decodeValue(""), String.valueOf(mapData.get(StringHelper.decodeValue(""))));
    }

}
