/*
 * Lets the user write a post with text, up to six images and an optional topic, and then publishes
 * it. imagePaths feeds the photo grid and keeps an empty "add" entry at the end: picked images are
 * inserted before it and publishing strips it off a copy. The publish button switches between a
 * dim and an active color depending on whether there is any text or image, and the text watcher,
 * deletions and picker results each update it. The chosen topic is held in selectedPosition and
 * mirrored into PublishVm.topicId, which the "topicId" extra sets in advance. A successful publish
 * posts a PublishEvent on RxBus and closes the screen.
 */
package com.dratavan.ukiss.ui.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.community.PublishVm;
import com.dratavan.core.community.TopicInfo;
import com.dratavan.core.event.PublishEvent;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.PublishBinding;
import com.dratavan.ukiss.databinding.DeleteBaseBinding;
import com.dratavan.ukiss.databinding.TopicSelectBindingBase;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.dialog.SureCancelDialog;
import com.dratavan.ukiss.utils.GlideImageEngine;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态
 */
@ContentView(R.layout.activity_publish)
public class PublishActivity extends BaseActivity {

    private BaseAdapter<String> photoAdapter;
    private BaseAdapter<TopicInfo> topicAdapter;
    /**
     * -1 means no topic row is selected; convert highlights the row whose position equals this
     * value.
     */
    private int selectedPosition = -1;
    /**
     * Chosen image paths followed by the trailing empty "add" entry.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * topicId selects that topic once the topic list loads; init reads 0 when the extra is absent.
     */
    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    protected PublishVm createViewModel() {
        return new PublishVm();
    }

