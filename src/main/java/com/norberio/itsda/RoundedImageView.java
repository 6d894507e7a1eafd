/*
 * Clips drawing to the oval inscribed in the view's current bounds, so a square view shows a
 * circle and a wider one an ellipse.
 */
package com.norberio.itsda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The card's photo: the picture is drawn inside a round frame.
 */
public class RoundedImageView extends ImageView {

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path frame = new Path();
		frame.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
		// The clip is set first because it only confines the picture drawn after it.
		canvas.clipPath(frame);
		super.onDraw(canvas);
	}
}
