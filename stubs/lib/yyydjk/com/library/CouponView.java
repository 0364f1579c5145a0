// Stand-in for CouponView (yyydjk.com.library): a coupon-shaped card holding its children in a
// row; here without the scalloped edges.
package yyydjk.com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponView extends LinearLayout {

    /**
     * The AttributeSet goes only to LinearLayout; the library's CouponView reads its own edge
     * attributes from it.
     */
    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