    @Override
    protected void init() {
        initTitleBarPadding();
        // empty path stands for the "add image" cell at the end of the grid
        imagePaths.add("");
        ((PublishVm) viewModel).topicId = getIntent().getIntExtra("topicId", 0);
        // A row is marked selected when its adapter position matches selectedPosition.
        topicAdapter = new BaseAdapter<TopicInfo>(R.layout.item_topic, 26) {
            @Override
            protected void convert(BindingViewHolder holder, TopicInfo info) {
                super.convert(holder, info);
                ((TopicSelectBindingBase) holder.getBinding()).setSelected(holder.getAdapterPosition() == selectedPosition);
            }
        };
        // Tapping the selected topic again clears the choice and sets topicId to 0; any other tap
        // selects that row. A full refresh redraws both the old and the new row.
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedPosition == position) {
                selectedPosition = -1;
                ((PublishVm) viewModel).topicId = 0;
            } else {
                selectedPosition = position;
                ((PublishVm) viewModel).topicId = topicAdapter.getData().get(position).getTopicId();
            }
            topicAdapter.notifyDataSetChanged();
        });
        ((PublishBinding) mBinding).topicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((PublishBinding) mBinding).topicList.setAdapter(topicAdapter);
        ((PublishBinding) mBinding).contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // When there is at least one image (more than just the add entry), the text no
                // longer affects the button color.
                if (imagePaths.size() > 1) {
                    return;
                }
                // With no images, empty text gives the dim color and any text gives the active
                // one.
                if (sequence.length() == 0) {
                    ((PublishBinding) mBinding).rightButton
                            .setTextColor(getResources().getColor(R.color.color_605b82));
                } else {
                    ((PublishBinding) mBinding).rightButton
                            .setTextColor(getResources().getColor(R.color.color_ff67a3));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        initImageList();
        ((PublishVm) viewModel).getTopicList().subscribe(list -> {
            topicAdapter.setNewData(list);
            // Highlights and scrolls to the topic matching the preset topicId; if no row matches,
            // nothing is highlighted.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTopicId() == ((PublishVm) viewModel).topicId) {
                    selectedPosition = i;
                    ((PublishBinding) mBinding).topicList.scrollToPosition(i);
                    topicAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });
    }

    private void initImageList() {
        // Three columns, with the grid's own vertical scrolling turned off.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 3);
        manager.setScrollEnabled(false);
        ((PublishBinding) mBinding).imageList.setLayoutManager(manager);
        // iv_delete is registered as a child view, so its taps reach the child-click listener
        // below.
        photoAdapter = new BaseAdapter<String>(R.layout.item_publish_image, 28, new int[]{R.id.iv_delete}) {
            @Override
            protected void convert(BindingViewHolder holder, String path) {
                super.convert(holder, path);
                DeleteBaseBinding binding = (DeleteBaseBinding) holder.getBinding();
                // The last cell is the add entry: it shows the add icon and never has a delete
                // button.
                if (holder.getAdapterPosition() == getItemCount() - 1) {
                    binding.imageView.setImageResource(R.drawable.community_issue_img_add);
                    binding.deleteView.setVisibility(View.GONE);
                } else {
                    binding.deleteView.setVisibility(View.VISIBLE);
                }
            }
        };
        photoAdapter.setNewData(imagePaths);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the empty add cell opens the picker, and only while there are fewer than 7
            // cells, i.e. under six images. maxSelectable fills up to six: 2 images plus the add
            // cell make 3 cells, so 4 more may be picked.
            if (TextUtils.isEmpty(photoAdapter.getItem(position)) && photoAdapter.getItemCount() < 7) {
                Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).countable(false).maxSelectable(7 - photoAdapter.getItemCount()).originalEnable(true)
                        .maxOriginalSize(10).imageEngine(new GlideImageEngine()).forResult(23);
            }
        });
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // The add cell has no delete button, so the removed entry is always a real image
                // and the trailing empty entry stays.
                imagePaths.remove(position);
                photoAdapter.notifyItemRemoved(position);
                // If there is text, the button stays active; otherwise a size of 1 means only the
                // add entry is left, so the button goes dim.
                if (!TextUtils.isEmpty(((PublishVm) viewModel).content.get())) {
                    return;
                }
                if (imagePaths.size() == 1) {
                    ((PublishBinding) mBinding).rightButton.setTextColor(getResources().getColor(R.color.color_605b82));
                } else {
                    ((PublishBinding) mBinding).rightButton.setTextColor(getResources().getColor(R.color.color_ff67a3));
                }
            }
        });
        ((PublishBinding) mBinding).imageList.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths go in before the add entry at index size - 1; e.g. [a, ""] plus [b, c]
        // becomes [a, b, c, ""].
        if (requestCode == 23 && resultCode == RESULT_OK) {
            ((PublishBinding) mBinding).rightButton.setTextColor(getResources().getColor(R.color.color_ff67a3));
            imagePaths.addAll(imagePaths.size() - 1, Matisse.obtainPathResult(data));
            photoAdapter.setNewData(imagePaths);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Publish checks the network and sends; cancel closes at once when nothing was entered and
        // asks for confirmation otherwise.
        if (id != R.id.tv_cancel) {
            if (id == R.id.tv_publish) {
                if (!NetworkUtil.isNetAvailable(this)) {
                    toast("网络错误，请稍后再试");
                    return;
                }
                getDialogManager().showProgressDialog(this, "请稍后...");
                // Works on a copy with the trailing add entry removed, so only real paths are sent
                // and the grid keeps its add cell.
                List<String> list = new ArrayList<>();
                list.addAll(imagePaths);
                list.remove(list.size() - 1);
                ((PublishVm) viewModel).publish(list).subscribe(info -> {
                    toast("发布成功");
                    // Other screens subscribed to PublishEvent on RxBus receive the newly
                    // published post.
                    RxBus.get().post(new PublishEvent(info));
                    finish();
                });
            }
        } else if (TextUtils.isEmpty(((PublishVm) viewModel).content.get()) && photoAdapter.getData().size() == 1) {
            // No text and only the add cell means there is nothing to lose, so no confirmation is
            // asked.
            finish();
        } else {
            new SureCancelDialog(this, "确定退出编辑？", "确定", "取消", () -> finish()).show();
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Grid layout manager whose vertical scrolling can be switched off.
     */
    public class MyGridLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled = true;

        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            // When disabled this returns false, so the grid never scrolls vertically by itself.
            return scrollEnabled && super.canScrollVertically();
        }
    }
}
