/*
 * A view that, on each draw, paints a small black X: the two diagonals of the 20-pixel square at
 * the top-left corner.
 */
package com.lorveno;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawView extends View {
	Paint paint = new Paint();

	public DrawView(Context context) {
		super(context);
		paint.setColor(Color.BLACK);

	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawLine(0, 0, 20, 20 , paint);
		canvas.drawLine(20, 0, 0, 20 , paint);
	}
}
