/*
 * Shows a panel of everyday tool shortcuts and opens the matching activity when one is tapped.
 * initData stores the turntable's default options from a string array, guarded by a stored flag,
 * and initView attaches statistic views to two containers and routes the five taps to
 * onClickCallback, which maps the tapped view's id to an activity class.
 */
package flc.ast.fragment;

import android.view.View;

import com.clad.yang.R;

import flc.ast.activity.CalculatorActivity;
import flc.ast.activity.FlashlightActivity;
import flc.ast.activity.NoiseActivity;
import flc.ast.activity.TranslateActivity;
import flc.ast.activity.TurntableActivity;
import flc.ast.databinding.FragmentDailyToolBinding;

import java.util.ArrayList;

import store.TurntableDataSaver;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class DailyToolFragment extends BaseNoModelFragment<FragmentDailyToolBinding> {
    @Override
    public void initData() {
        // Default turntable entries from R.array.turntable_data are saved only while
        // TURNTABLE_IS_INIT reads false. A missing key counts as false; every save of options sets
        // the flag, so the defaults go in once and never replace options the user saved.
        if (!SPUtil.getBoolean(mContext, "TURNTABLE_IS_INIT", false)) {
            // Copies the resource array into an ArrayList one element at a time, keeping the
            // array's order, before handing it to saveOptions.
            ArrayList<String> data = new ArrayList<>();
            String[] datas = getResources().getStringArray(R.array.turntable_data);
            for (String d : datas) {
                data.add(d);
            }
            TurntableDataSaver.saveOptions(data);
        }
    }

    @Override
    public void initView() {
        // Statistic views are placed in the two containers defined by this layout.
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        // All five shortcuts share this fragment as their listener and are told apart by view id.
        mDataBinding.ivTurntable.setOnClickListener(this);
        mDataBinding.ivNoiseDetection.setOnClickListener(this);
        mDataBinding.ivCalculator.setOnClickListener(this);
        mDataBinding.ivFlashlight.setOnClickListener(this);
        mDataBinding.ivTranslator.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // An id outside the five cases leaves cls null, so nothing is started.
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.ivCalculator:
                cls = CalculatorActivity.class;
                break;
            case R.id.ivFlashlight:
                cls = FlashlightActivity.class;
                break;
            case R.id.ivNoiseDetection:
                cls = NoiseActivity.class;
                break;
            case R.id.ivTranslator:
                cls = TranslateActivity.class;
                break;
            case R.id.ivTurntable:
                cls = TurntableActivity.class;
                break;
        }

        if (cls != null) {
            startActivity(cls);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_daily_tool;
    }
}
