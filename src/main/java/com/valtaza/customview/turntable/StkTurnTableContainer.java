/*
 * Builds a frame that holds a TurnTableView filling the frame and a centred pointer image on top
 * of it. Both are styled from XML attributes read once in the constructor. Adapter and listener
 * calls pass straight through to the wheel. Only the two-argument constructor exists, so the view
 * is made by layout inflation.
 */
package com.valtaza.customview.turntable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtaza.customview.R;

import com.blankj.utilcode.util.SizeUtils;

/*
包含了转盘的完整组件类，提供一些属性设置以支持外部自定义一些样式
 */
public class StkTurnTableContainer extends FrameLayout {
    public TurnTableView turnTable;

    public StkTurnTableContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // The attributes are read by their position in the styleable array: 0 is the wheel
        // background, 1 the padding, 2 the pointer image, and 3 the text size, which defaults to
        // 15sp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StkTurnTableContainer);
        Drawable turnTableDrawable = ta.getDrawable(0);
        Drawable pointerDrawable = ta.getDrawable(2);
        int turnTablePadding = ta.getDimensionPixelSize(1, 0);
        int textSize = ta.getDimensionPixelSize(3, SizeUtils.sp2px(15f));
        ta.recycle();

        // The wheel is added before the pointer, and a FrameLayout draws its children in order, so
        // the pointer is drawn over the wheel.
        turnTable = new TurnTableView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        turnTable.setTextSize(textSize);
        // The padding shrinks the rectangle the sectors are drawn in, leaving the background
        // drawable visible as a border.
        turnTable.setPaddingRelative(turnTablePadding, turnTablePadding, turnTablePadding, turnTablePadding);
        turnTable.setBackground(turnTableDrawable);
        addView(turnTable, lp);

        ImageView pointer = new ImageView(getContext());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        pointer.setImageDrawable(pointerDrawable);
        addView(pointer, lp);
    }

    /**
     * Returns the wheel's adapter as a raw type, whatever item type it was created with.
     */
    public TurnTableView.TurnTableAdapter getAdapter() {
        return turnTable.getAdapter();
    }

    public void setAdapter(TurnTableView.TurnTableAdapter adapter) {
        turnTable.setAdapter(adapter);
    }

    public void setListener(TurnTableView.TurnTableListener listener) {
        turnTable.setListener(listener);
    }
}
