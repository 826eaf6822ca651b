/*
 * Draws a money line chart whose Y scale can go below zero. setMapData stores the values and
 * derives the tick list, the step mScale, the zero tick index and the unit label. onDraw turns
 * these into grid lines, axis labels, dots, a connecting path and a filled area. Year and month
 * labels need at least one entry per data value, because onDraw reads one of each per column.
 * onDraw also rebuilds mPointFS, which onTouchEvent hit-tests to open a popup with the touched
 * value in the axis unit.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.dialog.MapPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 报表折线图 带Y轴刻度  支持负值
 */
public class MapChartView extends View {

	/**
	 * mContext supplies the colors and dimensions read in init, onTouchEvent and drawArea, and is
	 * passed to the popup.
	 */
	private Context mContext;
	/**
	 * 绘制刻度线画笔
	 */
	private Paint mScalePaint, mTextPaint;
	/**
	 * 第一个刻度距离左边 距离
	 */
	private int paddingTop, paddingLeft, paddingBottom;
	/**
	 * 间距距离
	 */
	private float mGridHeight, mGridWidth;
	/**
	 * Y的格子数
	 */
	private int mColumnLineCount = 0;
	/**
	 * 显示的最大金额（元）
	 */
	private float mMaxMoneyValue = 0, mMinMoneyValue = 0;
	/**
	 * X的格子数
	 */
	private int mRowLineCount = 0;
	/**
	 * Y轴单位
	 */
	private String mUnitText = "(单位:万元)";
	/**
	 * Y轴比例
	 */
	private int mScale = 0;
	/**
	 * 0的位置
	 */
	private int mZeroPosition = 0;
	/**
	 * 格子Y轴数值
	 */
	private List<Double> mMoneyList = new ArrayList<>();
	/**
	 * 数据
	 */
	private List<Double> mDataList = new ArrayList<>();
	/**
	 * 年数据
	 */
	private List<String> mYearData = new ArrayList<>();
	/**
	 * 月数据
	 */
	private List<String> mMonthData = new ArrayList<>();
	/**
	 * 圆点
	 */
	private List<PointF> mPointFS = new ArrayList<>();
	/**
	 * Raw largest and smallest data values; both searches start from zero, so mCostMaxValue is
	 * never below 0 and mCostMinValue never above 0.
	 */
	private double mCostMaxValue;
	private double mCostMinValue;
	/**
	 * Scratch bounds shared by getTextWidth and getTextHeight; each call overwrites it.
	 */
	private Rect mRect = new Rect();
	private float mViewWidth = 0;
	private float mViewHeight = 0;
	/**
	 * Dot radius in pixels; onTouchEvent counts a touch within three radii (30 px) of a dot centre
	 * as a hit.
	 */
	private float mPointRadius = 10;

	public MapChartView(Context context) {
		super(context);
		// All three constructors share init, so the paints and paddings exist on every inflation
		// path.
		init(context);
	}

	public MapChartView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Paddings come from the 48 px scale paint: the top is the height of two digits, the left is
	 * the width of five digits (room for the Y labels and rotated unit), and the bottom is three
	 * times the top, for the two rows of X labels.
	 */
	private void init(Context context) {
		this.mContext = context;
		mScalePaint = new Paint();
		mScalePaint.setStrokeWidth(2);
		mScalePaint.setTextSize(48);
		mScalePaint.setColor(mContext.getResources().getColor(R.color.color_cccccc));
		mTextPaint = new Paint();
		mTextPaint.setTextSize(28);
		mTextPaint.setColor(mContext.getResources().getColor(R.color.color_454545));
		mLinePaint = new Paint();
		mLinePaint.setStrokeWidth(5);
		mLinePaint.setColor(mContext.getResources().getColor(R.color.color_18AAF2));
		paddingTop = getTextHeight("00", mScalePaint);
		paddingLeft = getTextWidth("00000", mScalePaint);
		paddingBottom = paddingTop * 3;
		mLinePath = new Path();
		baseShadow = new Paint();
		baseShadow.setAntiAlias(true);
		// Keeps only the 0x40 bit of the color's alpha and sets the 0x10 bit, so an opaque color
		// ends with alpha 0x50.
		baseShadow.setColor((mContext.getResources().getColor(R.color.color_18AAF2) & 0x40ffffff) | 0x10000000);
		baseShadow.setStyle(Paint.Style.FILL);
	}

