/*
 * An EditText that rules its own background: faint blue lines one text line apart down the full
 * height, and two faint red vertical margin lines at the left. onDraw draws the ruling before
 * calling the superclass, so the text stays on top.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class RecordActivity$LinedEditText extends EditText {
	private Paint linePaint;
	private Paint marginPaint;

	public RecordActivity$LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// we need this constructor for LayoutInflater
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setARGB(100, 0, 0, 255);

		marginPaint = new Paint();
		marginPaint.setStyle(Paint.Style.STROKE);
		marginPaint.setARGB(100, 255, 0, 0);

		setPadding(20, 0, 0, 0);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();
		Paint paint = linePaint;
		int height = getHeight();
		int lineHeight = getLineHeight();
		// The count is raised to the number of lines that fit in the view. This keeps a short or
		// empty note ruled to the bottom; at 300px tall with 30px lines, rules are drawn at 30
		// through 270.
		int lines = height/lineHeight;

		if (count < lines) {
			count = lines;
		}

		for (int i = 1; i < count; i++) {
			int baseline = lineHeight * i;
			canvas.drawLine(0, baseline - 1, getWidth(), baseline - 1, paint);
		}

		canvas.drawLine(10.0f, 0.0f, 10.0f, getBottom(), marginPaint);
		canvas.drawLine(15.0f, 0.0f, 15.0f, getBottom(), marginPaint);
		super.onDraw(canvas);
	}
}
