/*
 * Translates typed text into a chosen target language and lets the user copy the result. initData
 * picks a default target from LanCodeHelper, and a bottom popup holding LanguageDialog can replace
 * it. translate then sends the input through TranslateApi with automatic source detection. The
 * shared field mCurSelLanCode ties these steps together: the resultText label is set from it each
 * time it changes, and translation does nothing until it is set. Results land in statusText, which
 * the copy action reads back.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import callback.ResultCallback;
import flc.ast.BaseAc;
import flc.ast.databinding.ActivityTranslateBinding;
import flc.ast.dialog.LanguageDialog;

import java.util.List;

import lang.LanCodeHelper;

import stark.common.basic.event.EventStatProxy;
import stark.common.other.LanCode;
import stark.common.other.bean.TranslateRet;

import translate.TranslateApi;

public class TranslateActivity extends BaseAc<ActivityTranslateBinding> {

    /**
     * Target language for translate. It stays null if LanCodeHelper returns no codes and the user
     * picks nothing, and while null, translation is blocked.
     */
    public LanCode mCurSelLanCode;
    private BasePopupView languagePopup;
    private LanguageDialog languageDialog;
    /**
     * Passed straight to LanCodeHelper.getLanCodes when the default target is chosen.
     */
    public static final int GEN_LAN_CODE_COUNT = 3;

    @Override
    public int onCreate() {
        return R.layout.activity_translate;
    }

    @Override
    public void initData() {
        List<LanCode> list = LanCodeHelper.getLanCodes(GEN_LAN_CODE_COUNT);
        // Only the first returned code becomes the default. A null or empty list leaves both the
        // target and its label unset.
        if (list != null && list.size() > 0) {
            mCurSelLanCode = list.get(0);
            mDataBinding.resultText.setText(mCurSelLanCode.getName());
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.actionImage.setOnClickListener(view -> onBackPressed());
        mDataBinding.linearLayout.setOnClickListener(this);
        mDataBinding.rightImage.setOnClickListener(this);
        mDataBinding.leftImage.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Each id leads to one action: copy the result, run a translation, or open the language
        // picker.
        if (id == R.id.ivCopy) {
            // The trimmed result is checked, so output that is only whitespace counts as empty and
            // shows a hint instead of being copied.
            if (TextUtils.isEmpty(mDataBinding.statusText.getText().toString().trim())) {
                ToastUtils.showShort(R.string.no_content_copy_tips);
            } else {
                ClipboardUtils.copyText(mDataBinding.statusText.getText().toString().trim());
                String copySuccessTipsText = getString(R.string.copy_success_tips);
                ToastUtils.showShort(copySuccessTipsText);
            }
        } else if (id == R.id.ivTranslate) {
            translate();
        } else if (id == R.id.llResultLan) {
            showLanguageDialog();
        }
    }

    private void showLanguageDialog() {
        // The dialog is built once and reused. Because of isDestroyOnDismiss(false), its view
        // survives dismissal, while the popup wrapping it is rebuilt on every call, anchored below
        // linearLayout.
        if (languageDialog == null) {
            languageDialog = new LanguageDialog(mContext);
        }
        languagePopup = new XPopup.Builder(mContext)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(false)
            .atView(mDataBinding.linearLayout)
            .hasShadowBg(false)
            .asCustom(languageDialog);
        // The listener is set again on each call; each time it replaces the previous one with the
        // same behaviour.
        languageDialog.setListener(new LanguageDialog.LanguageSelectListener() {
            @Override
            public void languageSelect(LanCode lanCode) {
                // The picked language becomes the target and its label.
                mCurSelLanCode = lanCode;
                mDataBinding.resultText.setText(lanCode.getName());
            }
        });
        languagePopup.show();
    }

    public final void translate() {
        String text = mDataBinding.inputText.getText().toString();
        // Empty input or a missing target returns before the progress dialog is shown, so there is
        // nothing to dismiss.
        if (TextUtils.isEmpty(text) || mCurSelLanCode == null) return;

        showDialog(getString(R.string.translating));
        // LanCode.AUTO as the source asks the service to detect the input language.
        TranslateApi.getInstance().translate(this, text, LanCode.AUTO, mCurSelLanCode, new ResultCallback<TranslateRet>() {
            @Override
            public void onResult(boolean success, String errInfo, @Nullable TranslateRet ret) {
                // The progress dialog is dismissed first on both outcomes. A null ret means
                // failure: errInfo is toasted and the previous result text stays in place.
                dismissDialog();
                if (ret != null) {
                    mDataBinding.statusText.setText(ret.getResult());
                } else {
                    ToastUtils.showShort(errInfo);
                }
            }
        });
    }
}
