package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the audio files picker: the list and the text shown when there is nothing to list.
 */
public abstract class FragmentAudioBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvAudioList;

    @NonNull
    public final TextView tvAudioNoData;

    public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvAudioList,
                                TextView tvAudioNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAudioList = rvAudioList;
        this.tvAudioNoData = tvAudioNoData;
    }
}
