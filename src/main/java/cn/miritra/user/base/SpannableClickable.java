package cn.miritra.user.base;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import cn.miritra.user.utils.UIUtils;

/**
 * A clickable span drawn in the given colour resource, without underline; subclasses give onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {
    private final int colorRes;

    public SpannableClickable(int colorRes) { this.colorRes = colorRes; }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(UIUtils.getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
