/*
 * Shows one post with its images and text as the header of a comment list, with a bottom bar for
 * commenting, emoji input, liking, private chat and reporting. One of two static launchers starts
 * it, putting the DynamicInfo plus either an "isComment" flag or a commentId into the intent. init
 * reads these, fills the shared CommentVm and builds the comment adapter and its header in that
 * order. The layout binding and the header binding both read the same CommentVm, so dynamicInfo,
 * commentInfo and showEdit set there reach both views. Comments are loaded through loadComments,
 * both at start and from the view model's refresh callback, and new or deleted comments change the
 * adapter rows directly.
 */
package com.dratavan.ukiss.ui.community;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.community.CommentInfo;
import com.dratavan.core.community.CommentVm;
import com.dratavan.core.community.DynamicInfo;
import com.dratavan.core.community.TopicInfo;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.ActivityDynamicDetailBinding;
import com.dratavan.ukiss.databinding.CommentItemBindingBase;
import com.dratavan.ukiss.databinding.ImageBaseBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.ui.photo.PreviewPhotoActivity;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListener;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_invitation_detail)
public class DynamicDetailActivity extends BaseActivity implements IEmoticonSelectedListener {

    /**
     * Post shown on this screen, read from the "dynamicInfo" extra in init; the header builder and
     * the click handlers call methods on it with no null check, so init must set it first.
     */
    private DynamicInfo dynamicInfo;
    /**
     * Binding of the header view inflated in initHeader; it gets the same CommentVm as the page
     * binding.
     */
    private CommentItemBindingBase headerBinding;
    /**
     * Comment rows; a tap opens the comment detail, a long press opens the copy/delete/report
     * popup, and the post header is attached to it as a header view.
     */
    private BaseAdapter<CommentInfo.ListBean> adapter;
    /**
     * Comment opened from outside, from the "commentId" extra; 0 means none. A non-zero value
     * makes loadComments drop that row and stops initHeader from installing the empty-comments
     * view.
     */
    private long commentId;
    /**
     * Shared by the post report menu and the comment report menu; the chosen entry's text is sent
     * unchanged as the reason.
     */
    private String[] reportReasons = new String[]{"色情低俗", "垃圾广告", "政治敏感", "违法犯罪", "泄露隐私", "侮辱谩骂", "其它"};

