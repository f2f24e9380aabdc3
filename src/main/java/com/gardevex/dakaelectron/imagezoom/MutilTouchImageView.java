/*
 * Fits a bitmap to the view, then lets the user drag it with one finger and pinch-zoom it with
 * two. All changes build up in one Matrix. fit() resets the Matrix to a centred fit, and
 * onTouchEvent adds translations or scalings and reapplies it. lastX/lastY and lastDistance carry
 * touch state from one event to the next.
 */
package com.gardevex.dakaelectron.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放图片：图片适应控件大小显示，单指拖动，双指缩放
 */
public class MutilTouchImageView extends ImageView {
	private Matrix matrix = new Matrix();
	private Bitmap bitmap;
	private float lastX, lastY, lastDistance;

	public MutilTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect under the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
	}

	/** 显示图片；resetSupp或resetBase为true时重新适应控件大小 */
	public void setImageRotateBitmapResetBase(Bitmap bitmap, boolean resetSupp, boolean resetBase) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		if (resetSupp || resetBase) {
			fit();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// fit() does nothing until the view has a nonzero size, so a bitmap set before layout gets
		// fitted here.
		fit();
	}

	private void fit() {
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// CENTER scales uniformly and centres: a 200×100 bitmap in a 400×400 view is scaled by
			// 2 to 400×200 and moved down 100.
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			setImageMatrix(matrix);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Zeroing the spread keeps the next pinch from scaling against a stale value. Moving
			// lastX/lastY to the finger that stays down keeps the drag from jumping.
			lastDistance = 0;
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(rest);
			lastY = event.getY(rest);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float d = distance(event);
				// This guards the division. The factor is the ratio of spreads around the finger
				// midpoint, so a spread growing from 100 px to 150 px zooms by 1.5.
				if (lastDistance > 0) {
					matrix.postScale(d / lastDistance, d / lastDistance, (event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
				}
				lastDistance = d;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			setImageMatrix(matrix);
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
