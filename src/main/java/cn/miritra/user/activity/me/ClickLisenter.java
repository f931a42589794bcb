/*
 * Click listener that keeps an integer id, given at construction, in a public field.
 */
package cn.miritra.user.activity.me;

import android.view.View;

public class ClickLisenter implements View.OnClickListener {

    public int id;

    public ClickLisenter(int id) {

        this.id = id;
    }

    @Override
    public void onClick(View v) {

    }

}
