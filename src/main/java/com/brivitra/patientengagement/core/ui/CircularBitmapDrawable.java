/*
 * Draws a round image into its bounds. draw first fills a circle of the background colour, then
 * either paints the bitmap through a BitmapShader into a smaller circle inset by the border width,
 * or draws the placeholder character in white. The constructor fixes the colours, the border width
 * in pixels and the shader. draw rebuilds the shader's matrix from the current bounds on every
 * call, so the image follows size changes.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * Draws a bitmap cropped to a circle on a background colour, with a border in that colour; with
 * no bitmap it shows the character on the background instead.
 */
public class CircularBitmapDrawable extends Drawable {

    private final Bitmap _bitmap;
    private final char _placeholderCharacter;
    private final Paint _backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float _borderWidthPx;

    /**
     * @param borderWidthDp width of the ring of background colour around the image
     */
    public CircularBitmapDrawable(@NonNull Context context, @Nullable Bitmap bitmap, char placeholderCharacter, int backgroundColor, float borderWidthDp) {
        _bitmap = bitmap;
        _placeholderCharacter = placeholderCharacter;
        _backgroundPaint.setColor(backgroundColor);
        _borderWidthPx = UiUtil.convertDPtoPX(context, borderWidthDp);
        _textPaint.setColor(0xFFFFFFFF);
        _textPaint.setTextAlign(Paint.Align.CENTER);
        if (bitmap != null) {
            _bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The circle fits the shorter side: bounds of 100x80 px give radius 40, centred in the
        // bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        canvas.drawCircle(centerX, centerY, radius, _backgroundPaint);

        // A border wider than the radius gives an inner radius of 0, so only the background circle
        // is drawn.
        float innerRadius = Math.max(radius - _borderWidthPx, 0f);
        if (_bitmap != null && _bitmap.getWidth() > 0 && _bitmap.getHeight() > 0) {
            // This centre-crops the bitmap. With innerRadius 36 and a 200x100 bitmap, scale is
            // 72/100 = 0.72, giving 144x72, so the shorter side exactly spans the inner circle.
            float scale = (innerRadius * 2f) / Math.min(_bitmap.getWidth(), _bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Shifts the scaled bitmap so that its centre lands on the circle's centre.
            matrix.postTranslate(centerX - _bitmap.getWidth() * scale / 2f, centerY - _bitmap.getHeight() * scale / 2f);
            _bitmapPaint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(centerX, centerY, innerRadius, _bitmapPaint);
        } else if (!Character.isWhitespace(_placeholderCharacter)) {
            _textPaint.setTextSize(innerRadius);
            String text = String.valueOf(_placeholderCharacter);
            Rect textBounds = new Rect();
            _textPaint.getTextBounds(text, 0, 1, textBounds);
            // Text bounds are measured from the baseline, so subtracting their centre puts the
            // glyph's middle on the circle's centre.
            canvas.drawText(text, centerX, centerY - textBounds.exactCenterY(), _textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        _backgroundPaint.setAlpha(alpha);
        _bitmapPaint.setAlpha(alpha);
        _textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Only the bitmap is filtered; the background colour and the placeholder text keep their
        // colours.
        _bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