	/**
	 * Copies the entries, so later changes to the caller's list do not reach the chart; returns
	 * this for chaining, without redrawing.
	 */
	public MapChartView setYearData(List<String> yearData) {
		this.mYearData.clear();
		this.mYearData.addAll(yearData);
		return this;
	}

	public MapChartView setMonthData(List<String> monthData) {
		this.mMonthData.clear();
		this.mMonthData.addAll(monthData);
		return this;
	}

	/**
	 * Recomputes the Y ticks, unit and zero index at once; the new values appear after reFreshView
	 * invalidates.
	 */
	public MapChartView setMapData(List<Double> data) {
		mDataList.clear();
		mDataList.addAll(data);
		setMoneyList(mDataList);
		return this;
	}

	/**
	 * Dropping old dot positions keeps touches from hitting stale points until onDraw rebuilds
	 * them.
	 */
	public MapChartView reFreshView() {
		mPointFS.clear();
		invalidate();
		return this;
	}

	/**
	 * Zeroing both counts makes onDraw return before drawing; mMoneyList and mUnitText keep their
	 * contents until the next setMapData.
	 */
	public MapChartView clearData() {
		mDataList.clear();
		mMonthData.clear();
		mYearData.clear();
		mPointFS.clear();
		mColumnLineCount = 0;
		mMaxMoneyValue = 0;
		mCostMaxValue = 0;
		mCostMinValue = 0;
		mMinMoneyValue = 0;
		mRowLineCount = 0;
		mScale = 0;
		mZeroPosition = 0;
		invalidate();
		return this;
	}

	/**
	 * Builds mMoneyList, the tick labels from bottom to top as whole multiples of mScale. Example:
	 * data [250, -30, 80] rounds the max to 300 and the min to 30. Since 30 < 300, the positive
	 * side picks mScale 100 and ticks [0,1,2,3]. Then 30/100 = 0.3 rounds up to one negative tick,
	 * giving [-1,0,1,2,3], zero index 1 and five lines.
	 */
	private void setMoneyList(List<Double> list) {
		mMoneyList.clear();
		mRowLineCount = list.size();
		mCostMaxValue = getMaxValue(list);
		mCostMinValue = getMinValue(list);
		mMaxMoneyValue = getCeilMoney(mCostMaxValue);
		if ((mCostMaxValue >= 0 && mCostMinValue <= 0)) {//上下都有
			mMinMoneyValue = getCeilMoney(Math.abs(mCostMinValue));
			// When the negative side is smaller, the positive range chooses mScale and the
			// negative side gets ceil(|min|/mScale) ticks at that step.
			if (Math.abs(mCostMinValue) < mMaxMoneyValue) {  //下面小
				List<Double> maxList = getMaxColumnCount(mMaxMoneyValue);
				float index = (float) (Math.abs(mCostMinValue) / mScale);
				for (int i = (int) Math.ceil(index); i > 0; i--) {
					mMoneyList.add((double) -i);
				}
				mMoneyList.addAll(maxList);
			} else {  //下面大
				// Otherwise the rounded negative range chooses mScale and the positive side gets
				// ceil(mMaxMoneyValue/mScale) ticks. Empty data makes both ranges 0, so this path
				// yields only tick 0.
				List<Double> minList = getMaxColumnCount(Math.abs(mMinMoneyValue));
				for (int i = minList.size() - 1; i >= 0; i--) {
					mMoneyList.add((double) -i);
				}
				float index = mMaxMoneyValue / mScale;
				for (int i = 0; i < Math.ceil(index); i++) {
					mMoneyList.add((double) (i + 1));
				}
			}
		} else if (mCostMaxValue >= 0 && mCostMinValue >= 0) { //都在上边
			List<Double> maxList = getMaxColumnCount(mMaxMoneyValue);
			mMoneyList.addAll(maxList);
		} else if (mCostMaxValue <= 0 && mCostMinValue <= 0) { //都在下边
			mMaxMoneyValue = getCeilMoney(Math.abs(mCostMaxValue));
			mMinMoneyValue = getCeilMoney(Math.abs(mCostMinValue));
			List<Double> minList = getMaxColumnCount(mMinMoneyValue);
			for (int i = minList.size() - 1; i >= 0; i--) {
				mMoneyList.add((double) -i);
			}
			mMoneyList.add((double) 0);
		}
		// At least two ticks are needed, because onDraw and getPointY divide by size minus one; a
		// lone 0 becomes [0, 1].
		if (mMoneyList.size() == 1) mMoneyList.add((double) 1);
		// The first tick equal to 0 marks the zero line that getPointY measures from.
		for (int i = 0; i < mMoneyList.size(); i++) {
			if (mMoneyList.get(i) == 0) {
				mZeroPosition = i;
				break;
			}
		}
		mColumnLineCount = mMoneyList.size();
	}

