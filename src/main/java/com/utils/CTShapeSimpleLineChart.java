/*
 * Draws a monthly line chart as a custom view. setItem supplies the month labels and must come
 * before setData, which scales each amount against the list maximum into a y-tick index stored in
 * mPointMap and then invalidates. onDraw turns those indices into pixel positions and draws month
 * labels, solid segments, dots and value text. Points whose index is above 4 are drawn as hollow
 * dots on the bottom tick, joined by dashed lines. iLast and IsiLast carry the last drawn point
 * across loop iterations and also between draws.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class CTShapeSimpleLineChart extends View {


    public Paint mTextPaint;

    public int mHeight;//高度
    public int mWidth;//宽度



    //数据处理
    public HashMap<Integer,Integer> mPointMap;
    public float mYAxisFontSize = 10;          //y轴字体大小dp
    public float mAllFontSize = 12;            //除了y轴所有字体大小dp
    public int mLineColor = Color.parseColor("#F73434");               //线的颜色
    /**
     * Used as raw pixels; unlike the radius and y font size, it is not converted from dp.
     */
    public float mStrokeWidth = 5;             //线宽度
    public float mPointRadius = 4;          // 圆点半径值 单位dp
    public String mNoDataMsg = "暂时没数据";//没有数据时候的提示mNoDataMsg
    /**
     * Month numbers as strings; onDraw appends 月 to each, and setSelectMonth's value is compared
     * with each label parsed as an integer.
     */
    public String[] mXAxis = {};                      // x轴数据,设置的是月份
    /**
     * These labels are never drawn; only the count sets the rows, and index 1's width sets the
     * left offset; tick 0 is the bottom row.
     */
    public String[] mYAxis = {"50","40","30","20","10","0"};              //y轴数据
    public List<Double> mMoney = null;
    public int mStartLineColor = Color.parseColor("#FFB6B6");  //起点对象颜色
    public int mTextMonthColor = Color.parseColor("#333333");  //x月份颜色
    public int mDottedLineColor = Color.parseColor("#E6E6E6"); //虚线的颜色
    public float mGradStrokeWidth = 4;          //绘制突出点效果宽度

    public int mTopTextColor = Color.parseColor("#999999");    //顶部字体颜色
    public float mSelectTopTextSize = 14;                  //如果有需要展示顶部字体，设置字体大小
    public Paint gradPointPaint;                               //画出发散点的点
    public int mSelectMonth;
    public boolean mSelectIsMonth  = false;//定义是否选择
    /**
     * True when the last handled point was drawn on the solid line, false when it was an
     * out-of-range point.
     */
    public boolean IsiLast  = false;
    public int iLast;
    public CTShapeSimpleLineChart(Context context) {
        this(context, null);
    }

    public CTShapeSimpleLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTShapeSimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only these two sizes are converted to pixels once here; mAllFontSize and
        // mSelectTopTextSize stay in dp and are converted at each use.
        mYAxisFontSize = dip2px(mYAxisFontSize);
        mPointRadius = dip2px(mPointRadius);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTopTextColor);
        mTextPaint.setTextSize(dip2px(mAllFontSize));

        gradPointPaint = new Paint();
        gradPointPaint.setColor(mDottedLineColor);
        gradPointPaint.setStrokeWidth(mGradStrokeWidth);
        gradPointPaint.setStyle(Paint.Style.STROKE);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY sizes are accepted; AT_MOST throws, and UNSPECIFIED keeps whatever mWidth
        // and mHeight already hold, which is 0 before the first exact pass.
        if (modeW == MeasureSpec.EXACTLY) {
            mWidth = sizeW;
        } else if (modeW == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }

        if (modeH == MeasureSpec.EXACTLY) {
            mHeight = sizeH;
        } else if (modeH == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");

        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mXAxis.length == 0 || mYAxis.length == 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setTextSize(dip2px(mAllFontSize));
        paint.setColor(Color.parseColor("#3F51B5"));

        // Before setData runs, or if it produced no entries, the no-data message is centred in
        // place of the chart.
        if(mPointMap == null || mPointMap.size() == 0){
            int size = (int)paint.measureText(mNoDataMsg);
            canvas.drawText(mNoDataMsg,mWidth/2 - size/2,mHeight/2,paint);
            return;
        }

        int[] YPoints = new int[mYAxis.length];
        int strSize;
        // Splits the height below the y font into mYAxis.length + 0.5 rows; e.g. height 300px,
        // font 30px and 6 ticks give (300 - 30 - 2) / 6.5 = 41.
        int yValueHeight = (int) ((mHeight - mYAxisFontSize - 2) / (mYAxis.length + 0.5));

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float mTextInterval = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        paint.setColor(mTextMonthColor);
        paint.setTextSize(dip2px(mAllFontSize));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        for (int i = 0; i < mYAxis.length; i++) {
            // Tick 0 is lowest on screen: with the numbers above, YPoints[0] = 41*6 - 30 = 216 and
            // YPoints[5] = 41 - 30 = 11.
            YPoints[i] = (int) (yValueHeight * (mYAxis.length-i) - mYAxisFontSize);
        }
        int[] XPoints = new int[mXAxis.length];

        // The width of the second y label serves only as a left offset for labels and points, so
        // mYAxis needs at least two entries.
        strSize = (int) paint.measureText(mYAxis[1]);//计算字符串宽度
        int XInterval = ( mWidth - 50 ) / mXAxis.length;
        // Baseline for the month labels, one font height below the row stack: 30 + 41*6 = 276 in
        // the example.
        int XValueStart = (int) (mYAxisFontSize + yValueHeight * mYAxis.length );
            for (int i = 0; i < mXAxis.length; i++) {
                String month = mXAxis[i] + "月";
                //绘制月份
                canvas.drawText(month, strSize + i * XInterval + 50 + 10, XValueStart, paint);//写文字
                // Each point sits 10px right of its label's start plus half the bare label width,
                // so the dot is roughly centred over the month number.
                XPoints[i] = (int) (strSize + i * XInterval + paint.measureText(mXAxis[i]) / 2 + 50 + 20);
            }

            Paint mSimplePaint = new Paint();
            mSimplePaint.setColor(mLineColor);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setStrokeWidth(mStrokeWidth);
                mSimplePaint.setStyle(Paint.Style.FILL);

            paint1.setColor(mStartLineColor);
            // Horizontal lead-in from the left edge to the first point, at that point's tick;
            // without amounts it sits on the bottom tick.
            if(mMoney != null && mMoney.size()>0){
                int i = mPointMap.get(0) ;
                canvas.drawLine(0,YPoints[i],XPoints[0],YPoints[i],paint1);//起点横线，绘制
            }else{
                canvas.drawLine(0,YPoints[0],XPoints[0],YPoints[0],paint1);//起点横线，绘制
            }
                //折线 线和点的绘制
            paint1.setColor(mLineColor);

            for (int i = 0; i < mXAxis.length; i++) {
            try{
                int index_i = mPointMap.get(i);
                // An index above 4 comes from setData's fallback i + 4 and marks a point without a
                // usable amount. It becomes a hollow dot on the bottom tick, and continue skips
                // the solid segment and the value text.
                if(index_i > 4){
                    //如果比坐标最低点都低的点，不绘制
                    if(i>0 && IsiLast){
                        // The dashed link runs down to this bottom dot only when the previous
                        // point was drawn on the solid line.
                        setFrontLastPaintLine(canvas,YPoints,XPoints,i);   //如果存在超出点，就画局部虚线
                    }
                    //画下图点
                    canvas.drawCircle(XPoints[i], YPoints[0], mPointRadius, gradPointPaint); //超出点，绘制虚线点
                    iLast = i;
                    IsiLast = false;
                    //画下图虚线
                    setLastPaintLine(canvas,YPoints[0], XPoints[i]);
                    continue;
                }
                if(i>0){
                    // Solid segment from the previous point; a null or too-large index here throws
                    // into the outer catch, which ends the loop.
                    canvas.drawLine(XPoints[i-1],YPoints[mPointMap.get((i-1))],XPoints[i], YPoints[mPointMap.get(i)],paint1);//绘制 直线
                }

                    try {
                        // Any exception in this block, such as a non-numeric label, is swallowed,
                        // so the point still counts as drawn below.
                        if(mSelectIsMonth && mSelectMonth == Integer.parseInt(mXAxis[i])){
                        if(mMoney.size()>0 && mMoney.size()>=i){
                            mTextPaint.setColor(mLineColor);
                            //确定字体大小
                            mTextPaint.setTextSize(dip2px(mSelectTopTextSize));
                            mTextPaint.setTextAlign(Paint.Align.CENTER);

                            canvas.drawText(""+format(mMoney.get(i)), XPoints[i] - 5, YPoints[mPointMap.get(i)] -  mYAxisFontSize, mTextPaint);
                        }

                        // The selected point's dot is 2dp larger than the others.
                        canvas.drawCircle(XPoints[i], YPoints[ (mMoney.size()>0 ? mPointMap.get(i) :0 )], mPointRadius + dip2px(2), mSimplePaint);//绘制点

                    }else{
                        mTextPaint.setColor(mTopTextColor);
                        //确定字体大小
                        mTextPaint.setTextSize(dip2px(mAllFontSize));
                        mTextPaint.setTextAlign(Paint.Align.CENTER);

                        canvas.drawCircle(XPoints[i], YPoints[(mMoney != null && mMoney.size()>0) ? mPointMap.get(i) :0], mPointRadius, mSimplePaint);//绘制点
                        canvas.drawText(""+ format(mMoney.get(i)), XPoints[i] - 5, YPoints[mPointMap.get(i)] -  mYAxisFontSize, mTextPaint);

                    }
                    } catch (Exception e){
                    }
                    // Records this as the last solid point, so the next out-of-range point links
                    // back to it and the trailing dash starts here.
                    IsiLast = true;
                    iLast = i;
            } catch (Exception e){
                // A missing map entry, for example when mXAxis grew after setData, stops drawing;
                // the point before it becomes the last one and counts as not solid.
                e.printStackTrace();
                IsiLast = false;
                iLast = i-1;
                break;
            }
        }
        // A trailing dashed line runs right from the last point, at its tick if it was solid and
        // on the bottom tick otherwise.
        if(mPointMap.size()>=iLast){//绘制超出的虚线
                int iLastY = IsiLast ? mPointMap.get(iLast) :0;
                setLastPaintLine(canvas,YPoints[iLastY], XPoints[iLast]);//超出点，绘制虚线
        }
    }

    private String format(Object o){
        try {
            // Formats a number to two decimals; any formatting failure falls back to "0.00".
            return String.format("%.2f",o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * @param YPoints y轴各刻度坐标
     * @param XPoints x轴各点坐标
     * @param i 超出点的下标，虚线从前一个点画到这里
     */
    private void setFrontLastPaintLine(Canvas canvas,int[] YPoints, int[] XPoints, int i) {
        try {
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(mDottedLineColor);
            paint1.setStrokeWidth(mStrokeWidth);
            PathEffect effects = new DashPathEffect(new float[]{0, 10, 15, 5}, 1);
            Path path = new Path();
            // Starts at the previous point's tick, or the bottom tick when there are no amounts,
            // and ends on the bottom tick at i; errors are swallowed so drawing continues.
            path.moveTo(XPoints[i - 1], YPoints[(mMoney != null && mMoney.size() > 0) ? mPointMap.get(i - 1) : 0]);
            path.lineTo(XPoints[i], YPoints[0]);
            paint1.setPathEffect(effects);
            canvas.drawPath(path, paint1);//绘制 虚线
        } catch (Exception e){

        }
    }

    /**
     * The line runs mWidth to the right of (x, y) and is clipped at the view edge.
     */
    private void setLastPaintLine(Canvas canvas,int y,int x) {//绘制超出的虚线
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);//设置空心
        paint1.setColor(mDottedLineColor);
        paint1.setStrokeWidth(mStrokeWidth);
        // Intervals alternate on and off lengths in pixels (0 on, 10 off, 15 on, 5 off), starting
        // 1px into the pattern.
        PathEffect effects = new DashPathEffect(new float[]{0, 10, 15, 5}, 1);
        Path path = new Path();
        path.moveTo(x,  y);
        path.lineTo(x + mWidth, y);
        paint1.setPathEffect(effects);
        canvas.drawPath(path, paint1);//绘制 虚线
    }
    public void setItem(String[] xAxis) {
        // setData sizes mPointMap by this array's length, so call this first.
        this.mXAxis = xAxis;
    }

    public void setData(List<Double> money) {
        mMoney = money;
        HashMap<Integer, Integer> map = new HashMap<>();
        double max, percent;
        if(mMoney != null && mMoney.size() > 0){
            // Amounts are scaled against the largest one; a maximum of zero becomes 1 to avoid
            // dividing by zero.
            max = getMax(mMoney);
            if (max == 0) {
                max = 1;
            }
            for (int i = 0; i < mXAxis.length; i++) {
                try{
                    percent = mMoney.get(i) / max;
                    double m = (10 * percent);
                    // The chain gives tick 0 for m < 2, 1 for 2 ≤ m < 4, 2 for 4 ≤ m < 6, 3 for 6
                    // ≤ m < 8 and 4 for m ≥ 8; e.g. 90 of a 200 maximum is m = 4.5, tick 2.
                    if(0 >= m || m < 2){
                        map.put(i,0);
                    }else if(2 >= m || m < 4){
                        map.put(i,1);
                    }else if(4 >= m || m< 6){
                        map.put(i,2);
                    }else if(6 >= m || m < 8){
                        map.put(i,3);
                    }else if(8 <= m ){
                        map.put(i,4);
                    }
                } catch (Exception e){
                    // A missing or null amount gets i + 4, which onDraw treats as out of range for
                    // every i above 0; index 0 gets 4, a regular tick.
                    map.put(i,i+4);
                }
            }
        }else{
            for (int i = 0; i < mXAxis.length; i++) {
                map.put(i,i+4);
            }
        }

        mPointMap = map;
        invalidate();
    }

    //获取最大值的方法
    public static double getMax(List<Double> arr) {
        // Requires a non-empty list; setData calls it only after checking the size.
        double max = arr.get(0);          // 取出数组中的第一个值作为基准值
        for (int i = 1; i < arr.size(); i++) { // 循环的操作数组中的值
            if (arr.get(i) > max) {
                max = arr.get(i);
            }
        }
        return max;
    }

    public void setSelectMonth(int month) throws Exception {
        // Once set, the flag stays true; the highlight only shows if some label parses to this
        // number.
        mSelectMonth = month;
        mSelectIsMonth = true;
        invalidate();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel; e.g. 4dp at density 2.75
        // is 11.5, giving 11px.
        return (int) (dpValue * scale + 0.5f);
    }

}
