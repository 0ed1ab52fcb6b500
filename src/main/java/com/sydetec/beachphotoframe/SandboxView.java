package com.sydetec.beachphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo in the editor, scaled to fit the view. One finger drags it; the brightness shifts each
 * colour channel.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float offsetX, offsetY, lastX, lastY;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	/** 100 shows the photo as it is; each step above or below adds or takes one from R, G and B. */
	public void setBrightProgress(int progress) {
		float shift = progress - 100;
		paint.setColorFilter(new ColorMatrixColorFilter(new float[] {
				1, 0, 0, 0, shift,
				0, 1, 0, 0, shift,
				0, 0, 1, 0, shift,
				0, 0, 0, 1, 0 }));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float scale = Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		float width = bitmap.getWidth() * scale, height = bitmap.getHeight() * scale;
		float left = (getWidth() - width) / 2 + offsetX;
		float top = (getHeight() - height) / 2 + offsetY;
		canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			offsetX += event.getX() - lastX;
			offsetY += event.getY() - lastY;
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
