/*
 * Abstract binding base that holds the one SVGA animation view of a layout, supplied by the
 * subclass once its views are mapped.
 */
package com.dratavan.ukiss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SvgaBaseBinding extends ViewDataBinding {
    @NonNull
    public final SVGAImageView svgaView;

    /**
     * _localFieldCount passes straight to ViewDataBinding as the number of observable slots.
     */
    protected SvgaBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , SVGAImageView svgaView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaView = svgaView;
    }
}
