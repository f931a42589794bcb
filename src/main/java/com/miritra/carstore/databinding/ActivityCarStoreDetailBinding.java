/*
 * Abstract binding for the car store detail layout, holding non-null references to its views and
 * the bindable click handler. The concrete subclass supplies each view to the constructor in the
 * parameter order declared here and implements setClick. The static inflate variants all end in
 * inflateInternal with this layout, while bind wraps an already-inflated view; the non-deprecated
 * variants pass the default binding component.
 */
package com.miritra.carstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.views.XTextLayout;
import cn.miritra.views.banner.BannerView;
import cn.miritra.views.tab.XTabLayout;

import com.miritra.carstore.R;
import com.miritra.carstore.ui.detail.CarStoreDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityCarStoreDetailBinding extends ViewDataBinding {

    /**
     * View fields are final and assigned once by the constructor, so callers reach the layout's
     * views through them without any lookup.
     */
    @NonNull
  public final AppBarLayout appBar;

    @NonNull
  public final BannerView bannerView;

    @NonNull
  public final View centerLine;

    @NonNull
  public final ImageView ivBack;

    @NonNull
  public final ImageView ivCall;

    @NonNull
  public final ImageView ivMore;

    @NonNull
  public final RatingBar ratingBar;

    @NonNull
  public final RecyclerView recyclerView;

    @NonNull
  public final XTabLayout tabLayout;

    @NonNull
  public final Toolbar toolBar;

    @NonNull
  public final TextView tvInfo;

    @NonNull
  public final TextView tvName;

    @NonNull
  public final TextView tvPraise;

    @NonNull
  public final TextView tvScore;

    @NonNull
  public final TextView tvServiceType;

    @NonNull
  public final TextView tvTime;

    @NonNull
  public final TextView tvTitle;

    @NonNull
  public final View viewLine;

    @NonNull
  public final XTextLayout xtlNavigation;

  /**
   * Handler whose methods the generated click listeners call; written by setClick in the subclass
   * and read back by getClick.
   */
  @Bindable
  public CarStoreDetailActivity.CarStoreDetailClick mClick;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to track; the
   * subclass passes 0.
   */
  public ActivityCarStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BannerView bannerView, View centerLine, ImageView ivBack, ImageView ivCall,
      ImageView ivMore, RatingBar ratingBar, RecyclerView recyclerView, XTabLayout tabLayout,
      Toolbar toolBar, TextView tvInfo, TextView tvName, TextView tvPraise, TextView tvScore,
      TextView tvServiceType, TextView tvTime, TextView tvTitle, View viewLine,
      XTextLayout xtlNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivMore = ivMore;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPraise = tvPraise;
    this.tvScore = tvScore;
    this.tvServiceType = tvServiceType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.xtlNavigation = xtlNavigation;
  }

  /**
   * Implementations must store the handler in mClick, because getClick and the click callbacks
   * read that field.
   */
  public abstract void setClick(@Nullable CarStoreDetailActivity.CarStoreDetailClick click);

  @Nullable
  public CarStoreDetailActivity.CarStoreDetailClick getClick() {
    return mClick;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityCarStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCarStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the mapper returning ActivityCarStoreDetailBindingImpl for this layout
    // id.
    return (ActivityCarStoreDetailBinding)ViewDataBinding.<ActivityCarStoreDetailBinding>inflateInternal(inflater, R.layout.activity_car_store_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCarStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCarStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the layout params declared on the XML root are not applied.
    return (ActivityCarStoreDetailBinding)ViewDataBinding.<ActivityCarStoreDetailBinding>inflateInternal(inflater, R.layout.activity_car_store_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view inflated without data binding; through the module mapper its tag must equal the
   * detail layout's tag or construction throws.
   */
  public static ActivityCarStoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarStoreDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves to ViewDataBinding's static bind, which looks up the binding class for this layout
    // id.
    return (ActivityCarStoreDetailBinding)bind(bindingComponent, view, R.layout.activity_car_store_detail);
  }
}
