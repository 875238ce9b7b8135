/*
 * Draws one sticker bitmap through a scale-and-rotate matrix. When the sticker is selected, it
 * also draws a frame with delete, flip and rotate-scale icons at three corners. Every change of
 * bitmap, rotation or scale goes through setStickerImage, which recomputes the rotated corners,
 * the bounding box, both matrices and then the view's own layout around center. onTouchEvent
 * hit-tests the handles in view coordinates but tracks drags in parent coordinates, and on delete
 * or selection it edits StickerActivity's static sticker list and layout. The static touchEnabled
 * flag is shared by all sticker views and is set back by a delayed TouchEnabler.
 */
package com.sollemex.sixsix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.StickerActivity;

/**
 * 贴纸的View
 * 
 * */
public class StickerView extends View {
	// 贴纸渲染的画笔
	private final Paint paint;
	// 当前贴纸信息
	private Bitmap stickerBitmap; // 贴纸的主体bitmap
	private Matrix imageMatrix = new Matrix(); // 作用是用来做图片的旋转和缩放的，不要给它给set死了的不然每个贴纸的缩放和旋转都不可控、
	private Point center; // 贴纸的中心
	private float rotation; // 贴纸的旋转角度
	private float scale; // 贴纸的缩放大小
	private Bitmap rotateIcon; // 旋转的小icon
	private Bitmap flipIcon; // 翻转的小icon
	private Bitmap deleteIcon; // 删除的小icon

	/**
	 * Each handle is the same Point object as a corner set by computeHandlePoints: delete is
	 * topLeft, flip is topRight and rotate is bottomRight, all in view-local coordinates.
	 */
	private Point deleteHandle, flipHandle, rotateHandle; // 三个小icon的center
	private Point topLeft, topRight, bottomRight, bottomLeft; // 四个边角的center
	private Matrix flipMatrix; // 翻转小icon的matrix
	private int boxWidth, boxHeight; // 贴纸box的width和height
	/**
	 * Both halves come from the delete icon only; halfIconWidth is also the hit radius for all
	 * three handles, and both halves form the margin added around the box.
	 */
	private int halfIconWidth = 0; // 小icon的宽高的一半。
	private int halfIconHeight = 0;

	// View的相关
	private int viewWidth; // 贴纸View的width和height
	private int viewHeight;
	/**
	 * These are in the parent's coordinates and are added to event positions to turn them into
	 * parent coordinates.
	 */
	private int viewLeft; // 贴纸View的左上角相对于其parent的坐标
	private int viewTop;

	// 旋转、缩放时的临时变量
	private PointF currentTouch = new PointF();
	/**
	 * Both touch points are kept in parent coordinates, so the reference point does not shift when
	 * the view itself is moved or laid out again.
	 */
	private PointF lastTouch = new PointF();
	private int touchMode = MODE_NONE;
	private static final int MODE_NONE = 0; // 无操作
	private static final int MODE_MOVE = 1; // 移动
	private static final int MODE_FLIP = 2; // 翻转
	private static final int MODE_ROTATE = 3; // 旋转
	private static final int MODE_SCALE = 4; // 旋转缩放
	/**
	 * These hold the view-local press position on the rotate handle; a drag must move 1.5 px on
	 * both axes from here before it scales or rotates.
	 */
	private float downX, downY; // 旋转与移动的区分变量
	private long downTime;

