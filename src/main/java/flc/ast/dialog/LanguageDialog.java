package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clad.yang.R;
import com.lxj.xpopup.core.AttachPopupView;

import flc.ast.adapter.LanguageAdapter;
import language.LanguageProvider;

/**
 * Popup attached to an anchor view that lists the languages from LanguageProvider. Picking any row
 * closes it and calls languageSelect.
 */
public class LanguageDialog extends AttachPopupView implements View.OnClickListener {


    public LanguageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_language_style;
    }

    /**
     * Both stay null until onCreate runs.
     */
    public RecyclerView recyclerView;
    public LanguageAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rvLanguageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // Only the fact of a selection is reported. The clicked position is not passed to
                // languageSelect.
                dismiss();
                if (listener != null) {
                    listener.languageSelect();
                }
            }
        });
        // The list is loaded once for each onCreate, after the click listener is in place.
        adapter.setList(LanguageProvider.getLanguages());

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    public interface LanguageSelectListener {
        void languageSelect();
    }

    public LanguageSelectListener listener;

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }
}
