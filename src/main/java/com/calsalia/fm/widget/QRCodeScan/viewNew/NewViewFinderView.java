/*
 * Draws the scanning overlay that sits above a camera preview: a dimmed mask around the framing
 * rectangle supplied by a CameraManager, corner marks, a moving scan line, a hint label, and dots
 * for candidate result points. Nothing is drawn until setCameraManager has been called and the
 * manager returns a non-null frame. Points arrive through addPossibleResult into a list guarded by
 * synchronized blocks. onDraw swaps that list out each frame and keeps the previous batch to draw
 * smaller and fainter. While no result bitmap is set, onDraw schedules a redraw of the frame area
 * after 10 ms, which drives the scan-line animation.
 */
package com.calsalia.fm.widget.QRCodeScan.viewNew;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.calsalia.fm.R;
import com.calsalia.fm.widget.QRCodeScan.cameraNew.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. 
 */
public final class NewViewFinderView extends View {

	/**
	 * 屏幕密度
	 */
	private static float density;
	private CameraManager cameraManager;
	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultMaskColor;
	private final int pointColor;
	/**
	 * Collects points added since the last draw; lastPossiblePoints holds the batch drawn in the
	 * previous frame.
	 */
	private List<ResultPoint> possiblePoints;
	private List<ResultPoint> lastPossiblePoints;
	/**
	 * Static, so every constructor call overwrites these pixel sizes for all instances.
	 */
	private static int scanLineInset;
	private static int scanLineHeight;
	private int scanLimit;
	/**
	 * The first drawScanLine call uses this to seed scanLineY and scanLimit from the frame.
	 */
	boolean firstFrame = true; 
	private int scanLineY; 
	/**
	 * When false, the whole view is masked and the corners, scan line and hint text are skipped.
	 */
	private boolean ISSCAN = true;
	private int cornerColor, cornerLength;
	
