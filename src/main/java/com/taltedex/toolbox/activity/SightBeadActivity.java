package com.taltedex.toolbox.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.fenrevia.FenreViaWindow;
import app.strings.StringHelper;
import util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.taltedex.toolbox.databinding.ActivitySightBeadBinding;
import com.ztaxx.ztaxx.R;

import java.util.List;
import java.util.Objects;

import permission.OverlayPermissionUtils;
import permission.PermissionCallback;

import dialog.DialogHelper;

/*
 屏幕准星
 */
public class SightBeadActivity extends AppCompatActivity
{

    private ActivitySightBeadBinding binding;
    private AlertDialog.Builder builder;
    public FenreViaWindow floatWindow;
    public static SharedPreferences sp;
    public int floatWindowSwitch = 0;
    public int floatWindowSize = 40;
    public int floatWindowX = 0;
    public int floatWindowY = 0;
    public int SYSTEM_ALERT_WINDOW = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        binding = ActivitySightBeadBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        floatWindow = new FenreViaWindow(this);

        sp = getSharedPreferences(StringHelper.decodeValue(""), MODE_PRIVATE);
        floatWindowSize = Integer.parseInt(sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        floatWindowX = Integer.parseInt(sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));
        floatWindowY = Integer.parseInt(sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")));

        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.statusBarDarkFont(true); //使用黑色字体
        immersionBarHelper.statusBarColor(R.color.appbarColor); //状态栏颜色
        immersionBarHelper.navigationBarColor(R.color.backgroundColor);  //底部栏颜色
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.init();

        //设置菜单
        binding.toolBar.setTitle(StringHelper.decodeValue(""));   //设置标题
        setSupportActionBar(binding.toolBar);                //设置菜单栏
        ActionBar supportActionBar = getSupportActionBar();  //设置返回按钮
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        initView();
        initDialog();
    }

