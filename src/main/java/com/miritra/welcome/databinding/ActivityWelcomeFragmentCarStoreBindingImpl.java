/*
 * Keeps the car store layout's texts and click handlers in step with a CarStoreViewModel and a
 * CarStoreClick handler. A 64-bit dirty mask records what changed: setVm, setClick, invalidateAll
 * and LiveData change callbacks set bits. executeBindings then takes and clears the mask, re-reads
 * only the LiveData whose bits are set, re-registers observers on them, and pushes the area name,
 * service name and sort name into tvOne, tvTwo and tvThree. Four click listeners are built once in
 * the constructor and route each tap by source id to the handler read at tap time, so changing the
 * handler needs no rebind.
 */
package com.miritra.welcome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miritra.welcome.BR;
import com.miritra.welcome.R;

public class ActivityWelcomeFragmentCarStoreBindingImpl extends ActivityWelcomeFragmentCarStoreBinding implements com.miritra.welcome.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry ids but no binding expressions take slots 8 to 13 in the bindings
        // array; slots 0 to 7 hold the root and the views that have bindings, which are located by
        // their layout tags.
        sViewsWithIds.put(R.id.flHeader, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.flRefresh, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.viewLine, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener wraps this binding with a source id from 1 to 4; _internalCallbackOnClick
     * switches on that id, so the id, not the field name, decides which handler method runs.
     */
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;

    public ActivityWelcomeFragmentCarStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 14, one slot for each mapped view, indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityWelcomeFragmentCarStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots; it matches the local field ids 0 to 3
        // that onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.miritra.refresh.AppRefreshLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Once mapBindings has placed each view, its binding tag is no longer needed, so the tag
        // is reset to null.
        this.ivLocation.setTag(null);
        this.llOne.setTag(null);
        this.llThree.setTag(null);
        this.llTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOne.setTag(null);
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.miritra.welcome.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.miritra.welcome.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.miritra.welcome.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.miritra.welcome.generated.callback.OnClickListener(this, 1);
        // Field initializers run right after the super call, so the all-ones mask is already in
        // place at this point. invalidateAll then replaces it with 0x40, which is enough to drive
        // the first full pass because every refresh mask in executeBindings includes 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 is part of every mask tested in
                // executeBindings, so it alone makes the next pass read all four LiveData and
                // reattach the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, including 0x20 for a handler change, which
                // executeBindings never acts on.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves variableSet false, so callers can tell the id does not
        // belong to this layout; a value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.miritra.welcome.ui.store.CarStoreViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.miritra.welcome.ui.store.CarStoreViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every LiveData mask, so a new view model, or null, makes the
            // next pass re-read and re-register all four LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x20. The click listeners read mClick when
            // tapped, so the new handler applies from the next tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slot numbers passed to updateLiveDataRegistration, and each id
        // maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. Returning true tells
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSortTypeSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCity((androidx.lifecycle.MutableLiveData<com.aldelia.comm.ft_carstore.CityItem>) object, fieldId);
            case 2 :
                return onChangeVmStoreService((androidx.lifecycle.MutableLiveData<com.miritra.welcome.bean.ServiceData>) object, fieldId);
            case 3 :
                return onChangeVmSortData((androidx.lifecycle.MutableLiveData<com.miritra.welcome.bean.SortData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSortTypeSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSortTypeSelected, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that id marks the field dirty; any
        // other id is reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCity(androidx.lifecycle.MutableLiveData<com.aldelia.comm.ft_carstore.CityItem> VmCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStoreService(androidx.lifecycle.MutableLiveData<com.miritra.welcome.bean.ServiceData> VmStoreService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSortData(androidx.lifecycle.MutableLiveData<com.miritra.welcome.bean.SortData> VmSortData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that lands during this
            // pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldelia.comm.ft_carstore.CityItem vmCityGetValue = null;
        androidx.lifecycle.LiveData<com.miritra.welcome.bean.SortData> vmSortDataLiveData = null;
        boolean vmSortTypeSelectedUnboxVmSortTypeSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmSortTypeSelectedLiveData = null;
        java.lang.String vmCityGetValueAreaName = null;
        java.lang.String vmSortDataGetValueName = null;
        androidx.lifecycle.LiveData<com.miritra.welcome.bean.ServiceData> vmStoreServiceLiveData = null;
        java.lang.String vmStoreServiceGetValueServiceName = null;
        com.miritra.welcome.bean.SortData vmSortDataGetValue = null;
        com.miritra.welcome.bean.ServiceData vmStoreServiceGetValue = null;
        androidx.lifecycle.LiveData<com.aldelia.comm.ft_carstore.CityItem> vmCityLiveData = null;
        java.lang.Boolean vmSortTypeSelectedGetValue = null;
        // Reading mVm once keeps every section of this pass on the same view model, even if setVm
        // runs in the meantime.
        com.miritra.welcome.ui.store.CarStoreViewModel vm = mVm;

        // 0x5f is the union of the four refresh masks below. For example, a city change sets 0x2,
        // which passes 0x5f and 0x52 but not 0x51, 0x54 or 0x58, so only tvOne is refreshed.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                if (vm != null) {
                    // read vm.sortTypeSelected
                    vmSortTypeSelectedLiveData = vm.getSortTypeSelected();
                }
                // Registration comes before getValue, so later changes come back through
                // onFieldChange with id 0. A null LiveData, as when vm is null, drops the observer
                // held in that slot.
                updateLiveDataRegistration(0, vmSortTypeSelectedLiveData);


                if (vmSortTypeSelectedLiveData != null) {
                    // read vm.sortTypeSelected.getValue()
                    vmSortTypeSelectedGetValue = vmSortTypeSelectedLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.sortTypeSelected.getValue())
                vmSortTypeSelectedUnboxVmSortTypeSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSortTypeSelectedGetValue);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (vm != null) {
                    // read vm.city
                    vmCityLiveData = vm.getCity();
                }
                updateLiveDataRegistration(1, vmCityLiveData);


                if (vmCityLiveData != null) {
                    // read vm.city.getValue()
                    vmCityGetValue = vmCityLiveData.getValue();
                }



                // The area name stays null when vm, the LiveData or its value is null, and that
                // null is what tvOne receives.
                if (vmCityGetValue != null) {
                    // read vm.city.getValue().getAreaName()
                    vmCityGetValueAreaName = vmCityGetValue.getAreaName();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (vm != null) {
                    // read vm.storeService
                    vmStoreServiceLiveData = vm.getStoreService();
                }
                updateLiveDataRegistration(2, vmStoreServiceLiveData);


                if (vmStoreServiceLiveData != null) {
                    // read vm.storeService.getValue()
                    vmStoreServiceGetValue = vmStoreServiceLiveData.getValue();
                }



                if (vmStoreServiceGetValue != null) {
                    // read vm.storeService.getValue().getServiceName()
                    vmStoreServiceGetValueServiceName = vmStoreServiceGetValue.getServiceName();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                if (vm != null) {
                    // read vm.sortData
                    vmSortDataLiveData = vm.getSortData();
                }
                updateLiveDataRegistration(3, vmSortDataLiveData);


                if (vmSortDataLiveData != null) {
                    // read vm.sortData.getValue()
                    vmSortDataGetValue = vmSortDataLiveData.getValue();
                }



                if (vmSortDataGetValue != null) {
                    // read vm.sortData.getValue().getName()
                    vmSortDataGetValueName = vmSortDataGetValue.getName();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full invalidation; they never need replacing,
            // because each one looks up mClick on every tap.
            this.ivLocation.setOnClickListener(mCallback1);
            this.llOne.setOnClickListener(mCallback2);
            // The ids do not follow view order: llThree gets mCallback4 and llTwo gets mCallback3,
            // so llThree taps reach sortType and llTwo taps reach storeService.
            this.llThree.setOnClickListener(mCallback4);
            this.llTwo.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOne, vmCityGetValueAreaName);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThree, vmSortDataGetValueName);
        }
        // Two sections write tvThree independently: its text follows sortData through bit 0x8 and
        // its selected state follows sortTypeSelected through bit 0x1, so one can refresh without
        // the other.
        if ((dirtyFlags & 0x51L) != 0) {

            com.miritra.welcome.ui.binding.CarStoreBindingAdapter.changeSelected(this.tvThree, vmSortTypeSelectedUnboxVmSortTypeSelectedGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTwo, vmStoreServiceGetValueServiceName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to handler calls as follows: 1 is storeMap from ivLocation, 2 is city
        // from llOne, 3 is storeService from llTwo, and 4 is sortType from llThree. Any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick click = mClick;


                // With no handler set, the tap is dropped without error.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.storeMap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.city();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.storeService();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.miritra.welcome.ui.store.CarStoreFragment.CarStoreClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.sortType();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sortTypeSelected
        flag 1 (0x2L): vm.city
        flag 2 (0x4L): vm.storeService
        flag 3 (0x8L): vm.sortData
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
