package flc.ast;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.clad.yang.R;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileManageFragment;

/**
 * The home: a tab bar switching between the file hub and the tools hub, and entries to the screens that no
 * hub opens.
 */
public class HomeAc extends BaseAc<ActivityHomeBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mDataBinding.tvFileHub.setOnClickListener(this);
        mDataBinding.tvToolHub.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
        mDataBinding.tvReceive.setOnClickListener(this);
        mDataBinding.tvHardware.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showHub(mDataBinding.tvFileHub, new FileManageFragment());
    }

    @Override
    protected void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvFileHub:
                showHub(v, new FileManageFragment());
                break;
            default:
                break;
        }
    }

    private void showHub(View tab, Fragment hub) {
        mDataBinding.tvFileHub.setSelected(tab == mDataBinding.tvFileHub);
        mDataBinding.tvToolHub.setSelected(tab == mDataBinding.tvToolHub);
        getSupportFragmentManager().beginTransaction().replace(R.id.flHub, hub).commit();
    }
}
