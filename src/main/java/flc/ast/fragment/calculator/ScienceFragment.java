package flc.ast.fragment.calculator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clad.yang.R;
import com.valtaza.calculator.general.AbsCalFragment;

import flc.ast.databinding.FragmentScienceBinding;

/**
 * The calculator's scientific tab: the same evaluator as the basic tab (no scientific function is written),
 * with a C key that clears the entry.
 */
public class ScienceFragment extends AbsCalFragment<FragmentScienceBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_science;
    }

    @Override
    public void initData() {
    }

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

    @NonNull
    @Override
    public TextView getFuncView() {
        return mDataBinding.tvFunc;
    }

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
        return mDataBinding.tvChange;
    }
}
