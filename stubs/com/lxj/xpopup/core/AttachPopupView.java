// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup opening beside a view.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A popup that opens beside the view its builder named in {@code atView}.
 */
public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }
}
