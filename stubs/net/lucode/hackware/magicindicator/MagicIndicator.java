// Stand-in for MagicIndicator's MagicIndicator: a horizontal strip that holds the tab views xg.db puts into it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab views are added straight into a horizontal LinearLayout here, unlike the library's
 * MagicIndicator, which is a FrameLayout that shows a navigator set through setNavigator.
 */
public class MagicIndicator extends LinearLayout {
	public MagicIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
