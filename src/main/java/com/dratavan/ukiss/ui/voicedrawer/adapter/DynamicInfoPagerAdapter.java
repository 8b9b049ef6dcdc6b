/*
 * Pages a voice post in a ViewPager: page 0 shows the post's voice tag, and page 1, present only
 * when the post has a playbook, lists the playbook line by line. The caller supplies the page
 * views; this adapter fills them in and attaches them to the container.
 */
package com.dratavan.ukiss.ui.voicedrawer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.core.bean.CommentInfo;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.xchat_android_library.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoPagerAdapter extends PagerAdapter {

    private Context context;
    private DynamicInfo dynamicInfo;
    /**
     * The caller's views are copied into this list, which must hold at least getCount() entries;
     * index 0 needs an iv_tip view and index 1 an rv_love_words view.
     */
    private List<View> views = new ArrayList<>();

    public DynamicInfoPagerAdapter(Context context, DynamicInfo dynamicInfo, List<View> views) {
        this.context = context;
        this.dynamicInfo = dynamicInfo;
        this.views.clear();
        this.views.addAll(views);
    }

    @Override
    public int getCount() {
        // One page for an empty playbook and two otherwise, so index 1 is only requested when
        // there is text to show.
        return TextUtils.isEmpty(dynamicInfo.getPlayBook()) ? 1 : 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view objects are reused each time a page is instantiated, which works because
        // destroyItem removes the view from the container before it can be added again.
        if (position == 0) {
            View view = views.get(position);
            TextView tvTitle = view.findViewById(R.id.iv_tip);
            // An empty tag hides the label completely with GONE rather than leaving an empty
            // space.
            if (TextUtils.isEmpty(dynamicInfo.getVoiceTagValue())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(dynamicInfo.getVoiceTagValue());
            }
            container.addView(view);
            return view;
        } else {
            View view = views.get(position);
            bindPlayBook(view, dynamicInfo.getPlayBook());
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void bindPlayBook(View view, String playBook) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_love_words);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseAdapter<CommentInfo> adapter = new BaseAdapter<>(R.layout.item_pia_word, 7);
        // Returning here leaves this call without setting an adapter on the list.
        if (TextUtils.isEmpty(playBook)) return;
        try {
            // Turns escaped line breaks stored as the literal characters backslash-r-backslash-n
            // into real newlines; for example "a\\r\\nb" becomes the two rows "a" and "b".
            playBook = playBook.replace("\\r\\n", "\n");
            Logger.log(getClass().getSimpleName(), playBook);
            String strings[] = playBook.split("\\n");
            for (String str : strings) {
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setContent(str);
                adapter.addData(commentInfo);
                Logger.log(getClass().getSimpleName(), str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setContent(playBook);
            adapter.addData(commentInfo);
        }
        recyclerView.setAdapter(adapter);
    }
}
