/*
 * Paints each sector as a filled slice and writes the item's text along that sector's rim arc, so
 * the text curves with the wheel. The item's colour and size override the shared paint only when
 * set. Letter spacing is also set on the shared paint on every call.
 */
package com.valtaza.customview.turntable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Keep;

/*
转盘适配器，带有沿着圆弧移动的文字
 */
@Keep
public class StkTextOnArcAdapter extends TurnTableView.TurnTableAdapter<StkTurnTableItem> {
    private float textVOffset = 0;

    @Override
    public void onDrawItem(Canvas canvas, RectF rectF, float startAngle, float sweepAngle, Paint paint, int index) {
        StkTurnTableItem item = getItem(index);
        paint.setLetterSpacing(0.1f);
        paint.setColor(item.bgColor);
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);

        int textColor = item.textColor;
        int textSize = item.textSize;
        if (textColor != 0) {
            paint.setColor(textColor);
        }
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }

        Path path = new Path();
        path.addArc(rectF, startAngle, sweepAngle);
        float tpw = paint.measureText(item.text);
        float rw = rectF.width() / 2;
        // For example, with radius 200, sweep 90 and text width 80: 200·sin(45°) ≈ 141, minus 40
        // gives about 101 px along the arc.
        float hOffset = (float) (rw * Math.sin(sweepAngle / 2 / 180 * Math.PI)) - tpw / 2;
        // The arc runs clockwise, so a positive vOffset moves the text inward from the rim by a
        // fifth of the radius, plus textVOffset.
        float vOffset = rw / 5 + textVOffset;
        canvas.drawTextOnPath(item.text, path, hOffset, vOffset, paint);
    }

    public void setTextVOffset(float textVOffset) {
        this.textVOffset = textVOffset;
    }
}