	public boolean selected = false;
	/**
	 * This static flag is shared by every StickerView; a move press clears it, and TouchEnabler
	 * sets it again 100 ms later.
	 */
	public static boolean touchEnabled = true;
	/**
	 * Only the first setStickerImage call copies the box size into originalWidth and
	 * originalHeight.
	 */
	private boolean firstLayout = true; // 第一次layout的时候获取原始的width和height。
	/**
	 * These shift the rotated corners so that the rectangle's centre lands at the middle of its
	 * bounding box.
	 */
	private int offsetX, offsetY; // 旋转缩放后的offset偏移
	private int originalWidth, originalHeight; // 原始的width和height
	private int translateX, translateY;

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		loadResources();
	}

	public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		loadResources();
	}

	public StickerView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		loadResources();
	}

	/**
	 * index must equal this view's position in StickerActivity.sticklist, because deletion and
	 * selection look views up by it.
	 */
	public StickerView(Context context, int index) {
		super(context);
		this.index = index;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		loadResources();
	}

	/**
	 * 弧度转角度
	 * */
	public static double toDegrees(double radians) {
		return 180.0 * radians / Math.PI;
	}

	/**
	 * 计算相邻的两点的距离。有兴趣的孩子伯伯推到出来了给我看下。= =。
	 * */
	private float distance(float x, float y, float x1, float y1) {
		float dx = x - x1;
		float dy = y - y1;
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	/**
	 * dp转px
	 * */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Adding 0.5 rounds to the nearest pixel; for example, density 1.5 and 3 dp give 4.5 +
		// 0.5, which truncates to 5.
		int px = (int) (displayMetrics.density * dp + 0.5f);
		return px;
	}

	/**
	 * 计算点绕另外一点旋转的座标。 有兴趣的孩子伯伯推到出来了给我看下。= =。
	 * */
	public static Point rotatePoint(Point CPoint, Point point, float rotation) {
		// The given point is changed in place to be relative to CPoint; the callers here always
		// pass freshly made Points.
		point.x = point.x - CPoint.x;
		point.y = point.y - CPoint.y;
		double a = 0;
		Point newpoint = new Point();
		double r = Math.sqrt(point.x * point.x + point.y * point.y);
		if (point.x == 0 && point.y == 0) {
		} else {

			// These branches turn the offset into an angle in [0, 2π) by quadrant; for example,
			// (-10, 10) gives asin(10/14.14) + π/2 = 3π/4, and (10, -10) gives π/4 + 3π/2 = 7π/4.
			if (point.x >= 0 && point.y >= 0) {
				a = Math.asin(point.y / r);
			} else if (point.x < 0 && point.y >= 0) {
				a = Math.asin(Math.abs(point.x) / r) + Math.PI / 2;
			} else if (point.x < 0 && point.y < 0) {
				a = Math.asin(Math.abs(point.y) / r) + Math.PI;
			} else if (point.x >= 0 && point.y < 0) {
				a = Math.asin(point.x / r) + Math.PI * 3 / 2;
			}
			// Because screen y grows downward, adding a positive rotation turns the point
			// clockwise on screen; for example, (10, 0) around (0, 0) by 90 becomes (0, 10), which
			// is below the centre.
			double b = toDegrees(a) + rotation;
			b = toRadians(b);
			newpoint.x = (int) Math.round(r * Math.cos(b));
			newpoint.y = (int) Math.round(r * Math.sin(b));
			newpoint.x = newpoint.x + CPoint.x;
			newpoint.y = newpoint.y + CPoint.y;
			point = newpoint;
		}
		return point;
	}

	/**
	 * 角度转弧度
	 * */
	public static double toRadians(double angle) {
		return Math.PI * angle / 180.0;
	}

	/**
	 * 判断点击的座标是否在hotslot之内。返回1：删除，2：翻转，3：旋转缩放，0：都不在。
	 * */
	public int hitTestHandle(int x, int y) {
		// Squared distances are compared with halfIconWidth squared, so no square root is needed,
		// and delete wins over flip and flip over rotate where the circles overlap; for example,
		// with halfIconWidth 20, a touch 15 px from the delete centre gives 225 < 400 and returns
		// 1.
		int a = (x - this.deleteHandle.x) * (x - this.deleteHandle.x)
				+ (y - this.deleteHandle.y) * (y - this.deleteHandle.y);
		int b = (x - this.flipHandle.x) * (x - this.flipHandle.x)
				+ (y - this.flipHandle.y) * (y - this.flipHandle.y);
		int c = (x - this.rotateHandle.x) * (x - this.rotateHandle.x)
				+ (y - this.rotateHandle.y) * (y - this.rotateHandle.y);
		System.out.println("kk1:" + a + "  kk2:" + b + "  x,y" + x + "|" + y);
		if (a < this.halfIconWidth * this.halfIconWidth) {
			return 1;
		} else if (b < this.halfIconWidth * this.halfIconWidth) {
			return 2;
		} else if (c < this.halfIconWidth * this.halfIconWidth) {
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * 用来翻转图片，目前只做到了左右翻转。如要做上下翻转修改这个方法吧。
	 * */
	public Bitmap flipBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(newb);
		Matrix m = new Matrix();
		m.postScale(-1, 1); // 镜像水平翻转
		// The -1 x-scale matrix makes a mirrored copy, which is then drawn at the same size into
		// newb, an ARGB_8888 bitmap, through rectangles that cover both bitmaps fully.
		Bitmap new2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
		cv.drawBitmap(new2,
				new Rect(0, 0, new2.getWidth(), new2.getHeight()), new Rect(0,
						0, w, h), null);
		return newb;
	}

	/**
	 * 计算两条直线的交点
	 * */
	public Point intersectLines(Point line1P1, Point line1P2, Point line2P1,
			Point line2P2) {
		Point p = new Point(0, 0);
		double u = (line1P2.y - line1P1.y) * (line1P1.x - line2P1.x)
				- (line1P2.x - line1P1.x) * (line1P1.y - line2P1.y);
		double comFactor = (line1P2.y - line1P1.y) * (line2P2.x - line2P1.x)
				- (line1P2.x - line1P1.x) * (line2P2.y - line2P1.y);
		p.x = (int) (line2P1.x + (line2P2.x - line2P1.x) * u / comFactor);
		p.y = (int) (u * (line2P2.y - line2P1.y) / comFactor + line2P1.y);
		return p;
	}

	public void loadResources() {
		// Load the stamp image resource
		stickerBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon);
		deleteIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.delete);
		flipIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_stamp_ctrl_flip);
		rotateIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_stamp_ctrl_scale);
		// The half sizes must be set before setStickerImage, which uses them for the margins and
		// offsets.
		halfIconWidth = deleteIcon.getWidth() / 2;
		halfIconHeight = deleteIcon.getHeight() / 2;
		// This first call places a placeholder sticker at (200, 200) rotated 30 degrees at half
		// scale, and it also records originalWidth and originalHeight.
		this.setStickerImage(stickerBitmap, new Point(200, 200), 30, 0.5f);
	}

	/**
	 * 设置View的大小和位置，四周留出小icon的一半。
	 * */
	public void setViewBounds(int boxWidth, int boxHeight, int viewLeft,
			int viewTop) {
		// The box gets half an icon of margin on each side so that the corner icons fit; for
		// example, a 200x100 box at (50, 80) with 20x20 halves becomes a 240x140 view at (30, 60).
		this.viewWidth = boxWidth + halfIconWidth * 2;
		this.viewHeight = boxHeight + halfIconHeight * 2;
		this.viewLeft = viewLeft - halfIconWidth;
		this.viewTop = viewTop - halfIconHeight;
		this.layout(this.viewLeft, this.viewTop, this.viewLeft + viewWidth,
				this.viewTop + viewHeight);
	}

	/**
	 * 根据图片的原始大小和缩放、旋转计算出显示的左上点、右上点、右下点、左下点。
	 * */
	public void computeHandlePoints(int left, int top, int right,
			int bottom, float rotation) {
		// left and top are the image left and top.
		// 原始的左上
		Point originTopLeft = new Point(left, top);
		// 原始右上
		Point originTopRight = new Point(right, top);
		// 原始右下
		Point originBottomRight = new Point(right, bottom);
		// 原始左下
		Point originBottomLeft = new Point(left, bottom);
		// 原始的中心
		Point Cpoint = new Point((left + right) / 2,
				(top + bottom) / 2);
		// 得到旋转后的左上点
		topLeft = this.rotatePoint(Cpoint, originTopLeft, rotation);
		// 旋转后的右上点
		topRight = this.rotatePoint(Cpoint, originTopRight, rotation);
		// 旋转后的右下点
		bottomRight = this.rotatePoint(Cpoint, originBottomRight, rotation);
		// 旋转后的左下点
		bottomLeft = this.rotatePoint(Cpoint, originBottomLeft, rotation);
		// 旋转后的最大的横点
		int MaxX = topLeft.x;
		// These comparisons find the axis-aligned bounding box of the four rotated corners; for
		// example, a 100x50 rectangle turned 90 degrees gives a width of 50.
		if (MaxX < topRight.x) {
			MaxX = topRight.x;
		}
		if (MaxX < bottomRight.x) {
			MaxX = bottomRight.x;
		}
		if (MaxX < bottomLeft.x) {
			MaxX = bottomLeft.x;
		}
		// 旋转后的最小的横点
		int MinX = topLeft.x;
		if (MinX > topRight.x) {
			MinX = topRight.x;
		}
		if (MinX > bottomRight.x) {
			MinX = bottomRight.x;
		}
		if (MinX > bottomLeft.x) {
			MinX = bottomLeft.x;
		}
		int width = MaxX - MinX;// 宽度
		// 旋转后的最大的纵点
		int MaxY = topLeft.y;
		if (MaxY < topRight.y) {
			MaxY = topRight.y;
		}
		if (MaxY < bottomRight.y) {
			MaxY = bottomRight.y;
		}
		if (MaxY < bottomLeft.y) {
			MaxY = bottomLeft.y;
		}
		// 旋转后的最小的纵点
		int MinY = topLeft.y;
		if (MinY > topRight.y) {
			MinY = topRight.y;
		}
		if (MinY > bottomRight.y) {
			MinY = bottomRight.y;
		}
		if (MinY > bottomLeft.y) {
			MinY = bottomLeft.y;
		}
		int height = MaxY - MinY;// 高度

		// The crossing of the diagonals is the rotated rectangle's centre; for example, at
		// rotation 0 the rectangle from -25,-20 to 125,120 gives a centre of (50, 50) and a box of
		// 150x140, so the offsets are (25, 20) and topLeft moves to (halfIconWidth,
		// halfIconHeight).
		Point AC = intersectLines(bottomLeft, topRight, topLeft, bottomRight);
		offsetX = new Integer(width / 2 - AC.x);
		offsetY = new Integer(height / 2 - AC.y);

		topLeft.x += offsetX + halfIconWidth;
		topRight.x += offsetX + halfIconWidth;
		bottomRight.x += offsetX + halfIconWidth;
		bottomLeft.x += offsetX + halfIconWidth;
		topLeft.y += offsetY + halfIconHeight;
		topRight.y += offsetY + halfIconHeight;
		bottomRight.y += offsetY + halfIconHeight;
		bottomLeft.y += offsetY + halfIconHeight;

		// The box size is that of the rotated bounding box, including the 25 and 20 px padding
		// passed in by setStickerImage.
		this.boxWidth = width;
		this.boxHeight = height;
		// The handles share these Point objects, so moving a corner also moves its handle.
		this.deleteHandle = topLeft;
		this.flipHandle = topRight;
		this.rotateHandle = bottomRight;
	}

	/**
	 * 设置当前的签名座标、初始值的旋转和缩放
	 * */
	public void setStickerImage(Bitmap bitmap, Point point, float rotation,
			float scale) {
		this.stickerBitmap = bitmap;
		this.center = point;
		this.rotation = rotation;
		this.scale = scale;
		// The frame is padded 25 px left and right and 20 px top and bottom beyond the scaled
		// bitmap. This call must come before the matrices because it sets offsetX, offsetY and
		// flipHandle.
		this.computeHandlePoints(-25, -20, (int) (stickerBitmap.getWidth() * scale
				+ 25),
				(int) (stickerBitmap.getHeight() * scale + 20), rotation);
		this.imageMatrix = new Matrix();
		imageMatrix.setScale(scale, scale);
		// The pivot is the centre of the scaled bitmap, which is also the centre of the padded
		// rectangle (for example, (50, 25) for 200x100 at 0.5). The translation then moves it to
		// the same place as the shifted corners.
		imageMatrix.postRotate(rotation % 360, (stickerBitmap.getWidth()
				* scale / 2), (stickerBitmap.getHeight() * scale / 2));
		imageMatrix.postTranslate(offsetX + halfIconWidth, offsetY
				+ halfIconHeight);

		this.flipMatrix = new Matrix();
		// This places the flip icon's top-left at the handle and then turns it about the handle
		// centre, so only this icon rotates with the sticker.
		this.flipMatrix.postTranslate(flipHandle.x - halfIconWidth, flipHandle.y
				- halfIconHeight);
		this.flipMatrix.postRotate(rotation % 360, flipHandle.x, flipHandle.y);

		if (this.firstLayout == true) {
			this.originalWidth = this.boxWidth;
			this.originalHeight = this.boxHeight;
			this.firstLayout = false;
		}
		// The view is laid out so that its box is centred on center in parent coordinates.
		this.setViewBounds(this.boxWidth, this.boxHeight, this.center.x
				- this.boxWidth / 2, this.center.y - this.boxHeight / 2);
	}

	public void resetStickerBitmap(Bitmap mbitmap) {
		this.stickerBitmap = mbitmap;
		this.translateX = mbitmap.getWidth() * 0;
		this.translateY = mbitmap.getHeight() * 0;

		deleteIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.delete);
		flipIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_stamp_ctrl_flip);
		rotateIcon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_stamp_ctrl_scale);
		halfIconWidth = deleteIcon.getWidth() / 2;
		halfIconHeight = deleteIcon.getHeight() / 2;

		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// The new centre is at half the screen width and one third of its height; for example, a
		// 1080x1920 screen gives (540, 640), with rotation 0 and scale 0.5.
		int Centerx = screenWidth / 2;
		int Centery = screenHeight * 1 / 3;

		this.setStickerImage(this.stickerBitmap, new Point(Centerx, Centery),
				0, 0.5f);
	}

	/**
	 * This is the view's position in StickerActivity.sticklist and is kept equal to it when
	 * stickers are deleted.
	 */
	private int index;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The paint is opaque white with a stroke width of 2, and the same paint is used for the
		// bitmaps and the frame lines.
		paint.setARGB(255, 255, 255, 255);
		paint.setStrokeWidth(2);
		canvas.drawBitmap(stickerBitmap, imageMatrix, paint);
		// The delete and rotate icons are drawn upright at their handle centres, while the flip
		// icon uses flipMatrix.
		if (selected) {

			canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint);
			canvas.drawLine(topRight.x, topRight.y, bottomRight.x,
					bottomRight.y, paint);
			canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x,
					bottomLeft.y, paint);
			canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y,
					paint);
			canvas.drawBitmap(deleteIcon, deleteHandle.x - halfIconWidth,
					deleteHandle.y - halfIconHeight, paint);
			canvas.drawBitmap(flipIcon, flipMatrix, paint);

			canvas.drawBitmap(rotateIcon, rotateHandle.x - halfIconWidth,
					rotateHandle.y - halfIconHeight, paint);

		}
		// Each draw lays the view out again around center with the current box size.
		this.setViewBounds(this.boxWidth, this.boxHeight, this.center.x
				- this.boxWidth / 2, this.center.y - this.boxHeight / 2);

	}

	/**
	 * onTouch中的模式：旋转缩放、删除、翻转、移动。
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking the action keeps the pointer-down and pointer-up events of a second finger out
		// of the plain DOWN and UP cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float roatex = event.getX();
			float roatey = event.getY();
			// The press position is saved in parent coordinates, while the hit tests below use
			// view-local coordinates to match the handle points.
			lastTouch.set(roatex + this.viewLeft, roatey + this.viewTop);
			if (hitTestHandle((int) event.getX(), (int) event.getY()) == 3) {
				this.downX = event.getX();
				this.downY = event.getY();
				this.downTime = System.currentTimeMillis();
				System.out.println(event.getX() + "|" + event.getY());
				touchMode = MODE_SCALE;
			} else {
				if (hitTestHandle((int) event.getX(), (int) event.getY()) == 1) {
					System.out.println(event.getX() + "|" + event.getY());
					// The view at this index is removed from both the layout and the list, and
					// every later sticker's index is lowered by one so that it matches its list
					// position again; for example, deleting index 1 of 4 renumbers indices 2 and 3
					// to 1 and 2.
					StickerActivity.rlEditImg.removeView(StickerActivity.sticklist.get(index));// 移除该StickerView
					StickerActivity.sticklist.remove(index);// 从list中移除此StickerView
					for (int i = 0; i < StickerActivity.sticklist.size(); i++) {
						if (StickerActivity.sticklist.get(i).index > this.index) {
							StickerActivity.sticklist.get(i).index--;
						}
					}
					// Selection passes to list position index - 1; for example, deleting index 2
					// selects the sticker now at position 1, and deleting index 0 leaves the
					// selection as it was.
					if (this.index > 0) {// 设置当前被选中的StickerView
						this.index--;
						for (int i = 0; i < StickerActivity.sticklist.size(); i++) {
							if (i != this.index) {
								StickerActivity.sticklist.get(i).selected = false;
							} else {
								StickerActivity.sticklist.get(i).selected = true;
							}
						}
					}
				} else {
					// Flipping swaps in a mirrored copy of the bitmap and leaves touchMode
					// unchanged, so the following move events do nothing.
					if (hitTestHandle((int) event.getX(), (int) event.getY()) == 2) {
						this.stickerBitmap = flipBitmap(this.stickerBitmap);
						this.postInvalidate();
					} else {
						touchMode = MODE_MOVE;
						System.out.println(event.getX() + "|" + event.getY());
						// TouchEnabler, posted through a Handler on the current thread's looper,
						// sets the shared flag back after 100 ms.
						StickerView.touchEnabled = false; // 容器在使用touch事件，设置此变量阻挡容器的touch事件
						// This view becomes the only selected sticker, and all stickers redraw so
						// that the frames update.
						for (int i = 0; i < StickerActivity.sticklist.size(); i++) {// 设置当前被选中的StickerView
							if (i != this.index) {
								StickerActivity.sticklist.get(i).selected = false;
							} else {
								StickerActivity.sticklist.get(i).selected = true;
							}
							StickerActivity.sticklist.get(i).invalidate();// 通知所有stickerView重绘
						}
						Handler mHandler = new Handler();
						mHandler.postDelayed(
								new TouchEnabler(this), 100);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 根据最后座标和当前座标计算旋转角度和缩放。
			if (touchMode == MODE_SCALE) {
				float movex = event.getX() - this.downX;
				float movey = event.getY() - this.downY;
				long duration = System.currentTimeMillis() - this.downTime;
				// The step runs only when |movex| and |movey| are both at least 1.5 from the press
				// point; for example, a drag of (3, 1) is ignored.
				if (!((movex > 0 ? movex < 1.5f : movex > -1.5f)
						|| (movey > 0 ? movey < 1.5f : movey > -1.5f))) {
					float moveX = event.getX();
					float moveY = event.getY();
					currentTouch.set(moveX + this.viewLeft, moveY + this.viewTop);
					// The reference length is half the bitmap's diagonal; for example, a 200x100
					// bitmap gives sqrt(50000 / 4) ≈ 111.8.
					Float width = new Float(Math
							.sqrt((stickerBitmap.getWidth()
									* stickerBitmap.getWidth()
									+ stickerBitmap.getHeight()
									* stickerBitmap.getHeight()) / 4.0f));
					// The finger's distance from the centre sets an absolute scale, with a floor
					// of 30 px; for example, 111.8 px gives sf 1.0 for a 200x100 bitmap, and the
					// value is capped at 3.0 below.
					Float newWidth = new Float(
							Math.sqrt((currentTouch.x - this.center.x)
									* (currentTouch.x - this.center.x)
									+ (currentTouch.y - this.center.y)
									* (currentTouch.y - this.center.y)));
					if (newWidth < 30) {
						newWidth = new Float(30);
					}
					float sf = newWidth / width;
					// The law of cosines gives the angle at the centre between the last and
					// current touch; for example, r = cd = AB = 100 gives C = 0.5, which is 60
					// degrees, and C is clamped to 1 before acos.
					double r = distance(lastTouch.x, lastTouch.y, this.center.x,
							this.center.y);// ac
					// 当AB的长度为0时，则说明手指是最开始触屏的位置，没有滑过。
					double AB = distance(currentTouch.x, currentTouch.y,
							lastTouch.x, lastTouch.y);// ab
					double cd = distance(currentTouch.x, currentTouch.y,
							this.center.x, this.center.y);// cd:bc
					double C = (r * r + cd * cd - AB * AB) / (2 * r * cd);
					if (C > 1) {
						System.out.println(" sf:" + sf + " cosB:" + C);
						C = 1;
					}
					float degree = (float) (Math.acos(C) / Math.PI * 180);
					// acos gives only 0 to 180, so these branches take the offsets of the last
					// touch (m, j) and the current touch (n, k) from the centre, compare the
					// slopes j/m and k/n, and negate degree in the listed cases.
					float m = lastTouch.x - this.center.x;
					float n = currentTouch.x - this.center.x;
					float j = lastTouch.y - this.center.y;
					float k = currentTouch.y - this.center.y;
					if (m == 0) {
						if ((n > 0) && (j >= 0) && (k >= 0)) {
							degree = -degree;
						} else if ((n < 0) && (j < 0) && (k < 0)) {
							degree = -degree;
						}
					} else if (n == 0) {
						if ((m < 0) && (j >= 0) && (k >= 0)) {
							degree = -degree;
						} else if ((m > 0) && (j < 0) && (k < 0)) {
							degree = -degree;
						}
					} else if (m != 0 && n != 0 && j / m < k / n) {
						if ((m < 0) && (n > 0) && (j >= 0) && (k >= 0)) {
							degree = -degree;
						} else if ((n < 0) && (m > 0) && (j < 0) && (k < 0)) {
							degree = -degree;
						}
					} else if (!((n < 0) && (m > 0) && (j >= 0) && (k >= 0)
							|| ((n > 0) && (m < 0) && (j < 0) && (k < 0)))) {
						degree = -degree;
					}
					// Moving lastTouch forward makes each move event add only its own step of
					// rotation.
					lastTouch.x = currentTouch.x;
					lastTouch.y = currentTouch.y;
					if (sf == 0) {
						sf = 0.1f;
					} else if (sf >= 3.0f) {
						sf = 3.0f;
					}
					// Rotation builds up from step to step while scale is set outright; center is
					// kept, and setStickerImage rebuilds the corners, matrices and layout.
					this.setStickerImage(this.stickerBitmap, this.center,
							degree + rotation, sf);
				}

			}
			if (touchMode == MODE_MOVE) {
				float roatemovex = event.getX();
				float roatemovey = event.getY();
				currentTouch.set(roatemovex + this.viewLeft, roatemovey
						+ this.viewTop);
				// The deltas are truncated to int, and lastTouch moves by the same int amounts, so
				// the fraction left over carries into the next event; for example, 2.7 moves 2 now
				// and keeps 0.7.
				int dx = (int) (currentTouch.x - lastTouch.x);
				int dy = (int) (currentTouch.y - lastTouch.y);
				this.center.x += dx;
				this.center.y += dy;
				lastTouch.x += dx;
				lastTouch.y += dy;
				this.setCPoint(center);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		// Lifting any finger ends the current mode; touchEnabled is left to TouchEnabler.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = MODE_NONE;
			break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture.
		return true;
	}

	public void setCPoint(Point moveCenter) {
		// The given Point object is stored as center, so the caller's point and center are one
		// object. Only the layout is redone, since the box size does not change.
		this.center = moveCenter;
		this.setViewBounds(this.boxWidth, this.boxHeight, this.center.x
				- this.boxWidth / 2, this.center.y - this.boxHeight / 2);
	}
}
