/*
 * Holds the two bound variables, vestInfo and selected, for VestItemBinding, which writes them
 * through its setters and reads them once per executeBindings pass.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.core.community.VestInfo;

public abstract class VestItemBindingBase extends ViewDataBinding {

    @Bindable
    protected VestInfo vestInfo;
    @Bindable
    protected Boolean selected;

    protected VestItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Declared here so code holding this base type can set the selection. The implementation marks
     * its dirty bit and schedules a rebind.
     */
    public abstract void setSelected(@Nullable Boolean selected);

}