	private int getTextWidth(String text, Paint paint) {
		paint.getTextBounds(text, 0, text.length(), mRect);
		return mRect.width();
	}

	private int getTextHeight(String text, Paint paint) {
		paint.getTextBounds(text, 0, text.length(), mRect);
		return mRect.height();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a press is handled; the first dot whose ±3-radius box contains the touch wins, so
		// overlapping boxes resolve to the lower index.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {  //用户按下
			float x = event.getX();  //获取x坐标
			float y = event.getY(); //获取y坐标
			for (int i = 0; i < mPointFS.size(); i++) {
				PointF pointF = mPointFS.get(i);
				if (x > pointF.x - mPointRadius * 3 && x < pointF.x + mPointRadius * 3 && y > pointF.y - mPointRadius * 3 && y < pointF.y + mPointRadius * 3) {
					int[] location = new int[2];
					getLocationOnScreen(location);
					// Shows the value divided by mScale, rounded half up to two places: 250 with
					// mScale 100 shows 2.50. The popup's y is the view's screen top plus the dot's
					// y, raised by 75 px.
					new MapPopupWindow(mContext).setContent("" + BigDecimal.valueOf(mDataList.get(i) / (float) mScale).setScale(2, BigDecimal.ROUND_HALF_UP)).showAtLocation(this, Gravity.TOP, (int) (pointF.x - mContext.getResources().getDimension(R.dimen.dp_10) / 2 - mViewWidth / 2),
							(int) (location[1] + pointF.y - 75));
					// A hit consumes the press; misses fall through to the default handling.
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The grid excludes the left padding horizontally and the top and bottom paddings
		// vertically; onDraw and getPointY scale into these sizes.
		mViewWidth = measureWidth(widthMeasureSpec);
		mViewHeight = measureHeight(heightMeasureSpec);
		mGridWidth = mViewWidth - paddingLeft;
		mGridHeight = mViewHeight - paddingTop - paddingBottom;
		setMeasuredDimension((int) mViewWidth, (int) mViewHeight);
	}

	/**
	 * Exact specs are used as given, wrap_content is capped at 200 px, and unspecified takes the
	 * spec size, which can be 0.
	 */
	private int measureHeight(int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);//得到具体模式
		int size = MeasureSpec.getSize(heightMeasureSpec);//得到具体大小
		int result = 200;
		if (mode == MeasureSpec.EXACTLY) {//具体模式
			result = size;
		}
		if (mode == MeasureSpec.AT_MOST) {//wrap_content
			result = Math.min(size, result);
		}
		if (mode == MeasureSpec.UNSPECIFIED) {//未指定
			result = size;
		}
		return result;
	}

	/**
	 * Same rules as measureHeight, applied to the width.
	 */
	private int measureWidth(int widthMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);//得到具体模式
		int size = MeasureSpec.getSize(widthMeasureSpec);//得到具体大小
		int result = 200;
		if (mode == MeasureSpec.EXACTLY) {//具体模式
			result = size;
		}
		if (mode == MeasureSpec.AT_MOST) {//wrap_content
			result = Math.min(size, result);
		}
		if (mode == MeasureSpec.UNSPECIFIED) {//未指定
			result = size;
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn before data is set or after clearData, which also avoids dividing by a
		// zero column count.
		if (mColumnLineCount == 0 || mRowLineCount == 0) return;

		//横向线
		for (int i = 0; i < mColumnLineCount; i++) {
			// Lines are mGridHeight/(mColumnLineCount-1) apart, so the first and last lie on the
			// grid's top and bottom edges.
			canvas.drawLine(paddingLeft, paddingTop + mGridHeight / (mColumnLineCount - 1) * i, mViewWidth, paddingTop + mGridHeight / (mColumnLineCount - 1) * i, mScalePaint); //横向
		}
		//竖向线
		for (int i = 0; i < mRowLineCount + 1; i++) {
			// mRowLineCount+1 vertical lines bound one column per data value.
			canvas.drawLine(paddingLeft + mGridWidth / mRowLineCount * i, paddingTop, paddingLeft + mGridWidth / mRowLineCount * i, mViewHeight - paddingBottom, mScalePaint);// 竖向
		}
		//X轴月坐标
		for (int i = 0; i < mRowLineCount; i++) {
			// Both label lists are indexed per column, so each must hold at least mRowLineCount
			// entries.
			String month = mMonthData.get(i);
			String year = mYearData.get(i);
			// Labels are centred in column i (its right edge minus half a column minus half the
			// text width); the month baseline sits 1.5 text heights below the grid.
			canvas.drawText(month, paddingLeft + mGridWidth / mRowLineCount * (i + 1) - mGridWidth / (mRowLineCount * 2) - getTextWidth(month, mTextPaint) / 2, mViewHeight - paddingBottom + getTextHeight(month, mTextPaint) / 2 * 3, mTextPaint);
			mTextPaint.setTextSize(20);
			// The year is drawn smaller near the view bottom; the size goes back to 28 because
			// mTextPaint is shared with later labels.
			canvas.drawText(year, paddingLeft + mGridWidth / mRowLineCount * (i + 1) - mGridWidth / (mRowLineCount * 2) - getTextWidth(year, mTextPaint) / 2, mViewHeight - getTextHeight(year, mTextPaint), mTextPaint);
			mTextPaint.setTextSize(28);
		}
		//y轴刻度
		for (int i = 0; i < mMoneyList.size(); i++) {
			// Labels print the tick multiple, not money; the unit text gives the multiplier.
			String moneyStr = String.valueOf(mMoneyList.get(i).intValue());
			// Label i sits on line i counted from the grid bottom. Measuring with an extra digit
			// leaves a gap before the axis, and adding half the text height centres the text on
			// the line.
			canvas.drawText(moneyStr, paddingLeft - getTextWidth(moneyStr + "0", mTextPaint), mViewHeight - paddingBottom - (mGridHeight / (mColumnLineCount - 1)) * i + getTextHeight(moneyStr + "0", mTextPaint) / 2, mTextPaint);
		}
		//竖向文字
		drawText(canvas, mUnitText, paddingLeft / 5 * 2, mGridHeight / 2 + getTextWidth(mUnitText, mTextPaint) / 2, mTextPaint, -90f);
		// Positions are rebuilt on every draw so they follow size and data changes; onTouchEvent
		// relies on index i matching mDataList.
		mPointFS.clear();
		mLinePaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < mDataList.size(); i++) {  //数据点
			// Each dot sits mid-column: x = left padding + column width × (i + 0.5).
			mPointFS.add(new PointF(paddingLeft + (mGridWidth / mRowLineCount) * i + (mGridWidth / (mRowLineCount * 2)), getPointY(mDataList.get(i))));
			// The path and fill are drawn once, after the last dot is added, because they need the
			// full point list.
			if (i == mDataList.size() - 1) {
				canvas.drawCircle(paddingLeft + (mGridWidth / mRowLineCount) * i + (mGridWidth / (mRowLineCount * 2)), getPointY(mDataList.get(i)), mPointRadius, mLinePaint);
				drawBendLine(canvas, mPointFS);
				break;
			}
			canvas.drawCircle(paddingLeft + (mGridWidth / mRowLineCount) * i + (mGridWidth / (mRowLineCount * 2)), getPointY(mDataList.get(i)), mPointRadius, mLinePaint);
		}
	}

