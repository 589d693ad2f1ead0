/*
 * Hosts two calculator panels, OrdinaryFragment and ScienceFragment, in one container and switches
 * between them with the ivBasics and ivScientific buttons. Both fragments are added once in
 * initView; a tap only shows one and hides the other, and the button images mark which panel is in
 * front.
 */
package flc.ast.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityCalculatorBinding;
import flc.ast.fragment.calculator.OrdinaryFragment;
import flc.ast.fragment.calculator.ScienceFragment;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FragmentUtils;

public class CalculatorActivity extends BaseAc<ActivityCalculatorBinding> {

    private List<Fragment> mFragmentList;
    private ScienceFragment mScienceFragment;
    private OrdinaryFragment mOrdinaryFragment;


    @Override
    public int onCreate() {
        return R.layout.activity_calculator;
    }

    @Override
    public void initView() {
        mDataBinding.ivCalculatorBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivBasics.setOnClickListener(this);
        mDataBinding.ivScientific.setOnClickListener(this);

        mFragmentList = new ArrayList<>();
        mOrdinaryFragment = new OrdinaryFragment();
        mScienceFragment = new ScienceFragment();
        mFragmentList.add(mOrdinaryFragment);
        mFragmentList.add(mScienceFragment);
        // Adds the list with index 0 shown, so the ordinary panel appears first; the list order
        // fixes the indexes 0 and 1 used in onClickCallback.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flFragment, 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        int position = 0;
        // Both images are reset first, then the tapped one gets its other image; any other view
        // returns early so no panel switch happens.
        switch (view.getId()) {
            case R.id.ivScientific:
                clearSelection();
                mDataBinding.ivScientific.setImageResource(R.drawable.akx);
                position = 1;
                break;
            case R.id.ivBasics:
                clearSelection();
                mDataBinding.ivBasics.setImageResource(R.drawable.ajc);
                position = 0;
                break;
            default:
                return;
        }
        FragmentUtils.showHide(position, mFragmentList);
    }

    private void clearSelection() {
        mDataBinding.ivBasics.setImageResource(R.drawable.ajc1);
        mDataBinding.ivScientific.setImageResource(R.drawable.aky1);
    }
}
