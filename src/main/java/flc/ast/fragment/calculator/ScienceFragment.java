package flc.ast.fragment.calculator;

import android.view.View;

import androidx.annotation.Nullable;

import com.clad.yang.R;

import flc.ast.databinding.FragmentScienceBinding;

/**
 * The calculator's scientific tab: the basic tab's keys and evaluator (no scientific function is written), with a
 * C key that clears the entry.
 */
public class ScienceFragment extends OrdinaryFragment {

    @Override
    public int onCreate() {
        return R.layout.fragment_science;
    }

    @Nullable
    @Override
    public View getChange() {
        return ((FragmentScienceBinding) mDataBinding).tvChange;
    }
}
