/*
 * Draws a round button as stacked layers: a filled circle, a border ring, a progress arc starting
 * at the top and a visualisation ring whose radius grows with a percentage, all painted beneath
 * the image content. The constructor reads sizes and colors from XML attributes and then builds
 * one Paint per layer. The view always measures as a square of twice the maximum radius,
 * onSizeChanged fixes the center and the arc bounds, and the two percentage setters, also
 * reachable from data binding, turn a 0–100 value into a radius or an angle and redraw.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovex.app.R;

public class VisualisationCircleButton extends ImageView {

    /**
     * Pixel defaults, used as they stand when the radius attributes are absent.
     */
    private static final int DEFAULT_CIRCLE_RADIUS = 100;
    private static final int DEFAULT_CIRCLE_MAX_RADIUS = 200;
    private static final float MAX_ANGLE = 360F;

    private Paint circlePaint;

    private Paint visualisationPaint;

    private Paint borderPaint;
    private Paint progressPaint;
    private RectF layoutRectangle;
    private int centerX;
    private int centerY;
    /**
     * Sweep of the progress arc in degrees; it stays 0 until setProgressbarPercentage is called.
     */
    private int endProgressbarAngle;
    /**
     * How far in pixels the visualisation ring can grow beyond circleRadius.
     */
    private int radiusDifference;
    private int circleColor;
    private int borderColor;
    private int borderWidth;
    private int circleRadius;
    private int circleMaxRadius;
    private int progressbarWidth;
    private int progressbarColor;
    private float visualisationWidth;
    private int visualisationColor;
    /**
     * Current radius of the visualisation ring; it starts at circleRadius and reaches
     * circleMaxRadius minus borderWidth at 100 percent.
     */
    private int actualBorderRadius;

    public VisualisationCircleButton(Context context) {
        this(context, null);
    }

    public VisualisationCircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualisationCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        retrieveStyleable(context, attrs);
        initializePaints();
    }

    @BindingAdapter("visualizationCircleProgress")
    public static void setVisualizationCircleProgress(final VisualisationCircleButton view, int percentage) {
        view.setVisualisationPercentage(percentage);
    }

    @BindingAdapter("progressbarCircleProgress")
    public static void setProgressBarCircleProgress(final VisualisationCircleButton view, int percentage) {
        view.setProgressbarPercentage(percentage);
    }

    private void retrieveStyleable(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VisualisationCircleButton);

        // Attributes are read by styleable index; the colors, widths and radii all depend on that
        // index order.
        circleColor = attributes.getColor(8, Color.WHITE);
        borderColor = attributes.getColor(6, Color.RED);
        borderWidth = attributes.getDimensionPixelOffset(7, 0);
        circleRadius = attributes.getDimensionPixelOffset(0, DEFAULT_CIRCLE_RADIUS);
        circleMaxRadius = attributes.getDimensionPixelOffset(5, DEFAULT_CIRCLE_MAX_RADIUS);
        progressbarWidth = attributes.getDimensionPixelOffset(2, 0);
        progressbarColor = attributes.getColor(3, 0);
        visualisationWidth = (float) attributes.getDimensionPixelOffset(1, 0);
        visualisationColor = attributes.getColor(4, 0);
        actualBorderRadius = circleRadius;
        // For example, radius 100, max radius 200 and border 10 give 90, so at 100 percent the
        // ring's radius is 190.
        radiusDifference = circleMaxRadius - circleRadius - borderWidth;

        attributes.recycle();
    }

    private void initializePaints() {
        initializeBorderPaint();
        initializeCirclePaint();
        initializeProgressPaint();
        initializeVisualisationPaint();
    }

    private void initializeBorderPaint() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // With SRC_ATOP the border is composed over pixels already drawn, which is why onDraw
        // paints it after the filled circle.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    private void initializeCirclePaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private void initializeProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressbarColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressbarWidth);
    }

    private void initializeVisualisationPaint() {
        visualisationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        visualisationPaint.setColor(visualisationColor);
        visualisationPaint.setStyle(Paint.Style.STROKE);
        visualisationPaint.setStrokeWidth(visualisationWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever the parent measured is replaced by a square of side 2 × circleMaxRadius, 400 px
        // with the default, so that the fully grown ring fits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // control the view size
        setMeasuredDimension(circleMaxRadius * 2, circleMaxRadius * 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc bounds sit at circleRadius around this center, and onDraw needs them set here
        // before it first runs.
        centerX = w / 2;
        centerY = h / 2;

        // define layout rectangle
        layoutRectangle = new RectF(
            centerX - circleRadius,
            centerY - circleRadius,
            centerX + circleRadius,
            centerY + circleRadius
        );
    }

    /**
     * The fill subtracts the whole border width while the border stroke is centered half a width
     * inside circleRadius, so its outer edge meets circleRadius: radius 100 and border 10 give a
     * fill of 90 and a stroke spanning 90 to 100.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw circle
        canvas.drawCircle(centerX, centerY, circleRadius - borderWidth, circlePaint);
        
        // draw border
        canvas.drawCircle(centerX, centerY, circleRadius - borderWidth / 2, borderPaint);

        // draw progress bar
        canvas.drawArc(layoutRectangle, -90, endProgressbarAngle, false, progressPaint);

        // draw visualisation
        canvas.drawCircle(centerX, centerY, actualBorderRadius - borderWidth / 2, visualisationPaint);

        // The ImageView's own drawable is painted last, on top of every layer.
        super.onDraw(canvas);
    }

    /**
     * For example, 50 with circleRadius 100 and a difference of 90 gives a ring radius of 145,
     * drawn at 140 with a border of 10.
     */
    public void setVisualisationPercentage(int percentage) {
        float correctPercentage = calculateCorrectPercentage(percentage);
        calculateBorderRadius(correctPercentage);

        invalidate();
    }

    /**
     * For example, 25 gives a 90-degree arc drawn clockwise from the top, since the start angle is
     * -90.
     */
    public void setProgressbarPercentage(int percentage) {
        float correctPercentage = calculateCorrectPercentage(percentage);
        calculateProgressbarEndAngle(correctPercentage);

        invalidate();
    }

    /**
     * The color setters update the matching Paint as well, because each paint took its color from
     * the field only once, in the constructor.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
        invalidate();
    }

    private void calculateBorderRadius(float percentage) {
        // The cast truncates, so 0.33 × 90 = 29.7 adds 29 pixels.
        int durationRadiusDifference = (int) (percentage * radiusDifference);
        actualBorderRadius = circleRadius + durationRadiusDifference;
    }


    private void calculateProgressbarEndAngle(float percentage) {
        // For example, 33 gives 118.8 degrees, which becomes 118; anything above 100 is capped at
        // 360.
        endProgressbarAngle = (int) (MAX_ANGLE * percentage);
    }

    public int getVisualisationColor() {
        return visualisationColor;
    }

    public void setVisualisationColor(int visualisationColor) {
        this.visualisationColor = visualisationColor;
        visualisationPaint.setColor(visualisationColor);
        invalidate();
    }

    /**
     * Divides by 100 and caps the result at 1, so 150 becomes 1.0; there is no lower bound, so a
     * negative input yields a negative sweep or a radius below circleRadius.
     */
    private float calculateCorrectPercentage(int percentage) {
        float normalisedPercentage = percentage / 100f;

        return normalisedPercentage > 1 ? 1 : normalisedPercentage;
    }
}
