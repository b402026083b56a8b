// Stand-in for BadgeView's QBadgeView: draws a number badge over the target view, in the overlay of the target's parent.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private View target;
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * 覆盖在父布局的 overlay 上，不改动布局，也不挡住目标的点击
     */
    @Override
    public Badge bindTarget(View target) {
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    private void place() {
        View parent = (View) target.getParent();
        layout(0, 0, parent.getWidth(), parent.getHeight());
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        this.badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || badgeNumber == 0 || target.getVisibility() != VISIBLE) {
            return;
        }
        String text = String.valueOf(badgeNumber);
        float pad = 3 * density;
        float height = textPaint.descent() - textPaint.ascent() + pad;
        float width = Math.max(height, textPaint.measureText(text) + 2 * pad);
        float left;
        float top;
        switch (Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = target.getLeft() + offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (target.getLeft() + target.getRight() - width) / 2 + offsetX;
                break;
            default:
                left = target.getRight() - offsetX - width;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = target.getBottom() - offsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (target.getTop() + target.getBottom() - height) / 2 + offsetY;
                break;
            default:
                top = target.getTop() + offsetY;
                break;
        }
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
