/*
 * Tests the delivery-address list and the add and edit screen for user 1001 against the addresses
 * table in server.state. Screens are opened from the intents the list starts, forms are checked
 * for required fields in order, and each change is checked on the server row and then in the list
 * once it reloads.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.AddressAdd;
import cn.miritra.user.activity.me.MyAddress;

public class AddressTest extends MeTestBase {
    @Test
    public void addAddressWithAreaPicker() {
        login();
        MyAddress list = open(MyAddress.class);
        // User 1001 starts with one address, 501, so the list must show one row.
        waitFor("the seeded address", () -> list.lv != null && list.lv.getChildCount() == 1);
        list.findViewById(R.id.btn_add).performClick();
        // The add screen is built from the intent the add button started.
        AddressAdd add = open(AddressAdd.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.btn_save).performClick();
        waitToast("请输入收货人姓名");
        add.et_name.setText("李四");
        add.et_phone.setText("13700000002");
        add.et_address.setText("中北路8号");
        add.findViewById(R.id.btn_save).performClick();
        // Name, phone and street are filled, so the next missing field is the area.
        waitToast("请选择所在地区");
        add.findViewById(R.id.rl_city).performClick();
        waitFor("the area picker", () -> add.picker != null && add.picker.isShowing());
        // Confirming the picker without scrolling keeps its initial choice, the area checked next.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("湖北省武汉市江汉区", add.tv_city.getText().toString());
        add.findViewById(R.id.btn_save).performClick();
        waitToast("添加成功");
        List<JsonObject> rows = server.state.where("addresses", "userId", "1001");
        assertEquals(2, rows.size());
        // The new row comes second; its fullAddress is the area text followed by the street.
        assertEquals("湖北省武汉市江汉区中北路8号", rows.get(1).get("fullAddress").getAsString());
        waitFor("the new row", () -> list.lv.getChildCount() == 2);
    }

    @Test
    public void editSetDefaultAndDelete() {
        login();
        // A second address with isDefault 2 is added so there is a non-default row to promote.
        server.state.add("addresses", stubs.server.State.obj("addressId", "502", "userId", "1001", "userName", "王五", "userPhone", "13700000003", "sex", "先生",
                "isDefault", 2, "areaId", "110105", "address", "建国路1号", "area_full_path", "北京市北京城区朝阳区", "fullPath", "北京市北京城区朝阳区"));
        MyAddress list = open(MyAddress.class);
        waitFor("two rows", () -> list.lv != null && list.lv.getChildCount() == 2);
        // the default address comes first; the second row is made the default
        list.lv.getChildAt(1).findViewById(R.id.ll_default).performClick();
        waitToast("设置成功");
        assertEquals("1", server.state.find("addresses", "addressId", "502").get("isDefault").getAsString());
        // Setting a new default clears the old one: 502 becomes 1 and 501 becomes 2.
        assertEquals("2", server.state.find("addresses", "addressId", "501").get("isDefault").getAsString());

        list.lv.getChildAt(1).findViewById(R.id.tv_change).performClick();
        AddressAdd edit = open(AddressAdd.class, shadowOf(list).getNextStartedActivity());
        assertEquals("王五", edit.et_name.getText().toString());
        edit.et_address.setText("建国路2号");
        edit.findViewById(R.id.btn_save).performClick();
        waitToast("修改成功");
        assertEquals("建国路2号", server.state.find("addresses", "addressId", "502").get("address").getAsString());
        assertEquals("先生", server.state.find("addresses", "addressId", "502").get("sex").getAsString());   // as the next edit reads it

        // After the reload the new default, 502, is the first row, so row 1 is now address 501,
        // which is deleted.
        waitFor("the reloaded rows, default first", () -> list.lv.getChildCount() == 2 && texts(list.lv).get(0).equals("王五"));
        list.lv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Deletion waits for the confirm dialog.
        confirmDialog();
        waitFor("one row left", () -> list.lv != null && list.lv.getChildCount() == 1);
        assertNull(server.state.find("addresses", "addressId", "501"));
    }
}
