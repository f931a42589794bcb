/*
 * Drives the road rescue flow. A target of type "600" is turned into an intent, and the list
 * screen opens under that target's title. A row's call button raises a confirming dialog. Tapping
 * a company opens its service detail, whose own call button raises a dialog with its number. Each
 * dialog check reads the latest dialog's decor view, so it holds only right after the tap that
 * opened that dialog.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.activity.road.RoadRescueAct;
import cn.miritra.user.activity.road.RoadServerDelAct;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.utils.TargetInfoUtils;

public class RoadRescueTest extends CarTestBase {

    @Test
    public void rescueListOpensServiceDetailAndCallDialog() {
        IndexTopicItems target = new IndexTopicItems();
        target.targetType = "600";
        target.title = "道路救援";
        Intent intent = new Intent();
        // TargetInfoUtils fills the intent from the target's type and title, and the list screen
        // opens from that intent alone.
        TargetInfoUtils.getIntent(intent, target, RuntimeEnvironment.getApplication());
        RoadRescueAct list = open(RoadRescueAct.class, intent);
        assertEquals("道路救援", list.setActTitle());
        waitText(list, "平安保险");
        assertTrue(screen(list).contains("拨打95511转5转2"));
        View first = list.mListView.getChildAt(0);
        assertTrue(texts(first).contains("平安保险"));
        tapText(first, "电话");   // the row's call button asks before dialling its number
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拨打95511转5转2？"));
        tapText(list.mListView, "太平洋保险");
        RoadServerDelAct detail = next(list, RoadServerDelAct.class);
        waitText(detail, "非事故拖车100公里；事故拖车50公里");
        assertTrue(screen(detail).contains("9座及以下非营业客车，保单有限期内客户"));
        tapText(detail.getWindow().getDecorView(), "拨打95500");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拨打95500？"));
    }
}
