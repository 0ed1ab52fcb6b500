/*
 * Keeps a list of drawables painted in insertion order, so later ones lie on top; loadText appends
 * one centred in the view and removeImages clears the list. A down event selects the topmost
 * drawable under the touch, and later one-finger moves shift it by the distance since the previous
 * event. Returning false for a down that hits nothing leaves the gesture to the views below.
 */
package com.sydetec.beachphotoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The layer of text images over the frame. Each new one is centred on top; one finger drags the
 * topmost one under it. A touch that hits none is left to the views below.
 */
public class Photo_SorterView extends View {
	final ArrayList<Drawable> images = new ArrayList<Drawable>();
	private Drawable dragged;
	private float lastX, lastY;

	public Photo_SorterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadText(Context context, Drawable d) {
		// Centring uses the intrinsic size: a 100 px wide drawable in a 400 px wide view gets left
		// (400 − 100) / 2 = 150.
		int left = (getWidth() - d.getIntrinsicWidth()) / 2;
		int top = (getHeight() - d.getIntrinsicHeight()) / 2;
		d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
		images.add(d);
		invalidate();
	}

	public void removeImages() {
		images.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Drawable d : images) {
			d.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragged = null;
			for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
				if (images.get(i).getBounds().contains(x, y)) {
					dragged = images.get(i);
				}
			}
		} else if (dragged != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& event.getPointerCount() == 1) {
			Rect bounds = dragged.copyBounds();
			bounds.offset((int) (event.getX() - lastX), (int) (event.getY() - lastY));
			dragged.setBounds(bounds);
			invalidate();
		}
		// Updated on every event, the down included, so the first move is measured from the touch
		// point.
		lastX = event.getX();
		lastY = event.getY();
		return dragged != null;
	}
}
