// Stands in for BadgeView (q.rorbin.badgeview), not served here: a red round label over the target's
// top-right corner. bindTarget puts the target and the badge in a FrameLayout where the target was.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        setVisibility(GONE);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        // A negative number is shown as its digits here, such as "-1", where BadgeView shows a
        // plain dot with no number.
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
        holder.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(holder, index, params);
        return this;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
