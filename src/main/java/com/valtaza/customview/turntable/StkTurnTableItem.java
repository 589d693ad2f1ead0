package com.valtaza.customview.turntable;

import androidx.annotation.Keep;

/**
 * One sector of the wheel: its text and how the adapters draw it. A textColor of 0 or a textSize of 0 or
 * less leaves the paint's current colour or size.
 */
@Keep
public class StkTurnTableItem {
    public String text;
    public int bgColor;
    public int textColor;
    public int textSize;
}
