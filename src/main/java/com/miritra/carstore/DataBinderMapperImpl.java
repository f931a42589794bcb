/*
 * Resolves layout resource ids and view tags to concrete binding classes for this module's two
 * data-bound layouts. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number, then the root view's tag is checked before the matching BindingImpl is built.
 * getLayoutId goes the other way, from a tag string back to a layout id, and convertBrIdToString
 * turns variable ids into names. collectDependencies returns the mappers of other modules so their
 * layouts can be resolved too.
 */
package com.miritra.carstore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miritra.carstore.databinding.ActivityCarStoreDetailBindingImpl;
import com.miritra.carstore.databinding.ActivityCarStoreInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYCARSTOREDETAIL = 1;

  public static final int LAYOUT_ACTIVITYCARSTOREINFO = 2;

  /**
   * Maps R.layout ids to the local constants; both constants are above zero because
   * SparseIntArray.get yields 0 for an id not put here, so 0 means the layout is not one of this
   * module's.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_store_detail, LAYOUT_ACTIVITYCARSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_store_info, LAYOUT_ACTIVITYCARSTOREINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result means no binding here owns the layout, and the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARSTOREDETAIL: {
          // Only the exact tag string for this layout is accepted; any other tag throws instead of
          // building a binding of the wrong class.
          if ("layout/activity_car_store_detail_0".equals(tag)) {
            return new ActivityCarStoreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARSTOREINFO: {
          if ("layout/activity_car_store_info_0".equals(tag)) {
            return new ActivityCarStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_store_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup; with views present, the switch below
    // has no case, so after the tag check this also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value the lookups above use for an unknown
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put in InnerBrLookup, so only ids 0 and 1 get a
    // name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldelia.base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_car_store_detail_0", com.miritra.carstore.R.layout.activity_car_store_detail);
      sKeys.put("layout/activity_car_store_info_0", com.miritra.carstore.R.layout.activity_car_store_info);
    }
  }
}
