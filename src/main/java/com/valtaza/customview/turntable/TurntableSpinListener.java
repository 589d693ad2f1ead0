/*
 * Animation listener that runs when a wheel spin ends: it works out which sector is under the
 * pointer from the rotation it was given at construction, and reports it to the wheel's listener.
 */
package com.valtaza.customview.turntable;

import android.view.animation.Animation;

public class TurntableSpinListener implements Animation.AnimationListener {

    public final float rotationAtStart;
    public final TurnTableView turnTable;

    public TurntableSpinListener(TurnTableView turnTable, float rotationAtStart) {
        this.turnTable = turnTable;
        this.rotationAtStart = rotationAtStart;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first, so a wheel without items can still be spun again.
        turnTable.spinning = false;
        TurnTableView.TurnTableAdapter adapter = turnTable.adapter;
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        float sectorDegrees = 360f / adapter.getItemCount();
        // With 4 items (90° each) and a rotation of 100: 260 + 45 = 305, and 305 / 90 truncates to
        // item 3.
        float where = (360f - rotationAtStart) + sectorDegrees / 2;
        int rollItem = (int) (where / sectorDegrees);
        // A rotation of 0 gives 405 / 90 = 4, which wraps back to item 0.
        if (rollItem >= adapter.getItemCount()) {
            rollItem = 0;
        }
        if (turnTable.listener != null) {
            // 停止位置对应的选中项
            StkTurnTableItem item = (StkTurnTableItem) turnTable.adapter.getItem(rollItem);
            turnTable.listener.onSpinEnd(rollItem, item);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
