// Stand-in for the ColorSeekBar library: a horizontal colour-gradient slider with a round thumb.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour slider whose gradient is a fixed set of eight stops, from black through the
 * hues to white, with no alpha bar; the library can also show an alpha bar and take other colour
 * stops.
 */
public class ColorSeekBar extends View {
    private static final int[] STOPS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int maxPosition = 100;
    private float thumbHeight = 20f;
    private float barHeight = 5f;
    private int position;
    private int color = Color.BLACK;
    private boolean initDone;
    private OnInitDoneListener initDoneListener;
    private OnColorChangeListener colorChangeListener;

    public interface OnInitDoneListener {
        void done();
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        position = Math.min(position, this.maxPosition);
    }

    /** Thumb and bar heights are in dp. */
    public void setThumbHeight(float thumbHeight) {
        this.thumbHeight = thumbHeight;
        requestLayout();
    }

    public void setBarHeight(float barHeight) {
        this.barHeight = barHeight;
        requestLayout();
    }

    public int getColor() {
        return color;
    }

    /** Sets the colour without telling the listener; the thumb moves only if the colour is on the gradient. */
    public void setColor(int color) {
        this.color = color;
        for (int step = 0; step <= 1000; step++) {
            int c = colorAt(step / 1000f);
            if (Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                    + Math.abs(Color.blue(c) - Color.blue(color)) <= 3) {
                position = Math.round(step / 1000f * maxPosition);
                break;
            }
        }
        invalidate();
    }

    public void setOnInitDoneListener(OnInitDoneListener listener) {
        initDoneListener = listener;
        if (initDone && listener != null) {
            listener.done();
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        colorChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(thumbHeight, barHeight) * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean first = !initDone;
        initDone = true;
        if (first && initDoneListener != null) {
            initDoneListener.done();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbHeight * density / 2f;
        float left = getPaddingLeft() + radius;
        float centerY = getHeight() / 2f;
        float halfBar = barHeight * density / 2f;
        paint.setShader(new LinearGradient(left, 0, left + barWidth(), 0, STOPS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, centerY - halfBar, left + barWidth(), centerY + halfBar, paint);
        paint.setShader(null);
        paint.setColor(color | 0xFF000000);
        canvas.drawCircle(left + barWidth() * position / maxPosition, centerY, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float fraction = (event.getX() - getPaddingLeft() - thumbHeight * density / 2f) / barWidth();
        position = Math.round(Math.min(1f, Math.max(0f, fraction)) * maxPosition);
        color = colorAt(position / (float) maxPosition);
        invalidate();
        if (colorChangeListener != null) {
            // The alpha position passed here is always 0, since this stub draws no alpha bar.
            colorChangeListener.onColorChangeListener(position, 0, color);
        }
        return true;
    }

    /** The bar runs between the thumb's centre at each end, so the thumb never leaves the view. */
    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - thumbHeight * density);
    }

    /** The gradient's colour at a fraction 0..1 of its length, mixed between the two nearest stops. */
    private static int colorAt(float fraction) {
        float scaled = fraction * (STOPS.length - 1);
        int i = Math.min((int) scaled, STOPS.length - 2);
        float t = scaled - i;
        int a = STOPS[i];
        int b = STOPS[i + 1];
        return Color.rgb(mix(Color.red(a), Color.red(b), t), mix(Color.green(a), Color.green(b), t),
                mix(Color.blue(a), Color.blue(b), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
