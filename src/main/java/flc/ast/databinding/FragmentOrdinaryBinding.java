package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the basic calculator tab: the display lines and the keys.
 */
public abstract class FragmentOrdinaryBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAc;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvDivide;

    @NonNull
    public final TextView tvEqualExpression;

    @NonNull
    public final TextView tvEqualSign;

    @NonNull
    public final TextView tvFunc;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvNum0;

    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final TextView tvNum3;

    @NonNull
    public final TextView tvNum4;

    @NonNull
    public final TextView tvNum5;

    @NonNull
    public final TextView tvNum6;

    @NonNull
    public final TextView tvNum7;

    @NonNull
    public final TextView tvNum8;

    @NonNull
    public final TextView tvNum9;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvSub;

    public FragmentOrdinaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAc,
                                   TextView tvAdd, TextView tvDel, TextView tvDivide, TextView tvEqualExpression,
                                   TextView tvEqualSign, TextView tvFunc, TextView tvHistory, TextView tvMulti,
                                   TextView tvNum0, TextView tvNum1, TextView tvNum2, TextView tvNum3,
                                   TextView tvNum4, TextView tvNum5, TextView tvNum6, TextView tvNum7,
                                   TextView tvNum8, TextView tvNum9, TextView tvPoint, TextView tvSub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAc = tvAc;
        this.tvAdd = tvAdd;
        this.tvDel = tvDel;
        this.tvDivide = tvDivide;
        this.tvEqualExpression = tvEqualExpression;
        this.tvEqualSign = tvEqualSign;
        this.tvFunc = tvFunc;
        this.tvHistory = tvHistory;
        this.tvMulti = tvMulti;
        this.tvNum0 = tvNum0;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvNum7 = tvNum7;
        this.tvNum8 = tvNum8;
        this.tvNum9 = tvNum9;
        this.tvPoint = tvPoint;
        this.tvSub = tvSub;
    }
}