	/**
	 * 获取数据的最大值
	 */
	private double getMaxValue(List<Double> list) {
		// [-5, -2] gives 0, and so does an empty list.
		double value = 0;
		for (int i = 0; i < list.size(); i++) {
			if (value > list.get(i)) {
				continue;
			}
			value = list.get(i);
		}
		return value;
	}

	/**
	 * 获取数组最小值
	 */
	private double getMinValue(List<Double> list) {
		// Mirror of getMaxValue: [3, 8] gives 0.
		double value = 0;
		for (int i = 0; i < list.size(); i++) {
			if (value < list.get(i)) {
				continue;
			}
			value = list.get(i);
		}
		return value;
	}

	/**
	 * Rounds up to a multiple of the leading power of ten of the integer part, using 10 for
	 * one-digit values: 250 steps by 100 and gives 300, 7 and 0.5 give 10, and 0 gives 0.
	 */
	private int getCeilMoney(double money) {
		String scaleStr = "";
		int numLength = String.valueOf((int) money).length();
		if (numLength > 1) {
			for (int i = 0; i < numLength; i++) {
				if (i == 0) {
					scaleStr += "1";
				} else {
					scaleStr += "0";
				}
			}
		} else {
			scaleStr = "10";
		}
		double scale;
		try {
			scale = Double.parseDouble(scaleStr);
		} catch (Exception e) {
			scale = 10;
		}
		return (int) ((int) Math.ceil(money / scale) * scale);
	}

