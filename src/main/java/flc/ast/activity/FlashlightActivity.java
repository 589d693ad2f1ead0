/*
 * Screen with one switch that toggles the device torch through StkFlashUtil and keeps the isOpen
 * flag, the switch image and the status text in step. The torch is forced off when the screen
 * loads and again when it is destroyed, so each visit starts and ends with it off.
 */
package flc.ast.activity;

import android.view.View;

import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFlashlightBinding;

import stark.common.basic.utils.StkFlashUtil;

public class FlashlightActivity extends BaseAc<ActivityFlashlightBinding> {

    /**
     * Torch state as last set here; it starts false, which matches the off call in initData.
     */
    private boolean isOpen;

    @Override
    public boolean isStatusBarTextDark() {
        return false;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_flashlight;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivFlashlightSwitch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        StkFlashUtil.setFlashlightStatus(false);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivFlashlightSwitch) {
            openFlash();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen turns the torch off.
        StkFlashUtil.setFlashlightStatus(false);
    }

    /**
     * Flips isOpen and then sets the torch, icon and label from the new value, so taps alternate
     * between on and off.
     */
    private void openFlash() {
        if (isOpen) {
            isOpen = false;
            StkFlashUtil.setFlashlightStatus(false);
            mDataBinding.ivFlashlightSwitch.setImageResource(R.drawable.asdtg);
            mDataBinding.tvFlashlightStatus.setText(getString(R.string.flashlight_is_close));
        } else {
            isOpen = true;
            StkFlashUtil.setFlashlightStatus(true);
            mDataBinding.ivFlashlightSwitch.setImageResource(R.drawable.asdtk);
            mDataBinding.tvFlashlightStatus.setText(getString(R.string.flashlight_is_open));
        }
    }
}
