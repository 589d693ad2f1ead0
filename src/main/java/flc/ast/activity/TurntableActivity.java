/*
 * Shows a wheel built from user-defined options and spins it to a random stop. Options are
 * reloaded from TurntableDataSaver on every resume, so changes made in SetOptionActivity appear on
 * return. They are turned into coloured items for the StkTextLineToCenterAdapter created in
 * initView. The start button drives a RotateAnimation on the wheel, and the wheel's spinning flag
 * and spinAngle carry state from one spin to the next. The listener set in initView reports the
 * item the wheel lands on.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;
import com.valtaza.customview.turntable.StkTextLineToCenterAdapter;
import com.valtaza.customview.turntable.StkTurnTableItem;
import com.valtaza.customview.turntable.TurnTableView;
import com.valtaza.customview.turntable.TurntableSpinListener;

import store.TurntableDataSaver;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityTurntableBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TurntableActivity extends BaseAc<ActivityTurntableBinding> {
    /**
     * Reused across resumes; getData empties and refills it.
     */
    private List<StkTurnTableItem> listData = new ArrayList<>();
    private StkTextLineToCenterAdapter adapter;
    @Override
    public int onCreate() {
        return R.layout.activity_turntable;
    }

    @Override
    public void initView() {
        mDataBinding.ivTurntableBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivCustom.setOnClickListener(this);
        mDataBinding.ivStart.setOnClickListener(this);
        mDataBinding.turnTableContainer.setListener(new TurnTableView.TurnTableListener() {
            @Override
            public void onSpinEnd(int rollItem, StkTurnTableItem item) {
                // The chosen option is shown once the wheel stops.
                ToastUtils.showShort(item.text);
            }
        });
        // getData uses this adapter, so it must exist before the first reload in onResume.
        adapter = new StkTextLineToCenterAdapter();
        adapter.setTextHOffset(-20);
    }
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData(){
        // Clearing first keeps repeated resumes from appending duplicates. The adapter is handed the
        // list even when it is empty, so deleted options leave the wheel.
        listData.clear();
        List<String> strings = TurntableDataSaver.loadOptions();
        if(strings!=null && strings.size()>0){
            for (int i = 0; i < strings.size(); i++) {
                StkTurnTableItem stkTurnTableItem = new StkTurnTableItem();
                stkTurnTableItem.text =  strings.get(i);
                // Even indexes get the first colour and odd indexes the second, so three options
                // read first, second, first around the wheel.
                stkTurnTableItem.bgColor = Color.parseColor(i % 2 == 0 ? "#F5FD7F" : "#9ACD4A");
                stkTurnTableItem.textColor = Color.parseColor("#000000");
                stkTurnTableItem.textSize = SizeUtils.sp2px(12);
                listData.add(stkTurnTableItem);
            }
        }
        adapter.setDataList(listData);
        mDataBinding.turnTableContainer.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivCustom) {
            startActivity(SetOptionActivity.class);
        }else if(id == R.id.ivStart){
            TurnTableView turnTable = mDataBinding.turnTableContainer.turnTable;
            // The spinning flag stops a second tap from restarting the wheel mid-spin; it is
            // raised here, before the animation starts.
            if (!turnTable.spinning) {
                turnTable.spinning = true;
                Random random = new Random();
                // A value in [0, 360).
                float rotateAngle = random.nextFloat() * 360;
                // Ten full turns, ending at a random angle
                RotateAnimation rotateAnim = new RotateAnimation(turnTable.spinAngle, rotateAngle + 3600,
                                                                 RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // Adding 3600 does not change where the wheel ends modulo 360, so storing only the
                // remainder gives the next spin a start angle matching the screen. For example, a
                // previous angle of 100 and a random 250 animate from 100 to 3850 over five
                // seconds, and the next spin starts from 250.
                turnTable.spinAngle = rotateAngle;
                // Keeps the final rotation on screen after the animation ends, instead of snapping
                // back to the start angle.
                rotateAnim.setFillAfter(true);
                rotateAnim.setDuration(5000);
                // The listener is given the wheel and the final angle.
                rotateAnim.setAnimationListener(new TurntableSpinListener(turnTable, rotateAngle));
                turnTable.startAnimation(rotateAnim);
            }
        }
    }
}
