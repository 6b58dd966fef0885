package com.dalribex.ycx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garsanex.dependencieslib.R;

/**
 * Draws a drawable's bitmap through a BitmapShader whose matrix scales and centers
 * the image inside an optional border (alpha/border thickness/color).
 * Subclasses decide the shape that is drawn.
 */
public abstract class ShaderImageBase {
	/**
	 * Sizes of the drawing area in pixels, border included. When square is set, both hold the
	 * smaller of the two container sides.
	 */
	protected int viewWidth;
	protected int viewHeight;

	protected int borderColor = Color.BLACK;
	protected int borderWidth = 0;

	protected float imageAlpha = 1f;
	protected boolean square = false;

	protected Drawable drawable;
	protected BitmapShader shader;

	protected final Matrix shaderMatrix = new Matrix();
	protected final Paint imagePaint;
	protected final Paint borderPaint = new Paint();
	public ShaderImageBase() {
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);

		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
	}

	public boolean isSquare() {
		return square;
	}

	public abstract void resetDrawing();
	public abstract void drawContent(Canvas canvas, Paint imagePaint, Paint borderPaint);
	public abstract void onMatrixUpdated(int bitmapWidth, int bitmapHeight, float viewWidth,
										 float viewHeight, float scale, float dx, float dy);

	public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
			// attribute indices within R.styleable.ShaderImageView
			borderColor = t.getColor(5, borderColor);
			borderWidth = t.getDimensionPixelSize(6, borderWidth);
			imageAlpha = t.getFloat(7, imageAlpha);
			square = t.getBoolean(4, square);
			t.recycle();
		}
		// update border paint to reflect the new attributes
		borderPaint.setColor(borderColor);
		// Maps imageAlpha (0..1) to a paint alpha (0..255), truncating. For example 0.5 gives 127.
		// Setting the color first matters, because setColor also replaces the alpha.
		borderPaint.setAlpha(Float.valueOf(255 * imageAlpha).intValue());
		borderPaint.setStrokeWidth(borderWidth);
	}

	/**
	 * 返回 true 代表 准备好
	 */
	public boolean draw(Canvas canvas) {
		// The shader is built lazily on the first draw after setDrawable. This also computes the
		// matrix for the current size.
		if (shader == null) {
			initShader();
		}
		// Returns false when there is no usable bitmap or no size yet. Nothing is drawn until both
		// exist.
		if (shader != null && viewWidth > 0 && viewHeight > 0) {
			drawContent(canvas, imagePaint, borderPaint);
			return true;
		}
		return false;
	}

	/**
	 * should be called when the container view's size has changed.
	 * <p>
	 * since the size of the container view has changed, the shader matrix is recalculated.
	 * @param width Current width of the container view
	 * @param height Current height of the container view
     */
	public void onSizeChanged(int width, int height) {
		viewWidth = width;
		viewHeight = height;
		if (isSquare()) {
			// Square mode uses the shorter side for both dimensions, e.g. 300x200 becomes 200x200.
			viewWidth = viewHeight = Math.min(width, height);
		}
		// Without a shader the matrix is computed later by initShader, so nothing is lost by
		// skipping it here.
		if (shader != null) {
			updateShaderMatrix();
		}
	}

	/**
	 * recalculate the shader's content:
	 * the bitmap is scaled to fill the container view minus the border and centered in it
	 * @return the bitmap, or null if there is nothing to draw
     */
	public Bitmap updateShaderMatrix() {
		Bitmap bitmap = getBitmapFromDrawable();
		if (bitmap != null) {
			// bitmap exists
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			float pdx = 0;
			float pdy = 0;
			float scale = 1.0f;
			if (bw > 0 && bh > 0) {
				// The border is taken off both sides. For example, a width of 100 with a border of
				// 5 leaves 90.
				float viewWidth = Math.round(this.viewWidth - 2 * borderWidth);
				float viewHeight = Math.round(this.viewHeight - 2 * borderWidth);
				// Compares aspect ratios by cross-multiplying. A relatively wider bitmap is fitted
				// to the height and cropped on the sides; otherwise it is fitted to the width and
				// cropped top and bottom.
				if (bw * viewHeight > bh * viewWidth) {
					scale = viewHeight / (float) bh;
					// With a 200x100 bitmap in a 100x100 area: scale = 1 and pdx = round((100 -
					// 200) / 2) = -50, which centers the middle 100 columns.
					pdx = Math.round((viewWidth / scale - bw) / 2);
				} else {
					scale = viewWidth / (float) bw;
					pdy = Math.round((viewHeight / scale - bh) / 2);
				}
				shaderMatrix.setScale(scale, scale);
				// preTranslate applies before the scale, so pdx and pdy are in bitmap pixels.
				// postTranslate applies after it, so the border offset is in view pixels.
				shaderMatrix.preTranslate(pdx, pdy);
				shaderMatrix.postTranslate(borderWidth, borderWidth);
				onMatrixUpdated(bw, bh, viewWidth, viewHeight, scale, pdx, pdy);
				return bitmap;
			} else {
				// empty bitmap
				resetDrawing();
			}
		} else {
			resetDrawing();
		}
		return null;
	}

	/**
	 * 设置新的 {@link Drawable}.
     */
	public final void setDrawable(Drawable drawable) {
		this.drawable = drawable;
		// needs to re-initialize shader
		shader = null;
		imagePaint.setShader(null);
	}

	/**
	 * initialize the shader from the current drawable's bitmap
     */
	protected void initShader() {
		Bitmap bitmap = updateShaderMatrix();
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			imagePaint.setShader(shader);
		}
	}

	/**
	 * 设置后的得到的 Bitmap
     */
	protected Bitmap getBitmapFromDrawable() {
		if (drawable == null) {
			return null;
		}
		// Only a BitmapDrawable yields a bitmap. Any other drawable leads to resetDrawing and
		// draws nothing.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			return null;
		}
	}
}
