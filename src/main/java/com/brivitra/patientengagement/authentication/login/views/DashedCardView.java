/*
 * Draws a card shape: a rounded rectangle that fills the view's full bounds, painted white and
 * then outlined with a grey dashed stroke. None of the constructors sets up the paints. On its
 * first call, onDraw builds both paints and the corner radius through init, and every later draw
 * reuses them.
 */
package com.brivitra.patientengagement.authentication.login.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.core.utilities.UiUtil;

public class DashedCardView extends View {
    /**
     * Stays null until the first onDraw, and onDraw treats null here as the sign that init has not
     * yet run, so init must always assign this paint.
     */
    private Paint _backgroundPaint;
    private float _radius;
    private Paint _dashedPaint;

    public DashedCardView(Context context) {
        super(context);
    }

    public DashedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        // A 16 dp corner radius converted to pixels, so the curve keeps the same physical size at
        // any screen density. The same value is used for both the x and y radii, which gives
        // circular corners.
        _radius = UiUtil.convertDPtoPX(getContext(), 16);

        _backgroundPaint = new Paint();
        _backgroundPaint.setColor(getResources().getColor(R.color.wp_White));
        _backgroundPaint.setAntiAlias(true);
        _backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        _dashedPaint = new Paint();
        _dashedPaint.setStyle(Paint.Style.STROKE);
        float dashedLength = getResources().getDimensionPixelSize(R.dimen.wp_dashed_length);
        float dashedSpaceLength = getResources().getDimensionPixelSize(R.dimen.wp_dashed_space_length);
        float dashedWidth = getResources().getDimensionPixelSize(R.dimen.wp_dashed_width);
        // The intervals alternate dash length and gap length, both taken from dimension resources.
        // Phase 0 makes the pattern start with a full dash where the path begins.
        _dashedPaint.setPathEffect(new DashPathEffect(new float[]{dashedLength, dashedSpaceLength}, 0));
        _dashedPaint.setColor(getResources().getColor(R.color.wp_Grey69));
        _dashedPaint.setAntiAlias(true);
        _dashedPaint.setStrokeWidth(dashedWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (_backgroundPaint == null) {
            init();
        }
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _radius, _radius, _backgroundPaint);
        // Drawn after the fill, with the same bounds and radius, so the dashed outline sits on top
        // of the white background.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _radius, _radius, _dashedPaint);
    }
}
