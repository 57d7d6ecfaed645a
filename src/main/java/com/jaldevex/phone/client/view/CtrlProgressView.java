/*
 * Circular progress control: a ring whose filled arc starts at the bottom and sweeps clockwise in
 * proportion to progress/max, with a translucent arc for the rest and a red thumb at the end of
 * the filled arc. Geometry is computed once in onMeasure from the view width and a bitmap's size,
 * and onDraw turns progress into an angle on every frame. A press on the ring sets progress at
 * once and reports it to the registered listener. A press near the up or down button point steps
 * progress by 10, and setProgress animates toward a clamped target on a worker thread that posts
 * redraws.
 */
package com.jaldevex.phone.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.LogUtil;

public class CtrlProgressView extends View {


	private static final int ARC_FULL_DEGREE = 360;

	private Paint progressPaint;
	private Paint thumbPaint;
	private RectF circleRectF;

	private int centerX, centerY;
	private int circleRadius;// 圆环半径
	private int STROKE_WIDTH;// 圆环宽度

	private float max; // 最大值
	private float progress; // 当前值
	private Rect textBounds = new Rect();

	/**
	 * All entries are the same color, so the gradient arc renders as one flat color whatever stops
	 * are chosen.
	 */
	private final int[] colors = { Color.parseColor("#E52425"), Color.parseColor("#E52425"),
			Color.parseColor("#E52425"), Color.parseColor("#E52425"), Color.parseColor("#E52425"),
			 Color.parseColor("#E52425"),Color.parseColor("#E52425"), Color.parseColor("#E52425"),};
	/**
	 * Gradient stop offsets, one per color, rebuilt on every draw from the current angle.
	 */
	private float[] position;
	/**
	 * Decoded in init; in this class it is read only for its width and height, which size the
	 * ring.
	 */
	private Bitmap zhizhen;
	private int sWidth;
	private int sHeight;
	private int width;
	private int height;
	private float newProgress;
	private float circleRectFCenterWidth;
	private float circleRectFCenterHeight;
	private Matrix matrix;
	private RectF zhizhenRectF;
	
	/**
	 * When false, touches fall through to View's default handling and the ring ignores them.
	 */
	private boolean draggingEnabled = true;

	public CtrlProgressView(Context context) {
		super(context);
		init();
	}

