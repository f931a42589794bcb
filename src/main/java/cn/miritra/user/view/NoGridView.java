/*
 * GridView that consumes every ACTION_MOVE in dispatchTouchEvent, so drags never reach the grid
 * and it cannot be scrolled by finger. Down, up and other events pass through as usual, so taps on
 * items still work.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoGridView extends GridView {

	public NoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoGridView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
