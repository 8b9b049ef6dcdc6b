/*
 * Binds a list of preset greeting strings into a RecyclerView through BaseQuickAdapter. Each
 * constructor passes its layout and data straight to the base class, and convert writes each
 * string into the tv_greeting view.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

import java.util.List;

/**
 * 预制语
 */

public class GreetingWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GreetingWordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public GreetingWordAdapter(@Nullable List<String> data) {
        super(data);
    }

    public GreetingWordAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The item layout must contain a view with id tv_greeting, or setText has nothing to write
     * into.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_greeting, item);
    }

}
