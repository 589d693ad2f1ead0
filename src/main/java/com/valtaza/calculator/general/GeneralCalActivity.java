/*
 * Hosts the general calculator fragment in a single container, passing it a light or dark theme.
 * The theme arrives as an intent extra set by start and falls back to LIGHT when missing. It is
 * read before the base onCreate runs, where it also picks the status bar flag.
 */
package com.valtaza.calculator.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.clad.yang.R;
import com.valtaza.calculator.databinding.ActivityCalGeneralBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.constant.ThemeMode;
import stark.common.basic.utils.StatusBarUtils;

public class GeneralCalActivity extends BaseNoModelActivity<ActivityCalGeneralBinding> {

    /**
     * 样式模式.
     */
    private ThemeMode mThemeMode = ThemeMode.LIGHT;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, ThemeMode themeMode) {
        Intent starter = new Intent(context, GeneralCalActivity.class);
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("theme_mode", themeMode);
        context.startActivity(starter);
    }

    private void initMyData() {
        // 设置状态栏透明
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or null extra leaves the theme LIGHT.
            mThemeMode = (ThemeMode) intent.getSerializableExtra("theme_mode");
            if (mThemeMode == null) {
                mThemeMode = ThemeMode.LIGHT;
            }
        }
        int flag;
        if (mThemeMode == ThemeMode.LIGHT) {
            flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag = 16;
        }
        StatusBarUtils.setStatusBarTranslate(this, flag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme and status bar are set first.
        initMyData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_cal_general;
    }

    @Override
    public void initView() {
        // The fragment gets the same theme mode the activity resolved.
        addFragment(GeneralCalFragment.newInstance(mThemeMode));
    }

    private void addFragment(Fragment fragment) {
        // After a recreation the fragment manager has already put the earlier fragment back.
        if (fragment.isAdded() || getSupportFragmentManager().findFragmentById(R.id.fl_fragment) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }
}
