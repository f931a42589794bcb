/*
 * Submits help-and-feedback with a type, a contact, a description and an uploaded image, then
 * follows it into the history tab and its detail page. Uploads are sent to the stub server by
 * pointing the OSS endpoint at it, so they land in server.state.files. The asserts compare the
 * stored feedback row, the uploaded bytes as fetched back through the image host, and the HTML of
 * the history detail page.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.me.MyHelpBackActivity;
import cn.miritra.user.activity.me.MyHelpBackActivityAFragment;
import cn.miritra.user.application.Keys;

public class FeedbackTest extends MeTestBase {
    @Test
    public void submitFeedbackWithTypeAndImage() throws Exception {
        login();
        // The endpoint is set before the screen opens, so the image upload goes to the stub server
        // rather than out of the test.
        Keys.AliyunOssEndpoint = server.baseUrl();
        // opened as the me tab's "help and feedback" row does (the ARouter route needs arouter-api's own tables registered)
        MyHelpBackActivity a = open(MyHelpBackActivity.class);
        // The fragment and its flow layout are created after the activity opens, so all three
        // fields are checked before the layout's three type tags are counted.
        waitFor("the feedback types", () -> a.fmt != null && a.fmt.id_tab_flowlayout != null && a.fmt.id_tab_flowlayout.getChildCount() == 3);
        MyHelpBackActivityAFragment f = a.fmt;
        // Committing with no type chosen shows the required-type toast and sends nothing.
        f.btn_addfoot.performClick();
        waitToast("反馈类型必选");
        // The second tag is chosen, and the stored feedback must carry the id of the second
        // feedbackTypes row.
        f.id_tab_flowlayout.getChildAt(1).performClick();
        f.ed_miaoshu.setText("加油卡充值后余额没有变化");
        // "abc" is neither a phone number nor an email, so the commit is refused until a phone
        // number is set.
        f.ed_tel.setText("abc");
        f.btn_addfoot.performClick();
        waitToast("请填写正确的电话或者邮箱");
        f.ed_tel.setText("13800000001");
        // a photo picked in the gallery comes back as its result
        File photo = File.createTempFile("feedback", ".png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The result goes to the activity, with request code 233 and the SELECTED_PHOTOS list as
        // the picker returns them.
        a.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        f.btn_addfoot.performClick();
        waitToast("反馈成功");
        JsonObject fb = server.state.rows("feedbacks").get(0);
        assertEquals("加油卡充值后余额没有变化", fb.get("content").getAsString());
        assertEquals(server.state.rows("feedbackTypes").get(1).get("id").getAsString(), fb.getAsJsonArray("types").get(0).getAsJsonObject().get("id").getAsString());
        String img = fb.getAsJsonArray("images").get(0).getAsJsonObject().get("imgPath").getAsString();
        // The stored file key ends with the image path saved in the feedback, so the upload and
        // the record agree.
        assertTrue(server.state.files.keySet() + " " + img, server.state.files.keySet().stream().anyMatch(p -> p.endsWith(img)));
        // A successful submit moves the pager to page 1, the history tab.
        assertEquals(1, a.mPager.getCurrentItem());   // on to the history tab
        // The file stored under "/" plus the path must match byte for byte what is fetched from
        // AliyunOssImageNetIp plus the path.
        assertArrayEquals(server.state.files.get("/" + img), fetch(Keys.AliyunOssImageNetIp + img));   // where the app shows an uploaded picture
        waitFor("the history", () -> a.fmtTwo.mAdapter.getCount() == 1);
        a.fmtTwo.mAdapter.getView(0, null, a.fmtTwo.mListView).performClick();
        WebActivity detail = open(WebActivity.class, shadowOf(a).getNextStartedActivity());
        // The detail page is fetched from the URL the WebView last loaded. It must render the
        // description in a paragraph and the image from the stub server's base URL.
        String html = page(shadowOf(detail.mWebView.getView()).getLastLoadedUrl());
        assertTrue(html, html.contains("<p>加油卡充值后余额没有变化</p>") && html.contains("<img src=\"" + server.baseUrl() + img));
    }
}