	/**
	 * 获取Y轴刻度值，并设置比例和单位
	 */

	private List<Double> getMaxColumnCount(float money) {
		// Picks the smallest decade bound not below money, sets mScale to a tenth of it and
		// mUnitText to the matching unit, and returns [0, 1, …, ceil(money/mScale)]. For example,
		// 300 gives mScale 100 and [0,1,2,3], while 100 gives mScale 10 and eleven ticks. Above
		// the last bound only [0] returns, and mScale and mUnitText keep their old values.
		List<Double> maxList = new ArrayList<>();
		maxList.add((double) 0);
		if (money <= 100) {
			mScale = 10;
			mUnitText = "(单位:十元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 1000) {
			mScale = 100;
			mUnitText = "(单位:百元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 10000) {
			mScale = 1000;
			mUnitText = "(单位:千元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 100000) {
			mScale = 10000;
			mUnitText = "(单位:万元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 1000000) {
			mScale = 100000;
			mUnitText = "(单位:十万元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 10000000) {
			mScale = 1000000;
			mUnitText = "(单位:百万元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 100000000) {
			mScale = 10000000;
			mUnitText = "(单位:千万元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 1000000000) {
			mScale = 100000000;
			mUnitText = "(单位:亿元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		} else if (money <= 10000000000f) {
			mScale = 1000000000;
			mUnitText = "(单位:十亿元)";
			for (int i = 0; i < money / mScale; i++) {
				maxList.add((i + (double) 1));
			}
		}
		return maxList;
	}