	public CtrlProgressView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CtrlProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		position = new float[colors.length];
		zhizhen = BitmapFactory.decodeResource(getResources(), R.drawable.yuan);
		matrix = new Matrix();
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs only once, because width and height stay zero only until this block copies them
		// from the bitmap. Example: a 300-pixel square bitmap gives 300*2/3-10 = 190; STROKE_WIDTH
		// is still 0 on this pass, so the radius stays 190 and the stroke becomes 190/20 = 9.
		if (width == 0 || height == 0) {
			sWidth = MeasureSpec.getSize(widthMeasureSpec);
			sHeight = MeasureSpec.getSize(heightMeasureSpec);
			width = zhizhen.getWidth();
			height = zhizhen.getHeight();
			circleRadius = Math.min(width, height)*2/3 - 10;
			circleRadius = circleRadius - STROKE_WIDTH;
			STROKE_WIDTH = circleRadius / 20;
			centerX = sWidth/2;
			// The center sits sWidth/2 down as well as across, so the ring sits in a square at the
			// top of the view, not at the middle of its height.
			centerY = centerX;
			circleRectF = new RectF();
			circleRectF.left = centerX - circleRadius;
			circleRectF.top = centerY - circleRadius;
			circleRectF.right = centerX + circleRadius;
			circleRectF.bottom = centerY + circleRadius;
			circleRectFCenterWidth = (circleRectF.right+circleRectF.left)/2;
			circleRectFCenterHeight = (circleRectF.bottom+circleRectF.top)/2;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Progress maps linearly to degrees: max 100 and progress 25 give a 90-degree arc.
		float arcProgress = progress / max * ARC_FULL_DEGREE;
		if(Float.isNaN(arcProgress)){// max 为 0 时无法绘制
			return;
		}
		float arcRestProgress = ARC_FULL_DEGREE - arcProgress;
		float currentAngle = 0 + arcProgress;
		
		// Radians for the thumb; -sin and +cos put 0 at the bottom and move growing angles left
		// and then up, matching drawArc's clockwise sweep from 90 degrees.
		double angle2 = (currentAngle + 0.0F) / (180F) * Math.PI;
		// 滑块位置,起点在圆环底部
		float endx = centerX-circleRadius * (float) Math.sin((float) (angle2)); 
		float endy = centerY+circleRadius * (float) Math.cos((float) (angle2));
		
		progressPaint.setColor(Color.WHITE);
		progressPaint.setStrokeWidth(0.0F);
		progressPaint.setStyle(Paint.Style.FILL);
		// At angle 0 this is (centerX, centerY + circleRadius), the bottom of the ring, where a
		// white cap rounds off the start of the arc.
		float start_x = centerX-circleRadius * (float) Math.sin((float) (0));
		float start_y = centerY+circleRadius * (float) Math.cos((float) (0));
		canvas.drawCircle(start_x, start_y, STROKE_WIDTH/2, progressPaint);
		
		for (int i = 0; i < colors.length; i++) {
			// Stops start at 0.37 and spread further apart as the angle grows: at 180 degrees the
			// gap between neighbors is 100*pi/360/8, about 0.11.
			position[i] = (float) ((0.37 + ((100F) * ((float) angle2) / (360F + 0.0F)) * (i) / colors.length));
		}
		progressPaint.setStrokeWidth(STROKE_WIDTH);
		progressPaint.setStyle(Paint.Style.STROKE);
		
		LinearGradient linearGradient = new LinearGradient(start_x,start_y, endx, endy, colors, position, Shader.TileMode.CLAMP);
		progressPaint.setShader(linearGradient);
		canvas.drawArc(circleRectF, 90, arcProgress, false,progressPaint);
		// The shader must be cleared, or it would override the color set below and the rest of the
		// ring would also get the gradient.
		progressPaint.setShader(null);
		progressPaint.setColor(Color.parseColor("#80000000"));
		// Starts where the progress arc ends and covers the remaining 360 - arcProgress degrees.
		canvas.drawArc(circleRectF, 90 + currentAngle, arcRestProgress, false,progressPaint);
		progressPaint.setStrokeWidth(0.0F);
		progressPaint.setStyle(Paint.Style.FILL);
		// Same bottom point as start_x/start_y; drawn after both arcs, so this cap sits on top of
		// them.
		float end_x = centerX+circleRadius * (float) Math.sin((float) (0));
		float end_y = centerY+circleRadius * (float) Math.cos((float) (0));
		canvas.drawCircle(end_x,end_y ,STROKE_WIDTH/2, progressPaint);
		thumbPaint.setColor(Color.RED);
		// Drawn last so the thumb covers the end of the arcs.
		canvas.drawCircle(endx, endy, STROKE_WIDTH * .8F, thumbPaint);
	}

	/**
	 * Holds a single callback; a later call replaces it, and null stops notifications.
	 */
	public void initListener(setListener listener) {
		this.listener = listener;
	}

