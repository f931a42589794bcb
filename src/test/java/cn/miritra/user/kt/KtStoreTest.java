/*
 * Opens store 301's detail through CarStoreProvider and checks it against the server's store row.
 * It checks the store name, the service tabs, the first tab's service list, the info screen and
 * the address screen's choice of map apps. A second test delays the services reply so it arrives
 * after the detail, and expects the tabs to fill anyway.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldelia.comm.ft_carstore.CarStoreProvider;
import com.miritra.carstore.ui.detail.CarStoreDetailActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.miritra.carstore.R;
import com.miritra.carstore.ui.address.CarStoreAddressActivity;
import com.miritra.carstore.ui.info.CarStoreInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.State;

public class KtStoreTest extends KtTestBase {

    @Test
    public void storeDetailShowsTheStoreAndItsServices() {
        // The provider starts the screen from the application context; next() builds the activity
        // from the intent it started.
        CarStoreProvider.INSTANCE.startCarStoreDetailActivity(RuntimeEnvironment.getApplication(), "301");
        CarStoreDetailActivity detail = next();
        // The expected name is read from the server's store row, so the assertions follow the data
        // rather than a fixed string.
        String name = server.state.find("stores", "businessId", "301").getAsJsonObject("businessInfo").get("businessName").getAsString();
        waitFor("the store", () -> name.equals(detail.binding.tvName.getText().toString()));
        waitFor("the services", () -> detail.binding.tabLayout.getChildCount() > 0);
        assertTrue(texts(detail.binding.tabLayout).contains("保养"));
        waitFor("the first tab's services listed", () -> texts(detail.binding.recyclerView).contains("小保养"));

        tapText(detail.getWindow().getDecorView(), "门店信息");
        CarStoreInfoActivity info = next();
        assertEquals(name, info.binding.tvName.getText().toString());

        click(detail.binding.xtlNavigation);
        CarStoreAddressActivity address = next();
        // Despite its name, window is the address text view; its parent row is what opens the
        // chooser.
        View window = address.findViewById(R.id.tvAddress);
        assertEquals("建设大道101号", ((TextView) window).getText().toString());
        click((View) window.getParent());
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(texts(choices.getWindow().getDecorView()).contains("建设大道101号"));
        // Both map-app entries must be visible in the chooser, not merely present in its layout.
        assertTrue(choices.findViewById(R.id.tv_baidu).isShown() && choices.findViewById(R.id.tv_gaode).isShown());
    }

    /** The store's detail answers first: closing its loading dialog leaves the services request running. */
    @Test
    public void servicesAnsweredAfterTheDetailAreShown() {
        // The replaced handler answers with a single service, 保养, which is the tab text the test
        // waits for.
        server.on("/capi/business/services/find/services/byBusiness.json", r -> {
            r.st().wait(1500);   // a slower reply, after the store's detail
            return List.of(State.obj("serviceId", "1", "serviceName", "保养"));
        });
        CarStoreProvider.INSTANCE.startCarStoreDetailActivity(RuntimeEnvironment.getApplication(), "301");
        CarStoreDetailActivity detail = next();
        waitFor("the services", () -> texts(detail.binding.tabLayout).contains("保养"));
    }
}
