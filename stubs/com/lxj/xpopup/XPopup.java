// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder of its popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Entry point of the popups.
 */
public class XPopup {

    /**
     * Collects how a popup opens and hands it to the popup view in {@link #asCustom(BasePopupView)}.
     */
    public static class Builder {
        private final Context mContext;
        private View mAtView;
        private PopupPosition mPosition = PopupPosition.Bottom;
        private boolean mDestroyOnDismiss;
        private boolean mShadowBg = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder popupPosition(PopupPosition position) {
            mPosition = position;
            return this;
        }

        /**
         * @param destroy whether the popup drops its content when it closes, so that the next showing builds it
         *                anew; false keeps it
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            mDestroyOnDismiss = destroy;
            return this;
        }

        /**
         * @param view the view that an attached popup opens beside
         */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /**
         * @param shadow whether the screen behind the popup is dimmed
         */
        public Builder hasShadowBg(boolean shadow) {
            mShadowBg = shadow;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setup(mAtView, mPosition, mDestroyOnDismiss, mShadowBg);
            return popupView;
        }
    }
}
