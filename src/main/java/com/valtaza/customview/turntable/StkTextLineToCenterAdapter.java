/*
 * Paints one wheel sector as a filled pie slice and writes the item's text along a straight line
 * from the rim, at the sector's middle angle, to the centre. TurnTableView calls onDrawItem once
 * per item with one shared Paint. The item's text colour and size replace the paint's values only
 * when they are set, so an unset size keeps whatever the previous call left. textHOffset moves
 * every label by the same amount along its line.
 */
package com.valtaza.customview.turntable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Keep;

/*
转盘适配器，带有一行文字，并且有一根线指向圆心
 */
@Keep
public class StkTextLineToCenterAdapter extends TurnTableView.TurnTableAdapter<StkTurnTableItem> {
    /**
     * Extra distance in pixels, added along the path after the centring offset, for every item
     * drawn by this adapter.
     */
    private float textHOffset = 0;

    @Override
    public void onDrawItem(Canvas canvas, RectF rectF, float startAngle, float sweepAngle, Paint paint, int index) {
        StkTurnTableItem item = getItem(index);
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

        float r = rectF.width() / 2;
        float pivotX = rectF.centerX();
        float pivotY = rectF.centerY();

        float toAngle;
        float pathXFrom;
        float pathYFrom;
        float pathXTo;
        float pathYTo;
        Path path = new Path();
        // Adding 90 turns the Canvas angle (0 at 3 o'clock, clockwise) into a clock-style angle
        // with 0 at 12 o'clock, then takes the middle of the sector. For example, with 4 items the
        // first sector starts at -135 with sweep 90: -135 + 90 + 45 = 0, so the line runs from the
        // top of the rim.
        float pathAngle = startAngle + 90 + sweepAngle / 2;
        // The truncated value only picks the quadrant. Exact multiples of 90 get axis-aligned
        // endpoints, and 360 or more falls to the final branch, which uses the top of the rim.
        int angle = (int) pathAngle;
        if (angle == 0) {
            pathXFrom = pivotX;
            pathYFrom = pivotY - r;
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle < 90) {
            // The rim point at clock angle a is (cx + r·sin a, cy − r·cos a), written here as
            // cos/sin of 90 − a. For a = 45 this gives (cx + 0.707r, cy − 0.707r), the upper
            // right.
            toAngle = (float) Math.toRadians(90 - pathAngle);
            pathXFrom = (float) (pivotX + Math.cos(toAngle) * r);
            pathYFrom = (float) (pivotY - Math.sin(toAngle) * r);
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle == 90) {
            pathXFrom = pivotX + r;
            pathYFrom = pivotY;
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle < 180) {
            toAngle = (float) Math.toRadians(pathAngle - 90);
            pathXFrom = (float) (pivotX + Math.cos(toAngle) * r);
            pathYFrom = (float) (pivotY + Math.sin(toAngle) * r);
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle == 180) {
            pathXFrom = pivotX;
            pathYFrom = pivotY + r;
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle < 270) {
            toAngle = (float) Math.toRadians(270 - pathAngle);
            pathXFrom = (float) (pivotX - Math.cos(toAngle) * r);
            pathYFrom = (float) (pivotY + Math.sin(toAngle) * r);
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle == 270) {
            pathXFrom = pivotX - r;
            pathYFrom = pivotY;
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else if (angle < 360) {
            // In this last quadrant the point lies up and to the left, so x uses sin and y uses
            // cos of 360 − a. For a = 315 that is (cx − 0.707r, cy − 0.707r).
            toAngle = (float) Math.toRadians(360 - pathAngle);
            pathXFrom = (float) (pivotX - Math.sin(toAngle) * r);
            pathYFrom = (float) (pivotY - Math.cos(toAngle) * r);
            pathXTo = pivotX;
            pathYTo = pivotY;
        } else {
            pathXFrom = pivotX;
            pathYFrom = pivotY - r;
            pathXTo = pivotX;
            pathYTo = pivotY;
        }
        // The path runs from the rim towards the centre, so hOffset is measured inward from the
        // rim.
        path.moveTo(pathXFrom, pathYFrom);
        path.lineTo(pathXTo, pathYTo);

        // For example, with r = 200 and a text width of 80, hOffset is (200 − 80) / 4 = 30 px from
        // the rim, plus textHOffset.
        float hOffset = r;
        hOffset -= paint.measureText(item.text);
        hOffset /= 4;//一半居中，另一半是因为文字画在路径中间，并且颠倒，故而移一半，合起来就是1/4
        hOffset += textHOffset;
        // Setting the baseline half a text size off the path lets the glyphs sit across the line
        // instead of wholly to one side of it.
        float vOffset = paint.getTextSize();
        vOffset /= 2;//这里是为了可以调整垂直方向的位置
        canvas.drawTextOnPath(item.text, path, hOffset, vOffset, paint);
    }

    /**
     * Nothing is invalidated here, so the new offset only shows on the wheel's next redraw.
     */
    public void setTextHOffset(float textHOffset) {
        this.textHOffset = textHOffset;
    }
}
