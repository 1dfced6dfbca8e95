// Stands in for BadgeView (q.rorbin.badgeview), not served here: a number badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Shows n over the target; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    Badge bindTarget(View targetView);
}
