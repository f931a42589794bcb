/*
 * Comments on a received goods order from the order list, then checks the stored comment, the
 * order's status and how the goods page splits comments by score. received() logs in, seeds an
 * order for goods 105 with status 90 and opens the order list at position 4. openPraise follows
 * that list's "立即评价" button into PraiseActivity. The main test then reloads the list and opens the
 * goods page, where tab() finds the comment pages by their position.
 */
package cn.miritra.user.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.State.num;
import static stubs.server.State.str;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.GoodsRetrunViewPFragment;
import cn.miritra.user.activity.me.aftersale.PraiseActivity;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.shop.ShopTestBase;

/** A goods comment from my orders' 待评价 tab: stars, text and a photo; it is listed on the goods' comments. */
@Config(qualifiers = "w360dp-h4000dp")
public class CommentTest extends ShopTestBase {

    /**
     * Taps "立即评价", checks that the started intent targets PraiseActivity, builds the screen from
     * that same intent so its extras arrive, and waits for the content field to exist.
     */
    private PraiseActivity openPraise(GoodsOrderActivity list) {
        View root = list.getWindow().getDecorView();
        waitFor("the order to comment", () -> texts(root).contains("立即评价"));
        tap(withText(root, "立即评价"));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(PraiseActivity.class.getName(), it.getComponent().getClassName());
        PraiseActivity p = shown(Robolectric.buildActivity(PraiseActivity.class, it));
        waitFor("the comment form", () -> p.mEtContent != null);
        return p;
    }

    /** The goods page's comment tab at a position (0 好评, 1 中评), once made (a page of the comment fragment's own manager). */
    private static GoodsRetrunViewPFragment tab(GoodDetailActivity a, int position) {
        // The comment pages sit in each top-level fragment's child manager, so both levels are
        // searched; null means that tab has not been made yet.
        for (androidx.fragment.app.Fragment p : a.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment f : p.getChildFragmentManager().getFragments())
                if (f instanceof GoodsRetrunViewPFragment && ((GoodsRetrunViewPFragment) f).mPosition == position) return (GoodsRetrunViewPFragment) f;
        return null;
    }

    private GoodsOrderActivity received() {
        login();
        JsonObject order = createOrder("105", "1051", 1);
        // Status 90 is set on the returned row after creation, so the list loaded next sees the
        // order as received.
        order.addProperty("status", 90);   // received, waiting for a comment
        // Position 4 opens the list on the tab holding orders that still need a comment.
        return shown(Robolectric.buildActivity(GoodsOrderActivity.class, new Intent().putExtra(GoodsOrderActivity.POSITION, 4)));
    }

    @Test
    public void commentWithStarsAndPhotoFromMyOrders() throws Exception {
        GoodsOrderActivity list = received();
        PraiseActivity p = openPraise(list);
        // The fourth star gives the score of 4 asserted below.
        p.mStartLayout.mIvStart4.performClick();
        p.mEtContent.setText("座垫很舒服，做工不错");
        // An 8×8 PNG in a temp file serves as the picked photo, so the upload has real bytes.
        File photo = File.createTempFile("comment", ".png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The photo picker's reply is fed in directly, with request code 233 and the path list
        // under "SELECTED_PHOTOS".
        p.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // btn_login is the submit button on this screen.
        tap(p.findViewById(cn.miritra.user.R.id.btn_login));
        waitFor("the comment", () -> p.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JsonObject c = server.state.rows("goodsComments").get(0);
        assertEquals("105", str(c, "goodsId"));
        assertEquals(4, (int) num(c, "score"));
        assertEquals("座垫很舒服，做工不错", str(c, "content"));
        String img = str(c.getAsJsonArray("images").get(0).getAsJsonObject(), "sourcePath");
        // The image's sourcePath must end with the key of an uploaded file, tying the comment to
        // the upload.
        assertTrue(img, server.state.files.keySet().stream().anyMatch(img::endsWith));
        assertEquals(100, (int) num(server.state.rows("orders").get(0), "status"));   // all its goods commented

        // back on my orders the 待评价 list reloads without it
        shadowOf(list).receiveResult(p.getIntent(), 99, null);
        View root = list.getWindow().getDecorView();
        waitFor("nothing left to comment", () -> texts(root).contains("暂无相关订单"));

        // on the goods' page it is under 好评 with its purchase date, another user's 3 stars only under 中评
        server.state.add("goodsComments", stubs.server.State.obj("commentId", "9", "goodsId", "105", "userId", "1002", "content", "一般般", "score", 3,
                "images", new com.google.gson.JsonArray(), "createTime", System.currentTimeMillis()));
        GoodDetailActivity goods = openTarget(GoodDetailActivity.class, "1", "105");
        // Page 2 of the goods pager holds the comments.
        goods.mPager.setCurrentItem(2);
        waitFor("the comments by tab", () -> texts(tab(goods, 0).mView).contains("座垫很舒服，做工不错") && texts(tab(goods, 1).mView).contains("一般般"));
        // The purchase date shown is the order's createTime string as stored.
        assertTrue(texts(tab(goods, 0).mView).contains("购买日期：" + str(server.state.rows("orders").get(0), "createTime")));
        assertFalse(texts(tab(goods, 0).mView).contains("一般般"));
        assertFalse(texts(tab(goods, 1).mView).contains("座垫很舒服，做工不错"));
    }

    @Test
    public void emptyTextSendsNothing() {
        // No wait follows the tap: the toast is checked at once, and no comment row exists.
        PraiseActivity p = openPraise(received());
        tap(p.findViewById(cn.miritra.user.R.id.btn_login));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.rows("goodsComments").isEmpty());
    }
}