    /**
     * BaseActivity gets its view model here; createViewModel is protected, so a subclass can
     * override it to supply another CommentVm.
     */
    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * No commentId is put in the intent, so init reads the default 0; with isComment true the
     * comment editor starts shown and focused.
     */
    public static void startShowingComment(Context context, DynamicInfo info, boolean isComment) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicInfo", info);
        intent.putExtra("isComment", isComment);
        context.startActivity(intent);
    }

    /**
     * Passes a non-zero commentId, so the header shows that comment and loadComments removes it
     * from the list; isComment is absent and reads as false.
     */
    public static void startAtComment(Context context, DynamicInfo info, long commentId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicInfo", info);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    protected CommentVm createViewModel() {
        return new CommentVm();
    }

    /**
     * activity_invitation_detail 的 binding 以 43 读取 CommentVm、以 5 读取点击事件
     */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        // Makes this activity the click handler for the layout, so the onClick below receives the
        // bar's button clicks.
        mBinding.setVariable(5, this);
        initTitleBar3();
        ((ActivityDynamicDetailBinding) mBinding).setViewModel((BaseListViewModel) viewModel);
        // The extra is required: every later use of dynamicInfo dereferences it directly.
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("dynamicInfo");
        commentId = getIntent().getLongExtra("commentId", 0);
        // The comment detail is requested only when a specific comment was passed in.
        if (commentId != 0) {
            ((CommentVm) viewModel).getCommentDetail(dynamicInfo.getId(), commentId).subscribe();
        }
        // The author viewing their own post gets no chat bar.
        if (dynamicInfo.getUid() == UserDataManager.get().getCurrentUid()) {
            ((ActivityDynamicDetailBinding) mBinding).chatContainer.setVisibility(View.GONE);
        }
        ((CommentVm) viewModel).dynamicInfo.set(dynamicInfo);
        ((CommentVm) viewModel).getCommentDetail(dynamicInfo.getId(), commentId);
        // Same effect as the tv_comment button: showEdit reveals the editor and the edit field
        // takes focus at once.
        boolean isComment = getIntent().getBooleanExtra("isComment", false);
        ((CommentVm) viewModel).showEdit.set(isComment);
        if (isComment) {
            ((ActivityDynamicDetailBinding) mBinding).etComment.setFocusableInTouchMode(true);
            ((ActivityDynamicDetailBinding) mBinding).etComment.requestFocus();
        }

        // Created before initHeader, which adds the header view to this adapter.
        adapter = new BaseAdapter<>(R.layout.item_comment, 5);
        ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> CommentDetailActivity.start(this, adapter.getItem(position), 0L));

        // Returning true consumes the long press, so no click is fired for the same touch.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showCommentPopup(view, adapter.getItem(position), position);
            return true;
        });

        // Must come after the adapter exists and dynamicInfo is read, since it uses both.
        initHeader();
        initEmojiEdit(((ActivityDynamicDetailBinding) mBinding).etComment, 500);
        // When the soft keyboard appears, the emoji picker is hidden, so only one input panel
        // shows at a time.
        KeyboardListener.setListener(this, visible -> {
            if (visible) {
                ((ActivityDynamicDetailBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
            }
        });
        ((CommentVm) viewModel).onRefreshListener = () -> loadComments();
        // Initial load; the refresh callback set just above goes through this same method, so each
        // reload filters out the header comment again.
        loadComments();
    }

    /**
     * Asks the view model for comments; the success callback then works on the adapter's current
     * rows, not on the returned list.
     */
    private void loadComments() {
        ((CommentVm) viewModel).loadData(false).doOnSuccess((Consumer<List<CommentInfo.ListBean>>) list -> {
            // the comment opened from outside is shown in the header, not in the list
            for (int i = 0; i < adapter.getData().size(); i++) {
                // With commentId 0, a row is removed only if its own id is 0.
                if (adapter.getItem(i).getId() == commentId) {
                    adapter.remove(i);
                }
            }
            // An empty list turns off nested scrolling; a successful commit turns it back on and
            // deleting the last row turns it off again.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView.setNestedScrollingEnabled(false);
            }
        }).subscribe();
    }

    /**
     * Black title bar with a single icon action that opens the report menus.
     */
    private void initTitleBar3() {
        initBlackTitleBar("详情");
        ((ActivityDynamicDetailBinding) mBinding).titleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                // The first dialog holds one "report" item; choosing it clears this same list,
                // refills it with one item per reason and shows it as a second dialog.
                ArrayList<DialogItem> list = new ArrayList<>();
                list.add(new DialogItem("举报", () -> {
                    list.clear();
                    for (int i = 0; i < reportReasons.length; i++) {
                        // index copies i because a lambda can only capture an effectively final
                        // local.
                        int index = i;
                        list.add(new DialogItem(reportReasons[i], () -> reportDynamic(reportReasons[index])));
                    }
                    getDialogManager().showOptionsDialog(list, "取消", false);
                }));
                getDialogManager().showOptionsDialog(list, "取消", false);
            }

            @Override
            public String getText() {
                // No text is given; the action is described only by the drawable below.
                return null;
            }

            @Override
            public int getDrawable() {
                return R.drawable.message_chat_inform;
            }
        });
    }

    /**
     * The thank-you toast appears only when the view model's report call succeeds.
     */
    private void reportDynamic(String reason) {
        ((CommentVm) viewModel).reportDynamic(reason)
                .subscribe(result -> toast("我们已收到您的举报，感谢反馈"));
    }

    /**
     * A comment is reported by its author's uid and its own id, together with the chosen reason.
     */
    private void reportComment(long uid, long id, String reason) {
        ((CommentVm) viewModel).reportComment(uid, id, reason)
                .subscribe(result -> toast("我们已收到您的举报，感谢反馈"));
    }

    private void initHeader() {
        // Inflated against the recycler with attachToRoot false, so it gets that parent's layout
        // params but is only added later, through addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.head_dynamic_detail, ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView, false);
        headerBinding = (CommentItemBindingBase) DataBindingUtil.bind(view);
        headerBinding.setCommentVm((CommentVm) viewModel);
        // Tapping the linked comment opens the commentInfo currently held by the view model.
        headerBinding.commentLayout.setOnClickListener(v -> CommentDetailActivity.start(this, ((CommentVm) viewModel).commentInfo.get(), 0L));
        headerBinding.topicText.setOnClickListener(v -> TopicDetailActivity.launch(this,
                new TopicInfo(dynamicInfo.getTopicId(), dynamicInfo.getTopicName())));
        // Column count follows the image count: 0 to 2 images give 2 columns, 3 or more give 3, so
        // 4 images fill one row of 3 and one of 1.
        if (dynamicInfo.getImageUrl().size() <= 2) {
            headerBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            headerBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        // The image grid does not nest-scroll, leaving scrolling to the outer comment list.
        headerBinding.recyclerView.setNestedScrollingEnabled(false);
        BaseAdapter<String> imageAdapter = new BaseAdapter<String>(R.layout.item_image, 28) {
            @Override
            protected void convert(BindingViewHolder holder, String url) {
                super.convert(holder, url);
                ImageBaseBinding binding = (ImageBaseBinding) holder.getBinding();
                ViewGroup.LayoutParams layoutParams = binding.imageView.getLayoutParams();
                // bigger cells when there are only one or two images
                if (dynamicInfo.getImageUrl().size() <= 2) {
                    // dp values are converted to pixels, so cells keep the same physical size on
                    // any screen density; 155 dp matches the 2-column grid, 105 dp the 3-column
                    // one.
                    layoutParams.width = DensityUtils.dip2px(mContext, 155.0F);
                    layoutParams.height = DensityUtils.dip2px(mContext, 155.0F);
                } else {
                    layoutParams.width = DensityUtils.dip2px(mContext, 105.0F);
                    layoutParams.height = DensityUtils.dip2px(mContext, 105.0F);
                }
                binding.imageView.setLayoutParams(layoutParams);
            }
        };
        // A post with only images hides its empty text view.
        if (TextUtils.isEmpty(dynamicInfo.getContent())) {
            headerBinding.dynamicContentText.setVisibility(View.GONE);
        }
        // The preview gets a new list built from the post's image URLs and the tapped index as its
        // starting image.
        imageAdapter.setOnItemClickListener((adapter1, itemView, position) -> PreviewPhotoActivity.launch(this,
                new ArrayList<>(dynamicInfo.getImageUrl()), position));
        imageAdapter.setNewData(dynamicInfo.getImageUrl());
        headerBinding.recyclerView.setAdapter(imageAdapter);
        adapter.addHeaderView(view);
        adapter.setHeaderAndEmpty(true);
        // The empty-comments placeholder is installed only when no commentId was passed.
        if (commentId == 0) {
            adapter.setEmptyView(R.layout.layout_empty_comment, ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // A tap on the background closes the keyboard, the emoji picker and the editor
            // together.
            case R.id.bg:
                hideIME();
                ((ActivityDynamicDetailBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                ((CommentVm) viewModel).showEdit.set(false);
                break;
            // Replaces the keyboard with the emoji picker; show(this) hands it this activity,
            // whose onEmojiSelected receives the picks.
            case R.id.iv_emoji:
                hideIME();
                ((ActivityDynamicDetailBinding) mBinding).emoticonPickerView.setVisibility(View.VISIBLE);
                ((ActivityDynamicDetailBinding) mBinding).emoticonPickerView.show(this);
                break;
            case R.id.tv_chat:
                // Opens a private chat with the author unless the author's uid equals the current
                // user's cp uid, which is stored as a string and converted here; for that partner
                // a toast points to the CP room instead.
                if (dynamicInfo.getUid() != StringUtils.toLong(UserDataManager.get().getUserInfo().getCpUid())) {
                    NimUIKit.startP2PSession(this, String.valueOf(dynamicInfo.getUid()));
                    break;
                }
                toast("你们已是CP，直接到CP房聊天吧");
                break;
            // Shows the editor, focuses the field and opens the soft keyboard explicitly.
            case R.id.tv_comment:
                ((CommentVm) viewModel).showEdit.set(true);
                ((ActivityDynamicDetailBinding) mBinding).etComment.setFocusableInTouchMode(true);
                ((ActivityDynamicDetailBinding) mBinding).etComment.requestFocus();
                KeyboardUtils.showSoftInput(this, ((ActivityDynamicDetailBinding) mBinding).etComment);
                break;
            // The returned comment is put at index 0, so a new comment appears first, and nested
            // scrolling comes back on because the list is no longer empty.
            case R.id.tv_commit:
                ((CommentVm) viewModel).commitComment().subscribe(bean -> {
                    toast("评论成功");
                    ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView.setNestedScrollingEnabled(true);
                    adapter.addData(0, bean);
                    hideIME();
                    ((ActivityDynamicDetailBinding) mBinding).emoticonPickerView.setVisibility(View.GONE);
                });
                break;
            case R.id.tv_like:
                ((CommentVm) viewModel).like().subscribe();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a popup above the long-pressed view that copies the comment and either deletes it or
     * reports it.
     */
    private void showCommentPopup(View view, CommentInfo.ListBean bean, int position) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_chat_content, ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView, false);
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentLayout = popupView.findViewById(R.id.ll_content);
        View copyView = popupView.findViewById(R.id.tv_copy);
        View lineView = popupView.findViewById(R.id.line);
        TextView deleteView = (TextView) popupView.findViewById(R.id.tv_delete);
        // other users' comments can only be reported, not deleted
        if (bean.getUid() != UserDataManager.get().getCurrentUid()) {
            deleteView.setText("举报");
        }
        // Puts the comment text on the system clipboard and closes the popup.
        copyView.setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(bean.getContent());
            toast("已复制评论");
            window.dismiss();
        });
        // The uid check is made again at tap time: another user's comment opens the reason menu,
        // the user's own comment is deleted.
        deleteView.setOnClickListener(v -> {
            if (bean.getUid() != UserDataManager.get().getCurrentUid()) {
                ArrayList<DialogItem> list = new ArrayList<>();
                list.clear();
                for (int i = 0; i < reportReasons.length; i++) {
                    int index = i;
                    list.add(new DialogItem(reportReasons[i], () -> reportComment(bean.getUid(), bean.getId(), reportReasons[index])));
                }
                getDialogManager().showOptionsDialog(list, "取消", false);
            } else {
                ((CommentVm) viewModel).delete(bean.getId()).subscribe(result -> {
                    toast("删除成功");
                    adapter.remove(position);
                    if (CollectionUtils.isEmpty(adapter.getData())) {
                        ((ActivityDynamicDetailBinding) mBinding).includedRecycler.recyclerView.setNestedScrollingEnabled(false);
                    }
                });
            }
            // The popup closes as soon as the action starts, without waiting for the request.
            window.dismiss();
        });
        // For an image, the popup is 63 dp wide with the copy item hidden; for text, it is 126 dp
        // wide with copy and the divider shown.
        boolean isImage = view instanceof ImageView;
        copyView.setVisibility(isImage ? View.GONE : View.VISIBLE);
        lineView.setVisibility(!isImage ? View.VISIBLE : View.GONE);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        contentLayout.setBackgroundResource(isImage ? R.drawable.bg_delete : R.drawable.bg_text_selected);
        window.setWidth(DensityUtils.dip2px(this, isImage ? 63.0F : 126.0F));
        // Centers the popup over the view and lifts it 50 dp above the view's top; e.g. a 300 px
        // view with a 126 dp popup at density 2 (252 px) gives offsetX (300 - 252) / 2 = 24 px.
        int offsetX = (view.getWidth() - DensityUtils.dip2px(this, isImage ? 63.0F : 126.0F)) / 2;
        int offsetY = DensityUtils.dip2px(this, 50.0F);
        window.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] - offsetY);
    }

    @Override
    public void onEmojiSelected(String s) {
        Editable text = ((ActivityDynamicDetailBinding) mBinding).etComment.getText();
        // The picker's delete entry is turned into a delete key press, so the field removes text
        // the same way the keyboard would.
        if (s.equals("/DEL")) {
            ((ActivityDynamicDetailBinding) mBinding).etComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int selectionStart = ((ActivityDynamicDetailBinding) mBinding).etComment.getSelectionStart();
            int selectionEnd = ((ActivityDynamicDetailBinding) mBinding).etComment.getSelectionEnd();
            // A negative selection index means no cursor, so the emoji goes in at position 0;
            // otherwise it replaces the selected range, or is inserted at the cursor when the
            // range is empty.
            if (selectionStart < 0) {
                selectionStart = 0;
            }
            text.replace(selectionStart, selectionEnd >= 0 ? selectionEnd : 0, s);
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Stickers from the picker are ignored.
     */
    @Override
    public void onStickerSelected(String s, String s1) {}

}
