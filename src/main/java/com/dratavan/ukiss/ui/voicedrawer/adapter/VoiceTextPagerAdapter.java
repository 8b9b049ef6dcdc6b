/*
 * Pages a list of recording scripts in a ViewPager, inflating a fresh page for each entry. A
 * status-4 entry shows its author's avatar, nickname and age, gender and city above the script.
 * Other entries show a title instead. bindLoveWords then splits the entry's text into one row per
 * line. addItems appends more entries and refreshes the pager.
 */
package com.dratavan.ukiss.ui.voicedrawer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.bean.VoiceTextModeInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class VoiceTextPagerAdapter extends PagerAdapter {

    private Context context;
    private List<VoiceTextModeInfo> modeInfos;

    public VoiceTextPagerAdapter(Context context, List<VoiceTextModeInfo> modeInfos) {
        this.context = context;
        // A null list becomes an empty one. Otherwise the given list is kept as is rather than
        // copied, so addItems also appends to the caller's list.
        this.modeInfos = modeInfos == null ? new ArrayList<>() : modeInfos;
    }

    @Override
    public int getCount() {
        return modeInfos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing false avoids attaching the page during inflation; it is added to the container
        // explicitly at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.page_record_word, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RelativeLayout mRltInfo = view.findViewById(R.id.rlt_info);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Only this status shows the author block; both branches give the title the same 50 dp top
        // margin.
        if (modeInfos.get(position).getStatus() == 4) {//动态
            mLayoutParams.setMargins(0, ScreenUtil.dip2px(50), 0, 0);
            mRltInfo.setVisibility(View.VISIBLE);
            ImageView mIvHead = view.findViewById(R.id.iv_head);
            TextView mTvNick = view.findViewById(R.id.tv_nick);
            TextView mTvAgeGenderCity = view.findViewById(R.id.tv_agegendercity);
            ImageLoader.load(mIvHead.getContext(), modeInfos.get(position).getCommunityAvatar(), mIvHead, R.drawable.image_default_s);
            // Gender code 1 maps to the first label; any other value maps to the second.
            String gender = modeInfos.get(position).getGender() == 1 ? "男" : "女";
            // An empty city falls back to a fixed placeholder place name.
            String city = TextUtils.isEmpty(modeInfos.get(position).getCity()) ? "火星"
                    : modeInfos.get(position).getCity();
            // Builds text in the form "<age>岁 | <gender> | <city>".
            mTvAgeGenderCity.setText(modeInfos.get(position).getAge() + "岁 | " + gender + " | " + city);
            mTvNick.setText(modeInfos.get(position).getCommunityNick());
        } else {
            // Only entries outside status 4 get their title text set.
            tvTitle.setText(modeInfos.get(position).getTitle());
            mLayoutParams.setMargins(0, ScreenUtil.dip2px(50), 0, 0);
            mRltInfo.setVisibility(View.GONE);
        }
        tvTitle.setLayoutParams(mLayoutParams);
        bindLoveWords(view, position);
        container.addView(view);
        return view;
    }

    private void bindLoveWords(View view, int position) {
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_love_words);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The raw-typed adapter overrides both onBindViewHolder variants so that either holder
        // type reaches the BindingViewHolder binding.
        BaseAdapter<CommentInfo> baseAdapter = new BaseAdapter(R.layout.item_record_word, 7) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder((BindingViewHolder) holder, position);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder((BindingViewHolder) holder, position);
            }
        };
        VoiceTextModeInfo info = modeInfos.get(position);
        String content;
        // Uses the entry's content and falls back to playBookUp when content is empty.
        if (TextUtils.isEmpty(info.getContent())) {
            content = info.getPlayBookUp();
        } else {
            content = info.getContent();
        }
        // With neither text present the list is left without an adapter.
        if (TextUtils.isEmpty(content)) return;
        try {
            // Literal backslash-r-backslash-n sequences become newlines before the split; for
            // example "x\\r\\ny" gives the rows "x" and "y".
            content = content.replace("\\r\\n", "\n");
            Logger.log(getClass().getSimpleName(), content);
            String lyricArray[] = content.split("\\n");
            for (String lyric : lyricArray) {
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setContent(lyric);
                baseAdapter.addData(commentInfo);
                Logger.log(getClass().getSimpleName(), lyric);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setContent(content);
            baseAdapter.addData(commentInfo);
        }

        mRecyclerView.setAdapter(baseAdapter);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void addItems(List<VoiceTextModeInfo> modeInfos) {
        this.modeInfos.addAll(modeInfos);
        // notifyDataSetChanged makes the pager re-read getCount so the appended entries become
        // pages.
        notifyDataSetChanged();
    }
}
