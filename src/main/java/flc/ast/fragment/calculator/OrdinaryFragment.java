package flc.ast.fragment.calculator;

import com.clad.yang.R;
import com.valtaza.calculator.general.GeneralCalFragment;

/**
 * The calculator's basic tab: digits, point, the four operators, AC, DEL and =, with the history line; the
 * themed calculator's keys and evaluator in the app's own layout.
 */
public class OrdinaryFragment extends GeneralCalFragment {

    @Override
    public int onCreate() {
        return R.layout.fragment_ordinary;
    }
}
