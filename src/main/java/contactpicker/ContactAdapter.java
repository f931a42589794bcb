/*
 * Binds contacts to list rows, hiding the avatar and showing a letter header on the first row and
 * wherever a row's first character differs from the row above. It also maps positions to sections
 * and back by first character, so a fast-scroll index can jump to a matching row. Tapping a row
 * posts the contact on the default EventBus, saves its name through SPUtils under
 * Keys.chooseUsedCity and finishes the hosting activity.
 */
package contactpicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends QuickAdapter<Contact> implements SectionIndexer {
	public ArrayList<Contact> datas;

	public ContactAdapter(Context context, int layoutResId,
			List<Contact> data) {
		super(context, layoutResId, data);
		// The cast throws ClassCastException unless the caller passes an ArrayList.
		datas = (ArrayList<Contact>) data;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section number is the character's code itself, so a contact starting with 'B' gets
		// section 66.
		return datas.get(position).getFirstChar();
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan returning the first row whose first character equals the section, or -1 when
		// none does.
		for (int i = 0; i < getCount(); i++) {
			if (datas.get(i).getFirstChar() == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void convert(BaseAdapterHelper helper, final Contact item) {
		final int position = helper.getPosition();
		helper.setText(R.id.contact_title, item.getName());
		ImageView contact_head = helper.getView(R.id.contact_head);
		contact_head.setVisibility(View.GONE);

		TextView contact_catalog = helper.getView(R.id.contact_catalog);
		TextView contact_line = helper.getView(R.id.contact_line);
		// The first row always gets a header; a non-letter first character shows "#" here, while
		// later rows show the raw character.
		if (position == 0) {
			if (Character.isLetter(item.getFirstChar())) {
				contact_catalog.setVisibility(View.VISIBLE);
				contact_catalog.setText(item.getFirstChar() + "");
				contact_line.setVisibility(View.VISIBLE);
			} else {
				contact_catalog.setVisibility(View.VISIBLE);
				contact_catalog.setText("#");
				contact_line.setVisibility(View.VISIBLE);
			}
		} else {
			// Show the section header only where the first letter changes
			Contact pontact = datas.get(position - 1);
			if (item.getFirstChar() != pontact.getFirstChar()) {
				contact_catalog.setVisibility(View.VISIBLE);
				contact_catalog.setText(item.getFirstChar() + "");
				contact_line.setVisibility(View.VISIBLE);
			} else {
				contact_catalog.setVisibility(View.GONE);
				contact_line.setVisibility(View.GONE);
			}
		}
		// The handler casts context to Activity, so the adapter must be built with an Activity
		// context.
		helper.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(item);
				LG.print("cityCode==" + item.cityCode + "name="+item.getName());
				SPUtils.putString(Keys.chooseUsedCity, item.getName());
				((Activity) context).finish();
			}
		});
	}

	@Override
	public Object[] getSections() {
		// Returning null supplies no section labels to the indexer.
		return null;
	}
}
