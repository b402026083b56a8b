// Stand-in for the AndroidCharts library's LineView: a line chart drawn on a Canvas from data series and bottom labels.
package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LineView extends View {
    // setShowPopup 的取值：数值气泡显示在哪些点上
    public static final int SHOW_POPUPS_NONE = 0;
    public static final int SHOW_POPUPS_ALL = 1;
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_TOUCHED = 3;

    private static final int GRID_ROWS = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");

    private ArrayList<String> bottomTextList = new ArrayList<>();
    private final ArrayList<ArrayList<Float>> dataLists = new ArrayList<>();
    private int[] colorArray = {Color.parseColor("#FF8C00")};
    private boolean drawDotLine;
    private int showPopup = SHOW_POPUPS_NONE;
    private int bottomTextColor = Color.GRAY;
    private int touchedIndex = -1;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        gridPaint.setStrokeWidth(1);
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        popupPaint.setTextSize(sp(11));
        popupPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList == null ? new ArrayList<>() : bottomTextList;
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        this.dataLists.clear();
        if (dataLists != null) {
            for (ArrayList<Integer> list : dataLists) {
                ArrayList<Float> floats = new ArrayList<>();
                for (Integer value : list) {
                    floats.add(value == null ? 0f : value.floatValue());
                }
                this.dataLists.add(floats);
            }
        }
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setFloatDataList(ArrayList<ArrayList<Float>> dataLists) {
        this.dataLists.clear();
        if (dataLists != null) {
            for (ArrayList<Float> list : dataLists) {
                this.dataLists.add(new ArrayList<>(list));
            }
        }
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 是否在每个横坐标处画竖直虚线
     */
    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
        invalidate();
    }

    public void setBottomTextColor(int color) {
        this.bottomTextColor = color;
        invalidate();
    }

    private int pointCount() {
        int count = bottomTextList.size();
        for (ArrayList<Float> list : dataLists) {
            count = Math.max(count, list.size());
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度不受限（如放在 HorizontalScrollView 中）时每个点占 40dp
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (pointCount() * dp(40) + dp(48))
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) dp(220);
        setMeasuredDimension(width, height);
    }

    private float maxValue() {
        float max = 0;
        for (ArrayList<Float> list : dataLists) {
            for (Float value : list) {
                if (value != null && value > max) {
                    max = value;
                }
            }
        }
        return max <= 0 ? 1 : max * 1.1f;
    }

    private float xOf(int index, int count, float left, float right) {
        return count <= 1 ? (left + right) / 2 : left + (right - left) * index / (count - 1);
    }

    /**
     * Points are drawn at their final places on every frame, whereas the library's LineView moves
     * its dots toward new data over several frames.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pointCount();
        float left = dp(40);
        float right = getWidth() - dp(16);
        float top = dp(28);
        float bottom = getHeight() - dp(28);
        float max = maxValue();
        int gridColor = (bottomTextColor & 0x00FFFFFF) | 0x40000000;

        // 横向网格和左侧刻度
        gridPaint.setColor(gridColor);
        gridPaint.setPathEffect(null);
        textPaint.setColor(bottomTextColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= GRID_ROWS; i++) {
            float y = bottom - (bottom - top) * i / GRID_ROWS;
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(valueFormat.format(max * i / GRID_ROWS), left - dp(4), y + sp(4), textPaint);
        }
        if (count == 0) {
            return;
        }

        // 底部文字，太挤时隔几个画一个
        textPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String text : bottomTextList) {
            widest = Math.max(widest, textPaint.measureText(text == null ? "" : text));
        }
        float spacing = count <= 1 ? right - left : (right - left) / (count - 1);
        int step = Math.max(1, (int) Math.ceil((widest + dp(6)) / spacing));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dp(3), dp(3)}, 0));
        for (int i = 0; i < count; i++) {
            float x = xOf(i, count, left, right);
            if (drawDotLine) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            if (i % step == 0 && i < bottomTextList.size() && bottomTextList.get(i) != null) {
                canvas.drawText(bottomTextList.get(i), x, bottom + dp(18), textPaint);
            }
        }

        for (int s = 0; s < dataLists.size(); s++) {
            ArrayList<Float> list = dataLists.get(s);
            int color = colorArray == null || colorArray.length == 0 ? Color.GRAY : colorArray[s % colorArray.length];
            linePaint.setColor(color);
            linePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            for (int i = 0; i < list.size(); i++) {
                float x = xOf(i, count, left, right);
                float y = yOf(list.get(i), max, top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            int maxIndex = -1;
            int minIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                canvas.drawCircle(xOf(i, count, left, right), yOf(list.get(i), max, top, bottom), dp(3), linePaint);
                if (maxIndex < 0 || value(list, i) > value(list, maxIndex)) {
                    maxIndex = i;
                }
                if (minIndex < 0 || value(list, i) < value(list, minIndex)) {
                    minIndex = i;
                }
            }
            for (int i = 0; i < list.size(); i++) {
                boolean show = showPopup == SHOW_POPUPS_ALL
                        || (showPopup == SHOW_POPUPS_MAXMIN_ONLY && (i == maxIndex || i == minIndex))
                        || (showPopup == SHOW_POPUPS_TOUCHED && i == touchedIndex);
                if (show) {
                    drawPopup(canvas, valueFormat.format(value(list, i)), xOf(i, count, left, right),
                            yOf(list.get(i), max, top, bottom), color);
                }
            }
        }
    }

    private float value(ArrayList<Float> list, int i) {
        Float value = list.get(i);
        return value == null ? 0 : value;
    }

    private float yOf(Float value, float max, float top, float bottom) {
        float v = value == null ? 0 : value;
        return bottom - (bottom - top) * v / max;
    }

    private void drawPopup(Canvas canvas, String text, float x, float y, int color) {
        float w = popupPaint.measureText(text) + dp(10);
        float h = sp(11) + dp(8);
        rect.set(x - w / 2, y - dp(6) - h, x + w / 2, y - dp(6));
        popupPaint.setColor(color);
        canvas.drawRoundRect(rect, dp(3), dp(3), popupPaint);
        popupPaint.setColor(Color.WHITE);
        canvas.drawText(text, x, rect.bottom - dp(4) - popupPaint.descent() / 2, popupPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showPopup != SHOW_POPUPS_TOUCHED || pointCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 找离手指最近的点
            int count = pointCount();
            float left = dp(40);
            float right = getWidth() - dp(16);
            int nearest = 0;
            for (int i = 1; i < count; i++) {
                if (Math.abs(xOf(i, count, left, right) - event.getX())
                        < Math.abs(xOf(nearest, count, left, right) - event.getX())) {
                    nearest = i;
                }
            }
            if (nearest != touchedIndex) {
                touchedIndex = nearest;
                invalidate();
            }
        }
        return true;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
