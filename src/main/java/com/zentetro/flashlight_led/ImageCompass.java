/*
 * Draws a compass image rotated about its centre by the last heading set. Each setDirection call
 * stores the angle and asks for a redraw.
 */
package com.zentetro.flashlight_led;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

public class ImageCompass extends ImageView{
	int direction = 0;
	Paint paint = new Paint();
	
	public ImageCompass(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        this.setImageResource(R.drawable.avigator_2);
	}
	
	
	public void onDraw(Canvas canvas){
		int hi = this.getHeight();
		int wd = this.getWidth();
		// The canvas is rotated before the image is drawn, so the picture turns. For a 200×100
		// view, the pivot is (100, 50).
		canvas.rotate(direction, wd/2, hi/2);
		super.onDraw(canvas);
		
        
		
	}
	
	public void setDirection(int direction) {

		this.direction = direction;
		this.invalidate();
		
		}

}
