/*
 * Holds the views of an avatar layout that callers reach directly: two circular image views and
 * the frame that contains them. A subclass finds these views in the inflated layout and hands them
 * over once.
 */
package com.dratavan.ukiss.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class AvatarBaseBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.dratavan.xchat_android_library.widget.CircleImageView avatar;
    @NonNull
    public final com.dratavan.xchat_android_library.widget.CircleImageView avatarSelf;
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * AvatarBinding passes 0 as localFieldCount along with views it has already cast from its
     * bindings array. They are stored as final, so they cannot be swapped later.
     */
    protected AvatarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.dratavan.xchat_android_library.widget.CircleImageView avatar
        , com.dratavan.xchat_android_library.widget.CircleImageView avatarSelf
        , android.widget.FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.avatarSelf = avatarSelf;
        this.container = container;
    }

}
