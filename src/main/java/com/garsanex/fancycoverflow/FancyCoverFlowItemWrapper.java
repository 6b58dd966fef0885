/*
 * Wraps one cover-flow child view and draws it through an off-screen bitmap, optionally adding a
 * faded, mirrored reflection below it. Each setter stores its value and calls updateChild when the
 * value changes; updateChild recomputes a shrink scale and remeasures the child. onMeasure narrows
 * the wrapper by that scale. onLayout sizes the bitmap and centres the child. dispatchDraw renders
 * the child into the bitmap, adds the reflection, and paints the result with a saturation colour
 * filter.
 */
package com.garsanex.fancycoverflow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class is responsible for drawing the children from {@link com.garsanex.fancycoverflow.FancyCoverFlow} with a reflection
 * effect.
 */
@SuppressWarnings("ConstantConditions")
class FancyCoverFlowItemWrapper extends ViewGroup {

	private ColorMatrix colorMatrix;
	private Paint paint;
	private boolean reflecting = false;

	private float reflectionRatio;
	private int reflectionGap;
	private float saturation;

	/**
	 * This is the fraction of the wrapper's height left for the child once the reflection and gap
	 * are reserved; it is 1 when not reflecting.
	 */
	private float scale;

	/**
	 * This bitmap is the off-screen target the child and its reflection are drawn into; onLayout
	 * recreates it only when the wrapper's size changes.
	 */
	private Bitmap reflectionBitmap;
	private Canvas reflectionCanvas;

	public FancyCoverFlowItemWrapper(Context context) {
		super(context);
		init();
	}

	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		colorMatrix = new ColorMatrix();
		setSaturation(1.0f);
	}

	void setReflecting(boolean reflecting) {
		if (reflecting != this.reflecting) {
			this.reflecting = reflecting;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
				// Reflecting switches the wrapper to a software layer, and turning reflection off
				// switches it to a hardware layer.
				setLayerType(reflecting ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE, null);
			}
			updateChild();
		}
	}

	void setReflectionRatio(float reflectionRatio) {
		if (reflectionRatio != this.reflectionRatio) {
			this.reflectionRatio = reflectionRatio;
			updateChild();
		}
	}

	void setReflectionGap(int reflectionGap) {
		if (reflectionGap != this.reflectionGap) {
			this.reflectionGap = reflectionGap;
			updateChild();
		}
	}

	@SuppressWarnings("UnusedDeclaration")
	public void setSaturation(float saturation) {
		if (saturation != this.saturation) {
			this.saturation = saturation;
			colorMatrix.setSaturation(saturation);
			// The filter lives on the paint used in dispatchDraw, so it applies to both the child
			// and its reflection. A saturation of 1 leaves colours unchanged.
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateChild();
		if (reflecting) {
			// Only the width is scaled. For example, with a scale of 0.675, a measured width of
			// 300 becomes 202.
			setMeasuredDimension((int) (getMeasuredWidth() * scale), getMeasuredHeight());
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			if (reflectionBitmap == null || reflectionBitmap.getWidth() != width || reflectionBitmap.getHeight() != height) {
				reflectionBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				reflectionCanvas = new Canvas(reflectionBitmap);
			}
			View view = getChildAt(0);

			int widthiv = view.getMeasuredWidth();
			int heightiv = view.getMeasuredHeight();
			// The child is centred horizontally and sits at the top, leaving the space below it
			// for the reflection.
			int leftiv = (width - widthiv) / 2;
			view.layout(leftiv, 0, width - leftiv, heightiv);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void dispatchDraw(Canvas canvas) {

		View view = getChildAt(0);
		if (view != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// The bitmap is redrawn only when the child is dirty; otherwise the previous
				// bitmap content is reused.
				if (view.isDirty()) {
					view.draw(reflectionCanvas);
					if (reflecting) {
						drawReflection();
					}
				}
			} else {
				// Below Honeycomb, the child is redrawn on every pass and no reflection is added.
				view.draw(reflectionCanvas);
			}
		}

		canvas.drawBitmap(reflectionBitmap, (getWidth() - view.getWidth()) / 2, 0, paint);

	}


	private void updateChild() {
		if (getChildAt(0) != null) {
		    int height = getMeasuredHeight();
			// For example, with a height of 400, a ratio of 0.3 and a gap of 10, scale = (280 -
			// 10) / 400 = 0.675, so the child may be at most 270 px high.
			scale = reflecting ? ((1 - reflectionRatio) * height - reflectionGap) / height : 1.0f;
			int heightiv = (int) (height * scale);
			int widthiv = (int) (getMeasuredWidth() * scale);
			int wms = MeasureSpec.makeMeasureSpec(heightiv, MeasureSpec.AT_MOST);
			// The names are crossed: wms carries the height limit and hms the width limit, and
			// measure takes the width first.
			int hms = MeasureSpec.makeMeasureSpec(widthiv, MeasureSpec.AT_MOST);
			getChildAt(0).measure(hms, wms);
		}
	}

	private void drawReflection() {

	
		int width = reflectionBitmap.getWidth();
        int height = reflectionBitmap.getHeight();
        
		
		Matrix matrix = new Matrix();
		matrix.postScale(1, -1);

		int childHeight = (int) (height * scale);
		// With the numbers above, reflectionHeight = 400 - 270 - 10 = 120. The bottom 120 rows of
		// the child (rows 150 to 270) are flipped and drawn starting at y = 280.
		int reflectionHeight = height - childHeight - reflectionGap;
		Bitmap reflection = Bitmap.createBitmap(reflectionBitmap, 0, childHeight - reflectionHeight, width, reflectionHeight, matrix, true);

		reflectionCanvas.drawBitmap(reflection, 0, reflectionGap + childHeight, null);

		Paint gradientPaint = new Paint();

		// The gradient runs from alpha 0x70 at y = 130 (height * ratio + gap) down to transparent
		// at the bottom, and is clamped beyond those ends.
		LinearGradient shader = new LinearGradient(0, height * reflectionRatio + reflectionGap, 0, height, 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP);
		gradientPaint.setShader(shader);
		// DST_IN keeps the pixels already drawn but scales their alpha by the gradient's alpha,
		// which fades the reflection.
		gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// The rectangle covers only the reflection band, y = 280 to 400 in the example, so the
		// child above it is left untouched.
		reflectionCanvas.drawRect(0, height * (1 - reflectionRatio), width, height, gradientPaint);
	}
}
