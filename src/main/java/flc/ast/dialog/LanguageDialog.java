/*
 * Builds its list in onCreate: a vertical RecyclerView backed by a LanguageAdapter holding
 * TranslateActivity.GEN_LAN_CODE_COUNT codes from LanCodeHelper. The popup dismisses itself before
 * notifying the listener. The listener is optional, so a tap with no listener set only closes the
 * popup.
 */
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

import flc.ast.activity.TranslateActivity;
import flc.ast.adapter.LanguageAdapter;
import lang.LanCodeHelper;
import stark.common.other.LanCode;

/**
 * Popup attached to an anchor view that lists the target languages from LanCodeHelper, the same
 * source as the translator's default target. Picking a row closes it and hands that language to
 * languageSelect.
 */
public class LanguageDialog extends AttachPopupView implements View.OnClickListener {


    public LanguageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_language_style;
    }

    public RecyclerView recyclerView;
    public LanguageAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The views are looked up only once onCreate runs, so recyclerView and adapter stay null
        // until the popup has been created.
        recyclerView = findViewById(R.id.rvLanguageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                dismiss();
                if (listener != null) {
                    // The click reports its position, so getItem returns the LanCode of the tapped
                    // row. This class sets the list once and never changes it afterwards.
                    listener.languageSelect(adapter.getItem(position));
                }
            }
        });
        // TranslateActivity.GEN_LAN_CODE_COUNT fixes how many languages are listed, so changing
        // that constant changes this list too.
        adapter.setList(LanCodeHelper.getLanCodes(TranslateActivity.GEN_LAN_CODE_COUNT));

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    public interface LanguageSelectListener {
        void languageSelect(LanCode lanCode);
    }

    public LanguageSelectListener listener;

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }
}
