/*
 * Maps this module's layout resource ids to their binding classes for the data binding runtime,
 * and maps root tags back to layout ids. getDataBinder turns an app-wide layout id into a local id
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it builds the binding.
 * getLayoutId and convertBrIdToString read the two nested static tables. collectDependencies
 * returns the mappers of the modules this one builds on, so their layouts and variable ids resolve
 * as well.
 */
package com.aldelia.ft.login;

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
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout this mapper does not own. A new layout needs the next free number, an
   * entry in each lookup table and a case in the switch.
   */
  public static final int LAYOUT_ACTIVITYLOGIN2 = 1;

  public static final int LAYOUT_ACTIVITYLOGINBINDPHONE = 2;

  public static final int LAYOUT_ACTIVITYLOGINFINDPASS = 3;

  public static final int LAYOUT_ACTIVITYLOGINREFERRALCODE = 4;

  public static final int LAYOUT_ACTIVITYLOGINREGISTER = 5;

  public static final int LAYOUT_ACTIVITYLOGINSETTING = 6;

  public static final int LAYOUT_ACTIVITYLOGINUSERINFO = 7;

  public static final int LAYOUT_FRAGMENTLOGINACCOUNT2 = 8;

  public static final int LAYOUT_FRAGMENTLOGINPHONE = 9;

  /**
   * Keyed by the app-wide R.layout id, with the local ids above as values, and sized for its nine
   * entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login2, LAYOUT_ACTIVITYLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind_phone, LAYOUT_ACTIVITYLOGINBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_find_pass, LAYOUT_ACTIVITYLOGINFINDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_referral_code, LAYOUT_ACTIVITYLOGINREFERRALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_setting, LAYOUT_ACTIVITYLOGINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_userinfo, LAYOUT_ACTIVITYLOGINUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_account2, LAYOUT_FRAGMENTLOGINACCOUNT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
  }

  /**
   * Resolves a view with a single root to its binding. For example, R.layout.activity_login2 maps
   * to 1, the root tag must then equal "layout/activity_login2_0", and an
   * ActivityLogin2BindingImpl is built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module maps to 0 here, so it skips the checks and reaches the null
    // return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a binding, so this throws instead of returning
      // null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYLOGIN2: {
          // Any tag other than this exact string throws the IllegalArgumentException below, even
          // when it names the same layout.
          if ("layout/activity_login2_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLogin2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINBINDPHONE: {
          if ("layout/activity_login_bind_phone_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_bind_phone is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINFINDPASS: {
          if ("layout/activity_login_find_pass_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginFindPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_find_pass is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINREFERRALCODE: {
          if ("layout/activity_login_referral_code_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginReferralCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_referral_code is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINREGISTER: {
          if ("layout/activity_login_register_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINSETTING: {
          if ("layout/activity_login_setting_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_setting is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGINUSERINFO: {
          if ("layout/activity_login_userinfo_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.ActivityLoginUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_userinfo is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGINACCOUNT2: {
          if ("layout/fragment_login_account2_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.FragmentLoginAccount2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_account2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new com.aldelia.ft.login.databinding.FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This form always returns null, so a layout bound from several root views gets no binding from
   * this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * This is the reverse of getDataBinder's lookup: a root tag such as
   * "layout/fragment_login_phone_0" gives R.layout.fragment_login_phone, and a null or unlisted
   * tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops the unboxing of a missing entry from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id outside 0 to 3, so an unknown variable id gives a null
   * name, while 2 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call builds a fresh list with the mappers of the two modules this one depends on, so
   * layouts and variable ids declared there also resolve through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldelia.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids to names. Each key must equal the matching constant in BR, or names would be
   * reported against the wrong variables.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Maps root tags to layout ids. Each tag must be the same string that getDataBinder compares
   * against, or getLayoutId and getDataBinder would disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_login2_0", R.layout.activity_login2);
      sKeys.put("layout/activity_login_bind_phone_0", R.layout.activity_login_bind_phone);
      sKeys.put("layout/activity_login_find_pass_0", R.layout.activity_login_find_pass);
      sKeys.put("layout/activity_login_referral_code_0", R.layout.activity_login_referral_code);
      sKeys.put("layout/activity_login_register_0", R.layout.activity_login_register);
      sKeys.put("layout/activity_login_setting_0", R.layout.activity_login_setting);
      sKeys.put("layout/activity_login_userinfo_0", R.layout.activity_login_userinfo);
      sKeys.put("layout/fragment_login_account2_0", R.layout.fragment_login_account2);
      sKeys.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
    }
  }
}
