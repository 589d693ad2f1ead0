/*
 * Supplies the themed calculator's views to AbsCalFragment through one getter per key and display
 * line. The theme mode travels in the fragment's arguments and is read in initData. Any mode other
 * than LIGHT turns the page dark and recolors two display lines. There is no change key, so
 * getChange gives null.
 */
package com.valtaza.calculator.general;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.clad.yang.R;
import com.valtaza.calculator.databinding.FragmentCalGeneralBinding;

import stark.common.basic.constant.ThemeMode;

/**
 * The themed calculator page that {@link GeneralCalActivity} hosts: the basic keys in a light or dark look.
 */
public class GeneralCalFragment extends AbsCalFragment<FragmentCalGeneralBinding> {

    /**
     * The arguments key that newInstance writes and initData reads.
     */
    private static final String KEY_THEME_MODE = "theme_mode";

    /**
     * @return a page in the look of {@code themeMode}
     */
    public static GeneralCalFragment newInstance(ThemeMode themeMode) {
        GeneralCalFragment fragment = new GeneralCalFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, so the mode is still there when the framework recreates
        // the fragment from its saved state.
        args.putSerializable(KEY_THEME_MODE, themeMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onCreate() {
        // The page's layout, the one whose binding is FragmentCalGeneralBinding.
        return R.layout.fragment_cal_general;
    }

    @Override
    public void initData() {
        // Missing arguments or a missing mode give null, which keeps the light look.
        ThemeMode themeMode = getArguments() == null ? null : (ThemeMode) getArguments().getSerializable(KEY_THEME_MODE);
        // Any mode other than LIGHT, not only a dark one, gets the dark look. A null mode stays
        // light.
        if (themeMode != null && themeMode != ThemeMode.LIGHT) {
            // dark look: dark page, light display text
            mDataBinding.getRoot().setBackgroundResource(R.color.calc_dark_bg);
            // Only the function line and the equal-expression line are recolored. The keys keep
            // the colors their layout gives them.
            int textColor = ContextCompat.getColor(mContext, R.color.calc_dark_text);
            mDataBinding.tvFunc.setTextColor(textColor);
            mDataBinding.tvEqualExpression.setTextColor(textColor);
        }
    }

    /**
     * The digit getters give the binding's keys one for one, so getNum0 returns tvNum0 and so on
     * through getNum9.
     */
    @NonNull
    @Override
    public TextView getNum0() {
        return mDataBinding.tvNum0;
    }

    @NonNull
    @Override
    public TextView getNum1() {
        return mDataBinding.tvNum1;
    }

    @NonNull
    @Override
    public TextView getNum2() {
        return mDataBinding.tvNum2;
    }

    @NonNull
    @Override
    public TextView getNum3() {
        return mDataBinding.tvNum3;
    }

    @NonNull
    @Override
    public TextView getNum4() {
        return mDataBinding.tvNum4;
    }

    @NonNull
    @Override
    public TextView getNum5() {
        return mDataBinding.tvNum5;
    }

    @NonNull
    @Override
    public TextView getNum6() {
        return mDataBinding.tvNum6;
    }

    @NonNull
    @Override
    public TextView getNum7() {
        return mDataBinding.tvNum7;
    }

    @NonNull
    @Override
    public TextView getNum8() {
        return mDataBinding.tvNum8;
    }

    @NonNull
    @Override
    public TextView getNum9() {
        return mDataBinding.tvNum9;
    }

    @NonNull
    @Override
    public TextView getPoint() {
        return mDataBinding.tvPoint;
    }

    /**
     * The four operator getters give the add, subtract, multiply and divide keys from the binding.
     */
    @NonNull
    @Override
    public TextView getAdd() {
        return mDataBinding.tvAdd;
    }

    @NonNull
    @Override
    public TextView getSub() {
        return mDataBinding.tvSub;
    }

    @NonNull
    @Override
    public TextView getMulti() {
        return mDataBinding.tvMulti;
    }

    @NonNull
    @Override
    public TextView getDivide() {
        return mDataBinding.tvDivide;
    }

    @NonNull
    @Override
    public TextView getEqualSign() {
        return mDataBinding.tvEqualSign;
    }

    /**
     * The display line that getFuncView returns, shared with the dark-look recoloring in initData.
     */
    @NonNull
    @Override
    public TextView getFuncView() {
        return mDataBinding.tvFunc;
    }

    /**
     * Declared nullable by the base, but this layout always has a history line, so the binding's
     * view is returned.
     */
    @Nullable
    @Override
    public TextView getHistoryView() {
        return mDataBinding.tvHistory;
    }

    @NonNull
    @Override
    public TextView getEqualExpressionView() {
        return mDataBinding.tvEqualExpression;
    }

    /**
     * The clear and delete keys are TextViews in the binding but are handed out as plain Views.
     */
    @NonNull
    @Override
    public View getAc() {
        return mDataBinding.tvAc;
    }

    @NonNull
    @Override
    public View getDel() {
        return mDataBinding.tvDel;
    }

    @Nullable
    @Override
    public View getChange() {
        // This layout has no change key, so the base gets null.
        return null;
    }
}
