/*
 * Matches this module's layout resource ids to their generated binding classes for the data
 * binding runtime. getDataBinder turns a resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId goes the other way, from tag
 * to resource id. convertBrIdToString names the variable ids that BR defines, and
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package com.miritra.welcome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** This module's layouts and their bindings, found by the root tag "layout/<name>_0". */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  public static final int LAYOUT_ACTIVITYWELCOMEFRAGMENTCARSTORE = 1;

  public static final int LAYOUT_ACTIVITYWELCOMEFRAGMENTCATEGORY = 2;

  public static final int LAYOUT_ACTIVITYWELCOMEFRAGMENTHOME = 3;

  public static final int LAYOUT_ACTIVITYWELCOMEFRAGMENTME = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_fragment_car_store, LAYOUT_ACTIVITYWELCOMEFRAGMENTCARSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_fragment_category, LAYOUT_ACTIVITYWELCOMEFRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_fragment_home, LAYOUT_ACTIVITYWELCOMEFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_fragment_me, LAYOUT_ACTIVITYWELCOMEFRAGMENTME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module is not in the lookup, gives 0, skips the switch and ends
    // in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root carries no tag cannot be bound, so this throws instead of
      // returning null, which would wrongly say the layout belongs elsewhere.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYWELCOMEFRAGMENTCARSTORE: {
          // Only this exact string matches; any other tag on a listed layout throws below.
          if ("layout/activity_welcome_fragment_car_store_0".equals(tag)) {
            return new com.miritra.welcome.databinding.ActivityWelcomeFragmentCarStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_fragment_car_store is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWELCOMEFRAGMENTCATEGORY: {
          if ("layout/activity_welcome_fragment_category_0".equals(tag)) {
            return new com.miritra.welcome.databinding.ActivityWelcomeFragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_fragment_category is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWELCOMEFRAGMENTHOME: {
          if ("layout/activity_welcome_fragment_home_0".equals(tag)) {
            return new com.miritra.welcome.databinding.ActivityWelcomeFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWELCOMEFRAGMENTME: {
          if ("layout/activity_welcome_fragment_me_0".equals(tag)) {
            return new com.miritra.welcome.databinding.ActivityWelcomeFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_fragment_me is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so no binding is built here from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not listed gives 0, just as a null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 to 3 must stay equal to the BR constants; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldelia.base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and each maps to its
     * layout resource.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_welcome_fragment_car_store_0", R.layout.activity_welcome_fragment_car_store);
      sKeys.put("layout/activity_welcome_fragment_category_0", R.layout.activity_welcome_fragment_category);
      sKeys.put("layout/activity_welcome_fragment_home_0", R.layout.activity_welcome_fragment_home);
      sKeys.put("layout/activity_welcome_fragment_me_0", R.layout.activity_welcome_fragment_me);
    }
  }
}