	/**
	 * 计算y对应的坐标
	 */
	private int getPointY(double member) {
		// zeroheight is the distance from the grid top to the zero line; values above zero scale
		// against the top tick's money, values below against the bottom tick's. With grid height
		// 400, ticks [-1,0,1,2,3] and mScale 100, zeroheight is 300: 250 maps to paddingTop+50 and
		// -30 to paddingTop+300+100×0.3 = +330.
		int y;
		float zeroheight = (mGridHeight - (mGridHeight / (mMoneyList.size() - 1) * mZeroPosition));
		if (member >= 0) {
			float proportion = (float) (member / ((mMoneyList.size() - 1 - mZeroPosition) * mScale));
			y = (int) (paddingTop + zeroheight - (proportion * (zeroheight)));
		} else {
			float proportion = (float) (Math.abs(member) / (mZeroPosition * mScale));
			y = (int) (paddingTop + zeroheight + (mGridHeight - (zeroheight)) * proportion);
		}
		return y;
	}

	/**
	 * 折线
	 */
	private Paint mLinePaint;
	private Path mLinePath;
	private float smoothness = 0.3f;// 平滑度
	private Paint baseShadow;

	/**
	 * 绘制文字
	 */
	void drawText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
		// Rotating about (x, y) and back leaves the canvas transform unchanged for later drawing.
		if (angle != 0) {
			canvas.rotate(angle, x, y);
		}
		canvas.drawText(text, x, y, paint);
		if (angle != 0) {
			canvas.rotate(-angle, x, y);
		}
	}

	/**
	 * 绘制平滑曲线  贝塞尔
	 */
	private void drawBendLine(Canvas canvas, List<PointF> Points) {
		// The shared path is reset each frame; drawArea extends this same path, so the stroke must
		// be drawn before the path is closed.
		mLinePath.reset();
		if (Points.size() == 0) return;

		List<PointF> NewPoints = new ArrayList<>();
		NewPoints.addAll(Points);
		float lX = 0, lY = 0;
		mLinePath.moveTo(NewPoints.get(0).x, NewPoints.get(0).y);
		for (int i = 1; i < NewPoints.size(); i++) {
			PointF p = NewPoints.get(i);
			PointF firstPointF = NewPoints.get(i - 1);
			float x1, y1, x2, y2;
			// Control points take the previous and current points' coordinates, since lX and lY
			// are 0 here.
			x1 = firstPointF.x + lX;
			y1 = firstPointF.y + lY;
			lX = 0;
			lY = 0;
			x2 = p.x - lX;
			y2 = p.y - lY;
			if (y1 == p.y) { // 与前一点同高时，控制点取同一高度
				y2 = y1;
			}
			mLinePath.cubicTo(x1, y1, x2, y2, p.x, p.y);
		}
		mLinePaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(mLinePath, mLinePaint);

		// The fill reuses the stroked path, closed down to the grid bottom.
		drawArea(canvas, Points);
	}

	/**
	 * 绘制区域
	 */
	private void drawArea(Canvas canvas, List<PointF> Points) {
		// Vertical gradient over the view height: the resource color holds to half the height,
		// then fades to white by 85%.
		Shader mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
				new int[]{mContext.getResources().getColor(R.color.color_FF86D3F9),
						0xFFFFFFFF}, new float[]{
				0.5f, 0.85f}, Shader.TileMode.REPEAT);
		baseShadow.setShader(mShader);
		// 将曲线闭合到底部，形成填充区域
		if (Points.size() > 0) {
			mLinePath.lineTo(Points.get(Points.size() - 1).x, Points.get(Points.size() - 1).y);
			// The fill closes to the grid bottom rather than the zero line, so it also covers the
			// area below zero.
			mLinePath.lineTo(Points.get(Points.size() - 1).x, paddingTop + mGridHeight);
			mLinePath.lineTo(Points.get(0).x, paddingTop + mGridHeight);
			mLinePath.close();
			canvas.drawPath(mLinePath, baseShadow);
		}
	}
}
