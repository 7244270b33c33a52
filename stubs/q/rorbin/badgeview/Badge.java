package q.rorbin.badgeview;

/**
 * Stand-in for the BadgeView library (q.rorbin.badgeview): the settings of a number badge, each
 * returning the badge so calls can be chained.
 */
public interface Badge {

    /** true shows the number as it is; false shows numbers over 99 as "99+". */
    Badge setExactMode(boolean isExact);

    /** Which corner of the target the badge sits in (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    /** The text size, in sp when isSpValue, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
