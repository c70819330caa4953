/*
 * Lets the user pick options with radio buttons and, when bu3 is pressed, turns the checked ones
 * into newline-separated lines gathered in two StringBuilders, which it hands to
 * ConfigFileManager.writeConfig. onCreate sets up the view binding, creates the ConfigFileManager,
 * styles the status and navigation bars, and turns the toolbar into an action bar with a back
 * button before wiring the click listener. Every button group adds lines to the first builder, but
 * only RadioButton11 to RadioButton16 also fill the second. Whether the second text is passed on
 * depends on ConfigFileManager.fileExists() at the moment of the click.
 */
package com.taltedex.toolbox.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivityEditImageQualityDiyBinding;
import com.ztaxx.ztaxx.R;

import java.util.Objects;

import app.strings.StringHelper;

import app.util.ConfigFileManager;

/**
 * Activity whose only state is the view binding and the config manager, both created in onCreate;
 * all the work happens in the bu3 click listener, which reads the radio buttons' checked states at
 * click time rather than tracking changes as they happen.
 */
public class EditImageQualityDIY extends AppCompatActivity {

    /**
     * Generated binding for the layout, set in onCreate before any view is touched, so the toolbar
     * and every RadioButton reference below rely on inflate having run first.
     */
    private ActivityEditImageQualityDiyBinding binding;
    /**
     * Created once per onCreate with this activity as its argument and reused on every click; its
     * fileExists() result decides what the click passes as the last argument to writeConfig.
     */
    private ConfigFileManager gameOptimizeUtils;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is initialised before the layout is inflated
        // and the views used below exist.
        super.onCreate(savedInstanceState);
        /**
         * 加载指定Content布局
         */
        binding = ActivityEditImageQualityDiyBinding.inflate(getLayoutInflater());
        // setContentView follows inflate and comes before the ImmersionBar and toolbar setup,
        // since those act on the views under this root.
        setContentView(binding.getRoot());

        // Built before the click listener is set, so the listener never sees this field as null.
        gameOptimizeUtils = new ConfigFileManager(this);

        /**
         * 通知栏和状态栏补偿
         */
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // These calls only record settings on the ImmersionBar instance; they take effect through
        // init() at the end, so any new setting has to be added before that call.
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.appbarColor);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        // The title is set before setSupportActionBar so the toolbar already carries it when it
        // becomes the action bar.
        binding.toolBar.setTitle(StringHelper.decodeValue(""));
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException at this point if no action bar was installed, instead of
        // failing later inside setDisplayHomeAsUpEnabled.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // 标题栏左侧返回按键
        binding.toolBar.setNavigationOnClickListener(view -> onBackPressed());

        // Each press rebuilds both texts from scratch from the current checked states, so nothing
        // carries over between presses. The checks are independent if statements, not else-if, so
        // every checked button in any group contributes, in the order the blocks are written; for
        // example, with only RadioButton11 and RadioButton21 checked, jsonInfo gets 5 + 1 = 6
        // lines and jsonECInfo gets 5.
        binding.bu3.setOnClickListener(v -> {
            // Collects lines from all groups; each line is followed by "\n", so a non-empty result
            // ends in a newline, and the result is empty when no tested button is checked.
            StringBuilder jsonInfo = new StringBuilder();

            // Filled only by RadioButton11 to RadioButton16, five lines each; it stays empty if
            // none of them is checked.
            StringBuilder jsonECInfo = new StringBuilder();

            // Each button of this first group appends five lines to jsonInfo and five lines to
            // jsonECInfo; two checked buttons in this group would give ten lines in each builder.
            if(binding.RadioButton11.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }
            // Same five-and-five pattern as RadioButton11; the order of these blocks sets the
            // order of lines in both texts.
            if(binding.RadioButton12.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }
            if(binding.RadioButton13.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }
            if(binding.RadioButton14.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }
            if(binding.RadioButton15.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }
            if(binding.RadioButton16.isChecked()){

                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");

                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonECInfo.append(StringHelper.decodeValue("")).append("\n");

            }



            // From here on, buttons add only to jsonInfo; in this group RadioButton21, 22 and 25
            // add one line each and RadioButton23 and 24 add two each.
            if(binding.RadioButton21.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton22.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton23.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton24.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton25.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }



            // Each checked button in this group adds two lines.
            if(binding.RadioButton31.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton32.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton33.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton34.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton35.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }





            // Four lines per checked button in this group.
            if(binding.RadioButton41.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton42.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton43.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton44.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }

            // One line per checked button in this group.
            if(binding.RadioButton51.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton52.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton53.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton54.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton55.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }


            // Two lines per checked button in this group.
            if(binding.RadioButton61.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton62.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton63.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton64.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }


            // Two lines per checked button, the same pattern as the group above.
            if(binding.RadioButton71.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton72.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton73.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton74.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }


            // RadioButton81 to 83 are tested here and again in the blocks below, so a checked 81
            // or 82 adds 2 + 3 + 3 = 8 lines in total and a checked 83 adds 2 + 3 = 5, in block
            // order; removing or reordering a block changes those counts and the line order.
            if(binding.RadioButton81.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton82.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton83.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }



            // Second pass over RadioButton81 to 83, three lines each, appended after the lines
            // from the block above.
            if(binding.RadioButton81.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton82.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton83.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }

            // Third pass covers only RadioButton81 and 82, another three lines each; RadioButton83
            // is not tested here.
            if(binding.RadioButton81.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }
            if(binding.RadioButton82.isChecked()){
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
                jsonInfo.append(StringHelper.decodeValue("")).append("\n");
            }

            // fileExists() is queried at click time, so the branch taken can differ between
            // presses; when it returns true, both texts go to writeConfig together.
            if(gameOptimizeUtils.fileExists()){
                gameOptimizeUtils.writeConfig(EditImageQualityDIY.this, StringHelper.decodeValue(""),jsonInfo.toString(),jsonECInfo.toString());
            }else{
                // writeConfig receives null instead of the collected jsonECInfo text, so whatever
                // the first group built is not passed on in this branch.
                gameOptimizeUtils.writeConfig(EditImageQualityDIY.this, StringHelper.decodeValue(""),jsonInfo.toString(),null);
            }
            // Logs only jsonInfo, at error level, and only after writeConfig returns; jsonECInfo
            // is never logged.
            Log.e(StringHelper.decodeValue(""), jsonInfo.toString());


        });




    }


}
