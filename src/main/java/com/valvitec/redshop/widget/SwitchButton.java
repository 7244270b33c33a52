/*
 * Draws and holds a boolean switch state. Taps reach performClick because the view is clickable;
 * performClick flips the state through setChecked, which repaints and notifies the listener.
 * onMeasure supplies a default size, and onDraw derives the track and thumb from the padded area.
 */
package com.valvitec.redshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb: green track and thumb on the right
 * when checked, grey track and thumb on the left when not. A tap toggles it and tells the
 * OnCheckedChangeListener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the default touch handling never calls performClick, so taps would not
        // toggle.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super runs, so an OnClickListener set on the view already reads
        // the new isChecked value.
        toggle();
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the listener hears only a real change. */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize takes an exact size as given. Under wrap_content it uses the 50 by 28 dp
        // default unless the parent offers less.
        int w = resolveSize(Math.round(50 * density), widthMeasureSpec);
        int h = resolveSize(Math.round(28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        track.set(left, top, left + w, top + h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        // Worked example at density 2 with no padding: the 56 px track has radius 28, inset 4.48
        // and thumb radius 23.52. With width 100 the thumb centre sits at x 28 when off and 72
        // when on.
        float inset = h * 0.08f;
        float thumbRadius = radius - inset;
        float cx = checked ? left + w - radius : left + radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
