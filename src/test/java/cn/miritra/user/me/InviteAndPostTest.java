/*
 * Covers two screens of the "me" area: the referral QR code reached from the share-benefits list,
 * and writing a forum post with a cover and an inline image. The QR test reads the bitmap back and
 * decodes it with ZXing to compare its text with Keys.QR_URL plus the user's code. The post test
 * sends the same photo twice, once per picker target, chooses a category in a popup, sends the
 * post and checks the stored article row.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.fenli.AFaTieActivity;
import cn.miritra.user.activity.me.fenli.CFenLiZQrCodeActivity;
import cn.miritra.user.activity.me.fenli.CFenliDetailActivity;
import cn.miritra.user.application.Keys;

public class InviteAndPostTest extends MeTestBase {
    @Test
    public void inviteShowsTheUsersReferralQrCode() throws Exception {
        login();
        // MineShareBenefits is a nested activity class of CFenliDetailActivity, opened directly.
        CFenliDetailActivity.MineShareBenefits wallet = open(CFenliDetailActivity.MineShareBenefits.class);
        // The list is scrolled to its end so that the invite row is laid out and can be found.
        wallet.mListView.setSelection(wallet.mListView.getCount() - 1);   // scrolled down to the last row
        waitFor("the invite row", () -> find(wallet.mListView, "邀请得分利") != null);
        ((android.view.View) find(wallet.mListView, "邀请得分利").getParent()).performClick();
        Intent i = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CFenLiZQrCodeActivity.class.getName(), i.getComponent().getClassName());
        CFenLiZQrCodeActivity qr = open(CFenLiZQrCodeActivity.class, i);
        assertEquals("推荐码:U1CODE", ((TextView) qr.findViewById(R.id.id_tv_rcode)).getText().toString());
        assertNotNull(qr.qrImage);
        // A square, non-empty bitmap is needed before its pixels are read as a w by w grid below.
        assertTrue(qr.qrImage.getWidth() > 0 && qr.qrImage.getWidth() == qr.qrImage.getHeight());
        // the code holds the registration link with the user's referral code
        int w = qr.qrImage.getWidth();
        // Copies the bitmap's ARGB pixels into an array, wraps them as a luminance source,
        // binarizes with HybridBinarizer and decodes with QRCodeReader. The decoded text must be
        // QR_URL followed by the code U1CODE.
        int[] px = new int[w * w];
        qr.qrImage.getPixels(px, 0, w, 0, 0, w, w);
        com.google.zxing.BinaryBitmap bits = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, w, px)));
        assertEquals(Keys.QR_URL + "U1CODE", new com.google.zxing.qrcode.QRCodeReader().decode(bits).getText());
        // The bitmap is also what the image view shows.
        assertTrue(((ImageView) qr.findViewById(R.id.id_iv_qrcode)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void postWithCoverAndImageIsSaved() throws Exception {
        login();
        // Uploads of the cover and the content image go to the stub server.
        Keys.AliyunOssEndpoint = server.baseUrl();
        // as the community tab's "post" menu opens it
        AFaTieActivity a = open(AFaTieActivity.class, new Intent().putExtra(AFaTieActivity.A_faTieActivitycatId, "1").putExtra(AFaTieActivity.A_faTieActivityarticleType, "1"));
        // Waits for the two categories to load, since the category popup below picks from them.
        waitFor("the categories", () -> a.relationItems.size() == 2);
        a.ed_miaoshu.setText("机油更换心得");
        File photo = File.createTempFile("post", ".png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        a.imageTarget = 1;   // a tap on the cover grid's add tile
        // With imageTarget set to 1, this picker result becomes the cover, which is later saved as
        // thumbImg.
        a.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        tapText(a.getWindow().getDecorView(), "添加图片");   // an image into the content
        // The same photo delivered after the add-image tap goes into the post content.
        a.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        a.item_tv_select.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the picker's default choice selects 用车心得, which is stored as artCatId 12.
        tapText(pop.getContentView(), RuntimeEnvironment.getApplication().getString(R.string.pickers_confirm));
        assertEquals("用车心得", a.item_tv_select.getText().toString());
        // The send action lives in the title bar, and a successful send finishes the activity.
        tapText(a.mTitleView, "发送");
        waitToast("发帖成功");
        assertTrue(a.isFinishing());
        JsonObject post = server.state.find("articles", "title", "机油更换心得");
        assertEquals("12", post.get("artCatId").getAsString());
        String cover = post.get("thumbImg").getAsString();
        assertTrue(server.state.files.keySet() + " " + cover, server.state.files.keySet().stream().anyMatch(p -> p.endsWith(cover)));
        // The inline image in the content refers to the image host with the uploaded path.
        assertTrue(post.get("content").getAsString(), post.get("content").getAsString().contains("<img src=\"" + Keys.AliyunOssImageNetIp));
        assertTrue(post.get("summary").getAsString(), !post.get("summary").getAsString().contains("<"));   // the forum list shows text
    }
}
