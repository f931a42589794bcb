package com.miritra.carstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.miritra.views.XTextLayout;

import com.miritra.carstore.R;
import com.miritra.carstore.ui.info.CarStoreInfoActivity;

/** Views of activity_car_store_info and its click handler. */
public abstract class ActivityCarStoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaleCount;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final XTextLayout xtlNavigation;

  @NonNull
  public final XTextLayout xtlTime;

  @Bindable
  public CarStoreInfoActivity.CarStoreInfoClick mClick;

  public ActivityCarStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, ImageView ivIcon, RatingBar ratingBar, TextView tvDesc, TextView tvName,
      TextView tvSaleCount, TextView tvScore, XTextLayout xtlNavigation, XTextLayout xtlTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivIcon = ivIcon;
    this.ratingBar = ratingBar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSaleCount = tvSaleCount;
    this.tvScore = tvScore;
    this.xtlNavigation = xtlNavigation;
    this.xtlTime = xtlTime;
  }

  public abstract void setClick(@Nullable CarStoreInfoActivity.CarStoreInfoClick click);

  @Nullable
  public CarStoreInfoActivity.CarStoreInfoClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCarStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCarStoreInfoBinding>inflateInternal(inflater,
        R.layout.activity_car_store_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCarStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCarStoreInfoBinding bind(@NonNull View view) {
    return (ActivityCarStoreInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_car_store_info);
  }
}
