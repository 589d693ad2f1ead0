/*
 * A square view that paints a wheel of equal sectors and hands each sector's drawing to an
 * adapter. The adapter owns the item list and reports changes through the observer that setAdapter
 * installs, which posts a redraw. The public fields spinning, adapter and listener are read and
 * written by TurntableSpinListener, which maps the final rotation to an item. The nested
 * interfaces define the spin-end callback and the data-change hook.
 */
package com.valtaza.customview.turntable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.SizeUtils;

public class TurnTableView extends View {
    /**
     * Side length used when measuring gives no positive width or height.
     */
    public final static int DEFAULT_SIZE = SizeUtils.dp2px(100f);
    public float spinAngle = 0;
    /**
     * Cleared by TurntableSpinListener when the spin animation ends.
     */
    public boolean spinning = false;
    public TurnTableAdapter adapter;
    public TurnTableListener listener;
    public Paint paint;//视图使用的主画笔
    public TurnTableObserver observer = new TurnTableObserver() {//视图使用的适配器观察者
        @Override
        public void notifyDataChanged() {
            // postInvalidate lets adapter changes made from any thread schedule a redraw.
            postInvalidate();
        }
    };

    public TurnTableView(Context context) {
        super(context, null);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 1080×600 gives 600×600. If only one side is positive, that side is used,
        // and if neither is, DEFAULT_SIZE is used.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size;
        if (width > 0 && height > 0) {
            size = Math.min(width, height);
        } else {
            size = Math.max(width, height);
            if (size <= 0) {
                size = DEFAULT_SIZE;
            }
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        float sectorDegrees = 360f / adapter.getItemCount();
        // The drawing rectangle is the padding box. It is only a square if the padding is equal on
        // all sides.
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = getWidth() - getPaddingRight();
        rectF.bottom = getHeight() - getPaddingBottom();

        // Canvas angle −90 is 12 o'clock, and subtracting half a sector centres item 0 there. With
        // 6 items, sector 0 spans −120 to −60, and later items follow clockwise.
        float startAngle = (-sectorDegrees / 2) - 90;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onDrawItem(canvas, rectF, startAngle, sectorDegrees, paint, i);
            startAngle += sectorDegrees;
        }
    }

    public void setAdapter(TurnTableAdapter adapter) {
        this.adapter = adapter;
        // Once the observer is installed, later addItem, removeItem and setDataList calls redraw
        // the view.
        this.adapter.setObserver(observer);
        invalidate();
    }

    public TurnTableAdapter getAdapter() {
        return adapter;
    }

    public void setListener(TurnTableListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }

    /*--------------------------------------------------内部抽象接口定义------------------------------------*/
    /*
    转盘旋转的回调接口
     */
    public interface TurnTableListener {
        /**
         * Called when a spin stops, with the index of the item under the pointer and that item.
         */
        void onSpinEnd(int rollItem, StkTurnTableItem item);
    }

    /*
    适配器数据变化时通知视图刷新的接口
     */
    public interface TurnTableObserver {
        void notifyDataChanged();//通知数据更新，让被观察方决定如何根据数据作出相应
    }

    /*
    定义适配器内容，它是一个包含操作方法的基类
     */
    public static abstract class TurnTableAdapter<T> {
        /**
         * Created lazily by addItem. setDataList keeps the caller's list itself, so outside edits
         * to it appear at the next draw without any notification.
         */
        private List<T> dataList;
        private TurnTableObserver observer;//适配器使用的数据观察者，用于通知内容刷新

        public void addItem(T item) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.add(item);
            notifyDataChanged();
        }

        public void removeItem(T item) {
            if (dataList == null) {
                return;
            }
            // Removes only the first equal element, and notifies only when something was actually
            // removed.
            if (dataList.contains(item)) {
                dataList.remove(item);
                notifyDataChanged();
            }
        }

        public void setDataList(List<T> dataList) {
            this.dataList = dataList;
            notifyDataChanged();
        }

        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Returns null when there is no list or the index is out of range. The shown adapters use
         * the result without a check, and onDraw only passes indexes from 0 to count − 1.
         */
        public T getItem(int position) {
            if (dataList == null) {
                return null;
            }
            if (position >= 0 && position < dataList.size()) {
                return dataList.get(position);
            }
            return null;
        }

        public void notifyDataChanged() {
            if (observer != null) {//允许不设置观察者
                observer.notifyDataChanged();
            }
        }

        public void setObserver(TurnTableObserver observer) {
            this.observer = observer;
        }

        /**
         * The angles are Canvas degrees, clockwise from 3 o'clock. The Paint is shared by every
         * item, so whatever one call sets stays in place for the next.
         */
        public abstract void onDrawItem(Canvas canvas, RectF rectF, float startAngle, float sweepAngle, Paint paint, int index);
    }
}