	/**
	 * Set only by a press that lands on the ring; move events change progress only while it stays
	 * true.
	 */
	private boolean isDragging = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!draggingEnabled) {
			return super.onTouchEvent(event);
        }

		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (checkOnArc(x, y)) {
				// The touch angle converts back to a value: 90 degrees with max 100 gives 25, and
				// the listener receives it truncated to an int.
				newProgress = calDegreeByPosition(x, y) / ARC_FULL_DEGREE * max;
				setProgressSync(newProgress);
				isDragging = true;
				if (listener != null) {
					listener.progressChanged((int) newProgress);
				}
				LogUtil.d( "checkOnArc");
			} else if(checkOnButtonUp(x, y)) {
				// The step buttons animate; setProgress clamps the target to 0..max.
				setProgress(progress + 10);
				isDragging = false;
			} else if(checkOnButtonDwon(x, y)) {
				setProgress(progress - 10);
				isDragging = false;
				LogUtil.d( "checkOnButtonDwon");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				LogUtil.d( "checkOnACTION_MOVE");
				if (checkOnArc(x, y)) {
					setProgressSync(calDegreeByPosition(x, y) / ARC_FULL_DEGREE * max);
				} else {
					// Leaving the ring band ends the drag, and moving back onto the ring without a
					// new press does nothing.
					isDragging = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			LogUtil.d( "checkOnACTION_UP");
			// Fires on every release, including presses that did not start on the ring.
			if (listener != null) {
				listener.progressPressUp();
			}
			break;
		}
		// Returning true claims the whole gesture, so the move and up events keep arriving.
		return true;
	}

	private float calDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	private int upBtCenterX, upBtCenterY;
	private int downBtCenterx, downBtCenterY;
	private int buttonRadius;
	private boolean checkOnButtonUp(float x, float y) {
		float distance = calDistance(x, y,  upBtCenterX,  upBtCenterY);
		return distance < buttonRadius*1.5;
	}

	private boolean checkOnButtonDwon(float x, float y) {
		float distance = calDistance(x, y,  downBtCenterx,  downBtCenterY);
		return distance < buttonRadius*1.5;
	}

	private boolean checkOnArc(float x, float y) {
		float distance = calDistance(x, y, centerX, centerY);
		float degree = calDegreeByPosition(x, y);
		// Accepts points within five stroke widths either side of the ring; the angle bounds allow
		// 8 degrees of slack at each end of a full turn.
		return distance > circleRadius - 5 * STROKE_WIDTH
				&& distance < circleRadius + 5 * STROKE_WIDTH
				&& degree >= (0 - 8)
				&& degree <= (0 + ARC_FULL_DEGREE + 8);
	}

	private float calDegreeByPosition(float x, float y) {
		// The atan result lies in -90..90. Adding 180 above the center and 360 in the lower right
		// maps it onto onDraw's scale, which is 0 at the bottom and grows clockwise. Example: a
		// point below and right of center at 45 degrees gives -45, which becomes 315.
		float degree = (float) (Math.atan((centerX - x) * 1.0f
				/ (y - centerY))
				/ Math.PI * 180);
		if(y < centerY){
			degree = degree + 180;
		}else if(y > centerY){
			if(x > centerX){
				degree = degree + 360;
			}
		}
		return degree - 0;
	}

	/**
	 * Stored as a float so that progress / max in onDraw divides in floating point.
	 */
	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public interface setListener {
		void progressChanged(int progress);
		void progressPressUp();
	}

	public setListener listener;

	/**
	 * Animates from the current value to the clamped target in 100 linear steps about 3 ms apart
	 * on a new thread. It uses postInvalidate because the loop runs off the UI thread. Example:
	 * from 20 to 30, step 50 sets 25.
	 */
	public void setProgress(float progress) {
		final float validProgress = checkProgress(progress);
		new Thread(new Runnable() {
			public void run() {
				float startProgress = CtrlProgressView.this.progress;
				for (int i = 1; i <= 100; i++) {
					CtrlProgressView.this.progress = startProgress
							+ ((validProgress - startProgress) * (i * 1.0f / 100));
					CtrlProgressView.this.postInvalidate();
					SystemClock.sleep(3);
				}
			}
		}).start();
	}

	/**
	 * Jumps without animation and calls invalidate directly, so it belongs on the UI thread, as in
	 * onTouchEvent.
	 */
	public void setProgressSync(float progress) {
		this.progress = checkProgress(progress);
		invalidate();
	}

	/**
	 * Example: with max 100, 110 becomes 100 and -5 becomes 0.
	 */
	private float checkProgress(float progress) {
		if (progress < 0) {
			return 0;
		} else if (progress > max) {
			return max;
		}
		return progress;
	}

	public void setDraggingEnabled(boolean enabled) {
		draggingEnabled = enabled;
	}
}
