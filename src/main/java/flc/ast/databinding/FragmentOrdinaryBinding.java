/*
 * Adds no fields of its own: the constructor forwards its 21 TextViews, in the order received, to
 * FragmentCalGeneralBinding from an outside calculator library, along with the binding component,
 * root and observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import com.valtaza.calculator.databinding.FragmentCalGeneralBinding;

/**
 * Views of the basic calculator tab: the display lines and the keys, the same as the themed calculator's.
 */
public abstract class FragmentOrdinaryBinding extends FragmentCalGeneralBinding {

    /**
     * The parameters are all TextViews, so a reordered call still compiles but wires the wrong
     * view; FragmentOrdinaryBindingImpl passes slots 1 to 21 in this order.
     */
    public FragmentOrdinaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAc,
                                   TextView tvAdd, TextView tvDel, TextView tvDivide, TextView tvEqualExpression,
                                   TextView tvEqualSign, TextView tvFunc, TextView tvHistory, TextView tvMulti,
                                   TextView tvNum0, TextView tvNum1, TextView tvNum2, TextView tvNum3,
                                   TextView tvNum4, TextView tvNum5, TextView tvNum6, TextView tvNum7,
                                   TextView tvNum8, TextView tvNum9, TextView tvPoint, TextView tvSub) {
        super(_bindingComponent, _root, _localFieldCount, tvAc, tvAdd, tvDel, tvDivide, tvEqualExpression,
                tvEqualSign, tvFunc, tvHistory, tvMulti, tvNum0, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6,
                tvNum7, tvNum8, tvNum9, tvPoint, tvSub);
    }
}