	public NewViewFinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		dpToPx(context,0f);
		scanLineInset=dpToPx(context,20f);
		scanLineHeight=dpToPx(context,0.5f);
		
		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor=Color.parseColor("#50000000");
		resultMaskColor=Color.parseColor("#b0000000");
		pointColor = resources.getColor(R.color.possible_result_points);
		possiblePoints = new ArrayList<ResultPoint>(5);
		lastPossiblePoints = null;
		density = context.getResources().getDisplayMetrics().density;
		// Corner bar length is 15 dp, for example 30 px at density 2.0.
		cornerLength = (int)(15.0f * density);
		cornerColor=getResources().getColor(R.color.c11);
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return; // 不初始化
		}
		Rect frame = cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}		
				int width = canvas.getWidth();
				int height = canvas.getHeight();
				
				// 取景周边的阴影
				paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
				if (ISSCAN){
				    // The four rectangles tile the area outside the frame (top band, left strip,
				    // right strip, bottom band) and leave a 2-pixel unshaded margin around it.
				    canvas.drawRect(0, 0, width,frame.top - 2, paint);
				    canvas.drawRect(0, frame.top - 2, frame.left - 2, frame.bottom + 2, paint);
				    canvas.drawRect(frame.right + 2, frame.top - 2, width, frame.bottom + 2, paint);
				    canvas.drawRect(0, frame.bottom + 2, width, height, paint);				
				}else{
					canvas.drawRect(0, 0, width, height, paint);
				}							
				if (resultBitmap != null) {
					// 绘制一个半透明的结果图片
					paint.setAlpha(160);
					// A null source rect draws the whole bitmap scaled into the frame at alpha 160
					// of 255.
					canvas.drawBitmap(resultBitmap, null, frame, paint);
				} else {
					if(ISSCAN) {
						drawCorners(canvas,frame);
						drawScanLine(canvas, frame);
						drawHintText(canvas,frame);
					}
					// 绘制可能的结果点
					List<ResultPoint> currentPossible = possiblePoints;
					List<ResultPoint> currentLast = lastPossiblePoints;
					// Swapping in a fresh list lets new points accumulate while the current batch
					// is drawn; an empty frame also drops the faded batch.
					if (currentPossible.isEmpty()) {
						lastPossiblePoints = null;
					} else {
						possiblePoints = new ArrayList<ResultPoint>(5);
						lastPossiblePoints = currentPossible;
						paint.setAlpha(0xFF);
						paint.setColor(pointColor);
						synchronized (currentPossible) {
							for (ResultPoint point : currentPossible) {
								// Point coordinates are offset by the frame's top-left corner, so
								// they are treated as relative to the frame.
								canvas.drawCircle(frame.left + point.getX(), frame.top+ point.getY(), 6.0f, paint);
							}
						}
					}
					if (currentLast != null) {
						paint.setAlpha(0x7F);
						paint.setColor(pointColor);
						synchronized (currentLast) {
							for (ResultPoint point : currentLast) {
								canvas.drawCircle(frame.left + point.getX(), frame.top+ point.getY(), 3.0f, paint);
							}
						}
					}
					// 扫描线区域重绘
					postInvalidateDelayed(10L, frame.left, frame.top, frame.right,frame.bottom);
				}
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	/**
	 * 画扫描框边角
	 * @param canvas
	 * @param rect 扫描框
	 */
	private void drawCorners(Canvas canvas,Rect rect) {
		// Each corner is two bars 4 px thick and cornerLength long, drawn inside the frame edges.
		paint.setColor(cornerColor);
		//左上角横线
		canvas.drawRect(rect.left, rect.top, rect.left+cornerLength, rect.top + 4, paint);
		//左上角竖线
		canvas.drawRect(rect.left, rect.top, rect.left +4, rect.top+cornerLength, paint);
		//右上角横线
		canvas.drawRect(rect.right-cornerLength, rect.top, rect.right, rect.top + 4, paint);
		//右上角竖线
		canvas.drawRect(rect.right-4, rect.top, rect.right, rect.top+cornerLength, paint);
		
		//左下角横线
		canvas.drawRect(rect.left, rect.bottom-4, rect.left+cornerLength, rect.bottom, paint);
		//左下角竖线
		canvas.drawRect(rect.left, rect.bottom-cornerLength, rect.left +4, rect.bottom, paint);
		//右下角横线
		canvas.drawRect(rect.right-cornerLength, rect.bottom-4, rect.right, rect.bottom, paint);
		//右下角竖线
		canvas.drawRect(rect.right-4, rect.bottom-cornerLength, rect.right, rect.bottom, paint);
	}
	/**
	 * 扫描线跳动画
	 * @param canvas
	 * @param frame
	 */
	private void drawScanLine(Canvas canvas, Rect frame) {
		if (firstFrame) {
			firstFrame = false;
			scanLineY = frame.top;
			scanLimit = frame.bottom;
		}
		// With top 100 and bottom 400, the line moves 110, 120, up to 390, then 400 reaches the
		// limit and jumps back to 100.
		scanLineY += 10;
		if (scanLineY >= scanLimit) {
			scanLineY = frame.top;
		}
		Rect lineRect = new Rect();
		// The line is inset 20 dp from each side and is 0.5 dp tall, rounded to 1 px at density
		// 1.0.
		lineRect.left = frame.left+scanLineInset;
		lineRect.right = frame.right-scanLineInset;
		lineRect.top = scanLineY;
		lineRect.bottom = scanLineY + scanLineHeight;
		BitmapDrawable drawable =  (BitmapDrawable) getResources().getDrawable(R.drawable.scan_line); 
		Bitmap bitmap =  drawable.getBitmap(); 
		canvas.drawBitmap(bitmap, null, lineRect, paint);
	}
	private void drawHintText(Canvas canvas,Rect frame){
		Paint paint2=new Paint(Paint.ANTI_ALIAS_FLAG);	
		paint2.setColor(Color.parseColor("#FFFFFF"));
		paint2.setTextSize(density*12f);
		paint2.setTextAlign(Paint.Align.CENTER);
		// The text is centred horizontally on the frame, with its baseline 20 dp below the bottom
		// edge.
		canvas.drawText("请扫描二维码", frame.centerX(), frame.bottom+density*20, paint2);
	}
	
	public void setIsScan(boolean isscan){
		this.ISSCAN = isscan;
		this.invalidate();
	}
	
	/**
	 * The bitmap is recycled, so the caller must not use it after this call.
	 */
	public void clearResultBitmap() {
		Bitmap bitmap = resultBitmap;
		resultBitmap = null;
		if (bitmap != null) {
			bitmap.recycle();
		}
		invalidate();
	}
	/**
	 * Adds a possible result point to draw
	 */
	public void addPossibleResult(ResultPoint point) {
		List<ResultPoint> points = possiblePoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// Once a 21st point arrives, the oldest 11 are removed, which leaves the newest 10.
			if (size > 20) {
				points.subList(0, size - 10).clear();
			}
		}
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 0.5 dp at density 3.0 gives 1.5 +
	 * 0.5 = 2.
	 */
	public int dpToPx(Context mContext,float hpi) {
	    return (int) (hpi * mContext.getResources().getDisplayMetrics().density + 0.5f); 
	}
}
