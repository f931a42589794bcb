package com.miritra.carstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.miritra.carstore.BR;
import com.miritra.carstore.R;
import com.miritra.carstore.generated.callback.OnClickListener;
import com.miritra.carstore.ui.info.CarStoreInfoActivity;

/**
 * Binds activity_car_store_info: root tag "layout/activity_car_store_info_0", xtlNavigation
 * "binding_1" (navigation) and ivCall "binding_2" (call); the other views by id.
 */
public class ActivityCarStoreInfoBindingImpl extends ActivityCarStoreInfoBinding implements OnClickListener.Listener {
  @Nullable
  public static final IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.tvSaleCount, 5);
    sViewsWithIds.put(R.id.ratingBar, 6);
    sViewsWithIds.put(R.id.tvScore, 7);
    sViewsWithIds.put(R.id.xtlTime, 8);
    sViewsWithIds.put(R.id.tvDesc, 9);
  }

  @NonNull
  public final View mboundView0;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback2;
  public long mDirtyFlags = -1L;

  public ActivityCarStoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityCarStoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3], (android.widget.RatingBar) bindings[6],
        (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7],
        (cn.miritra.views.XTextLayout) bindings[1], (cn.miritra.views.XTextLayout) bindings[8]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.xtlNavigation.setTag(null);
    this.ivCall.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.click == variableId) {
      setClick((CarStoreInfoActivity.CarStoreInfoClick) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClick(@Nullable CarStoreInfoActivity.CarStoreInfoClick click) {
    this.mClick = click;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.xtlNavigation.setOnClickListener(mCallback1);
      this.ivCall.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    CarStoreInfoActivity.CarStoreInfoClick click = mClick;
    if (click == null) return;
    if (sourceId == 1) click.navigation();
    else if (sourceId == 2) click.call();
  }
}