    private void initView()
    {
        floatWindow = new FenreViaWindow(getApplicationContext());

        //开关准星
        binding.bu1.setOnClickListener(view ->
        {
            if (SYSTEM_ALERT_WINDOW == 0)
            {
                isWindow();
            } else {
                if (floatWindowSwitch == 0)
                {
                    if (floatWindow != null)
                    {
                        floatWindowSwitch = 1;
                        binding.bu1.setText(StringHelper.decodeValue(""));
                        floatWindow.show();
                        floatWindow.setImageSize(floatWindowSize);
                        floatWindow.updatePosition(1, floatWindowX);
                        floatWindow.updatePosition(2, floatWindowY);
                    }
                }
                else
                {
                    if (floatWindow != null)
                    {
                        floatWindowSwitch = 0;
                        binding.bu1.setText(StringHelper.decodeValue(""));
                        floatWindow.hide();
                    }
                }
            }
        });

        binding.bu4.setOnClickListener(view ->
        {
            DialogHelper.normal(this, StringHelper.decodeValue("")).show();
        });

        //选择准星
        binding.bu3.setOnClickListener(view ->
        {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View sheetView = getLayoutInflater().inflate(R.layout.dialog_front_sight, null);
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
            bottomSheetDialog.show();

            ImmersionBar immersionBarHelper2 = ImmersionBar.with(this, bottomSheetDialog, true);
            immersionBarHelper2.statusBarColor(R.color.transparent); //状态栏颜色
            immersionBarHelper2.navigationBarColor(R.color.backgroundColor); //底部栏颜色
            immersionBarHelper2.navigationBarDarkIcon(true);
            immersionBarHelper2.autoDarkModeEnable(true);
            immersionBarHelper2.init();
            View im1 = sheetView.findViewById(R.id.im1);
            View im2 = sheetView.findViewById(R.id.im2);
            View im3 = sheetView.findViewById(R.id.im3);
            View im4 = sheetView.findViewById(R.id.im4);
            View im5 = sheetView.findViewById(R.id.im5);
            View im6 = sheetView.findViewById(R.id.im6);
            View im7 = sheetView.findViewById(R.id.im7);
            View im8 = sheetView.findViewById(R.id.im8);
            //关闭
            sheetView.findViewById(R.id.close).setOnClickListener(v ->
            {
                bottomSheetDialog.dismiss();
            });

            //准星1
            im1.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx1);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星2
            im2.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx2);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星3
            im3.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx3);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星4
            im4.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx4);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星5
            im5.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx5);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星6
            im6.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx6);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星7
            im7.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx7);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星8
            im8.setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx8);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星9
            sheetView.findViewById(R.id.im9).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx9);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星10
            sheetView.findViewById(R.id.im10).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx10);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星11
            sheetView.findViewById(R.id.im11).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx11);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星12
            sheetView.findViewById(R.id.im12).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx12);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星13
            sheetView.findViewById(R.id.im13).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx13);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星14
            sheetView.findViewById(R.id.im14).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx14);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星15
            sheetView.findViewById(R.id.im15).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx15);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星16
            sheetView.findViewById(R.id.im16).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx16);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星17
            sheetView.findViewById(R.id.im17).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx17);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星18
            sheetView.findViewById(R.id.im18).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx18);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星19
            sheetView.findViewById(R.id.im19).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx19);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星20
            sheetView.findViewById(R.id.im20).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx20);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星21
            sheetView.findViewById(R.id.im21).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx21);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星22
            sheetView.findViewById(R.id.im22).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx22);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星23
            sheetView.findViewById(R.id.im23).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx23);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星24
            sheetView.findViewById(R.id.im24).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx24);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星25
            sheetView.findViewById(R.id.im25).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx25);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星26
            sheetView.findViewById(R.id.im26).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx26);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星27
            sheetView.findViewById(R.id.im27).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx27);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星28
            sheetView.findViewById(R.id.im28).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx28);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星29
            sheetView.findViewById(R.id.im29).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx29);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星30
            sheetView.findViewById(R.id.im30).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx30);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星31
            sheetView.findViewById(R.id.im31).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx31);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星32
            sheetView.findViewById(R.id.im32).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx32);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星33
            sheetView.findViewById(R.id.im33).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx33);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星34
            sheetView.findViewById(R.id.im34).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx34);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星35
            sheetView.findViewById(R.id.im35).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx35);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星36
            sheetView.findViewById(R.id.im36).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx36);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星37
            sheetView.findViewById(R.id.im37).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx37);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星38
            sheetView.findViewById(R.id.im38).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx38);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星39
            sheetView.findViewById(R.id.im39).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx39);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星40
            sheetView.findViewById(R.id.im40).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx40);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星41
            sheetView.findViewById(R.id.im41).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx41);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星42
            sheetView.findViewById(R.id.im42).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx42);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星43
            sheetView.findViewById(R.id.im43).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx43);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星44
            sheetView.findViewById(R.id.im44).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx44);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星45
            sheetView.findViewById(R.id.im45).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx45);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星46
            sheetView.findViewById(R.id.im46).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx46);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星47
            sheetView.findViewById(R.id.im47).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx47);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星48
            sheetView.findViewById(R.id.im48).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx48);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星49
            sheetView.findViewById(R.id.im49).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx49);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星50
            sheetView.findViewById(R.id.im50).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx50);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星51
            sheetView.findViewById(R.id.im51).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx51);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星52
            sheetView.findViewById(R.id.im52).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx52);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星52
            sheetView.findViewById(R.id.im52).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx52);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星53
            sheetView.findViewById(R.id.im53).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx53);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星54
            sheetView.findViewById(R.id.im54).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx54);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星55
            sheetView.findViewById(R.id.im55).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx55);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星56
            sheetView.findViewById(R.id.im56).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx56);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星57
            sheetView.findViewById(R.id.im57).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx57);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星58
            sheetView.findViewById(R.id.im58).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx58);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星59
            sheetView.findViewById(R.id.im59).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx59);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星60
            sheetView.findViewById(R.id.im60).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx60);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星61
            sheetView.findViewById(R.id.im61).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx61);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星62
            sheetView.findViewById(R.id.im62).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx62);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星63
            sheetView.findViewById(R.id.im63).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx63);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星64
            sheetView.findViewById(R.id.im64).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx64);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星65
            sheetView.findViewById(R.id.im65).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx65);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星66
            sheetView.findViewById(R.id.im66).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx66);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星67
            sheetView.findViewById(R.id.im67).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx67);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星68
            sheetView.findViewById(R.id.im68).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx68);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星69
            sheetView.findViewById(R.id.im69).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx69);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星70
            sheetView.findViewById(R.id.im70).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx70);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星71
            sheetView.findViewById(R.id.im71).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx71);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星72
            sheetView.findViewById(R.id.im72).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx72);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星73
            sheetView.findViewById(R.id.im73).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx73);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星74
            sheetView.findViewById(R.id.im74).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx74);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星75
            sheetView.findViewById(R.id.im75).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx75);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星76
            sheetView.findViewById(R.id.im76).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx76);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星77
            sheetView.findViewById(R.id.im77).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx77);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星78
            sheetView.findViewById(R.id.im78).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx78);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星79
            sheetView.findViewById(R.id.im79).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx79);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星80
            sheetView.findViewById(R.id.im80).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx80);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星81
            sheetView.findViewById(R.id.im81).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx81);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星82
            sheetView.findViewById(R.id.im82).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx82);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星83
            sheetView.findViewById(R.id.im83).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx83);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星84
            sheetView.findViewById(R.id.im84).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx84);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星85
            sheetView.findViewById(R.id.im85).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx85);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星86
            sheetView.findViewById(R.id.im86).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx86);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星87
            sheetView.findViewById(R.id.im87).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx87);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星88
            sheetView.findViewById(R.id.im88).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx88);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星89
            sheetView.findViewById(R.id.im89).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx89);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星90
            sheetView.findViewById(R.id.im90).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx90);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星91
            sheetView.findViewById(R.id.im91).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx91);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星92
            sheetView.findViewById(R.id.im92).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx92);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星93
            sheetView.findViewById(R.id.im93).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx93);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });

            //准星94
            sheetView.findViewById(R.id.im94).setOnClickListener(v ->
            {
                binding.im01.setImageResource(R.drawable.cool_color_zx94);
                floatWindow.setColorById(StringHelper.decodeValue(""));
            });
        });

    //准星左移
    binding.bu30.setOnClickListener(view ->
    {
        if (floatWindowSwitch == 0)
        {
            new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
        }
        else
        {
            if (floatWindow != null)
            {
                floatWindowX = floatWindowX - 2;
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowX));
                editor.apply();
                floatWindow.updatePosition(1, floatWindowX);
            }
        }
    });

        //准星右移
        binding.bu31.setOnClickListener(view ->
        {
            if (floatWindowSwitch == 0)
            {
                new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
            else
            {
                if (floatWindow != null)
                {
                    floatWindowX = floatWindowX + 2;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowX));
                    editor.apply();
                    floatWindow.updatePosition(1, floatWindowX);
                }
            }
        });

        //准星上移
        binding.bu40.setOnClickListener(view ->
        {
            if (floatWindowSwitch == 0)
            {
                new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
            else
            {
                if (floatWindow != null)
                {
                    floatWindowY = floatWindowY - 2;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowY));
                    editor.apply();
                    floatWindow.updatePosition(2, floatWindowY);
                }
            }
        });

        //准星下移
        binding.bu41.setOnClickListener(view ->
        {
            if (floatWindowSwitch == 0)
            {
                new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
            else
            {
                if (floatWindow != null)
                {
                    floatWindowY = floatWindowY + 2;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowY));
                    editor.apply();
                    floatWindow.updatePosition(2, floatWindowY);
                }
            }
        });

        //准星放大
        binding.bu50.setOnClickListener(view ->
        {
            if (floatWindowSwitch == 0)
            {
                new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
            else
            {
                if (floatWindow != null)
                {
                    floatWindowSize = floatWindowSize + 5;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowSize));
                    editor.apply();
                    floatWindow.setImageSize(floatWindowSize);
                }
            }
        });

        //准星缩小
        binding.bu51.setOnClickListener(view ->
        {
            if (floatWindowSwitch == 0)
            {
                new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();
            }
            else
            {
                if (floatWindow != null)
                {
                    floatWindowSize = floatWindowSize - 5;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(StringHelper.decodeValue(""), String.valueOf(floatWindowSize));
                    editor.apply();
                    floatWindow.setImageSize(floatWindowSize);
                }
            }
        });
    }

    public void isWindow()
    {
        if (!OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue("")))
        {
            new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("") + sp.getString(StringHelper.decodeValue(""), StringHelper.decodeValue("")) + StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""),(dialog, which) ->
            {
                window();
                dialog.dismiss();
            }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> dialog.dismiss()).show();

            SYSTEM_ALERT_WINDOW =  0;
        }
        else
        {
            SYSTEM_ALERT_WINDOW =  1;
        }
    }

    public void window() 
    {
        OverlayPermissionUtils permissionUtils = OverlayPermissionUtils.with(this);
        permissionUtils.permission(StringHelper.decodeValue(""));
        permissionUtils.request(new PermissionCallback() 
        {
            @Override
            public void onGranted(List<String> permissions, boolean all)
            {
                if (all) 
                {
                    DialogHelper.success(SightBeadActivity.this, StringHelper.decodeValue(""), 0, true).show();
                    SYSTEM_ALERT_WINDOW =  1;
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never)
            {

                if (never) 
                {
                    OverlayPermissionUtils.startPermissionActivity(SightBeadActivity.this, permissions);
                } 
                else 
                {
                    DialogHelper.error(SightBeadActivity.this, StringHelper.decodeValue(""), 0, true).show();
                    SYSTEM_ALERT_WINDOW =  0;
                }
            }
        });
    }

    private void initDialog() 
    {
        builder = new AlertDialog.Builder(this).setTitle(StringHelper.decodeValue("")).setMessage(StringHelper.decodeValue("")).setPositiveButton(StringHelper.decodeValue(""), (dialog, which) -> 
        {
            finish();
            dialog.dismiss();
        }).setNegativeButton(StringHelper.decodeValue(""), (dialog, which) -> 
        {
            dialog.dismiss();
        });
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        floatWindow.hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // 处理菜单项点击事件
        String title = (String) item.getTitle();

        if (title.equals(StringHelper.decodeValue(""))) 
        {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (floatWindowSwitch != 0)
        {
            AppUtils.showMessageDialog(this, StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        }
        else
        {
            this.finish();
        }

    }

    @Override
    public void onStart() 
    {
        super.onStart();

        //判断悬浮窗权限
        if (!OverlayPermissionUtils.isGranted(this, StringHelper.decodeValue(""))) 
        {
            SYSTEM_ALERT_WINDOW =  0;
        }
        else
        {
            SYSTEM_ALERT_WINDOW =  1;
        }
    }
}
