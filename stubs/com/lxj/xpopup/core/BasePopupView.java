// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the base of its popups.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup whose content, the layout from {@link #getImplLayoutId()}, is inflated into this view the first
 * time it shows, after which {@link #onCreate()} runs. It shows in a {@link PopupWindow} below its anchor (above
 * it for {@link PopupPosition#Top}), or in the middle of the screen without one, and closes on a touch outside or {@link #dismiss()}.
 */
public abstract class BasePopupView extends FrameLayout {

    private PopupWindow mWindow;
    private View mAtView;
    private PopupPosition mPosition = PopupPosition.Bottom;
    private boolean mDestroyOnDismiss;
    private boolean mShadowBg;
    private boolean mCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes the options of the builder that hands this popup out.
     */
    public void setup(View atView, PopupPosition position, boolean destroyOnDismiss, boolean shadowBg) {
        mAtView = atView;
        mPosition = position;
        mDestroyOnDismiss = destroyOnDismiss;
        mShadowBg = shadowBg;
    }

    /**
     * @return the layout of the popup's content
     */
    protected abstract int getImplLayoutId();

    /**
     * Runs once the content is inflated, before the popup first shows.
     */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!mCreated) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            mCreated = true;
            onCreate();
        }
        if (mWindow == null) {
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWindow.setOutsideTouchable(true);
            mWindow.setOnDismissListener(this::onDismissed);
        }
        if (mWindow.isShowing()) {
            return this;
        }
        if (mAtView == null) {
            mWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(),
                    android.view.Gravity.CENTER, 0, 0);
        } else if (mPosition == PopupPosition.Top) {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            mWindow.showAsDropDown(mAtView, 0, -mAtView.getHeight() - getMeasuredHeight());
        } else {
            mWindow.showAsDropDown(mAtView);
        }
        dimBehind(true);
        return this;
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public boolean isShow() {
        return mWindow != null && mWindow.isShowing();
    }

    private void onDismissed() {
        dimBehind(false);
        if (mDestroyOnDismiss) {
            removeAllViews();
            mCreated = false;
        }
    }

    /**
     * Dims the screen behind the popup while it shows, when the builder asked for a shadow.
     */
    private void dimBehind(boolean dim) {
        if (mShadowBg && getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
            lp.alpha = dim ? 0.6f : 1f;
            ((Activity) getContext()).getWindow().setAttributes(lp);
        }
    }
}
