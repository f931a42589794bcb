/*
 * A click listener that keeps an integer id from its constructor and switches on it in onClick.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

public class ClickLisenter implements View.OnClickListener {

	private int id;

	public ClickLisenter(int id) {
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		switch (id) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		}
	}



}
