// Stand-in for BadgeView's Badge: a number badge bound to a view, set up by chained calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View target);

    /**
     * 0 时隐藏
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    /**
     * 徽标在目标上的位置，如 Gravity.START | Gravity.TOP
     */
    Badge setBadgeGravity(int gravity);

    /**
     * 从所靠的边向内的偏移，isDpValue 为 true 时单位是 dp
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
