/*
 * Shows one comment as a list header above its replies and lets the user reply with text or emoji,
 * copy or delete their own replies, and report the post or someone else's reply. init wires the
 * CommentReplyVm, the header binding, the adapter and all listeners, then loadComments fetches the
 * replies. Header taps, reply taps and init all set the view model's toUid and the input hint, and
 * a later commit in onClick uses that toUid. Each cast of viewModel to CommentReplyVm depends on
 * createViewModel returning that type.
 */
package com.dratavan.ukiss.ui.community;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.dratavan.core.BaseListViewModel;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.community.CommentInfo;
import com.dratavan.core.community.CommentReplyVm;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.CommentBaseBinding;
import com.dratavan.ukiss.databinding.CommentReplyBaseBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.widght.DialogItem;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.ActivityInjector;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardListener;
import com.dratavan.xchat_android_library.utils.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_comment_detail)
public class CommentDetailActivity extends BaseActivity implements IEmoticonSelectedListener {

    /**
     * Holds the reply rows; the comment itself is shown in the header view rather than as a row.
     */
    private BaseAdapter<CommentInfo.ListBean> adapter;
    /**
     * Zero means no id was passed; a non-zero value triggers a detail fetch in init and filtering
     * in loadComments.
     */
    private long commentId;
    /**
     * The comment passed to start, used for the header and as the default reply target.
     */
    private CommentInfo.ListBean comment;

    private CommentBaseBinding headBinding;

    /**
     * Labels offered in both report menus; the chosen label string itself is sent as the report
     * content.
     */
    private String[] reportReasons = new String[]{"色情低俗", "垃圾广告", "政治敏感", "违法犯罪", "泄露隐私", "侮辱谩骂", "其它"};

    @Override
    protected BaseViewModel getViewModel() {
        // Returns a new CommentReplyVm on each call by going through createViewModel, so a
        // subclass override changes both.
        return createViewModel();
    }

    /**
     * The extra keys must match the ones init reads back.
     */
    public static void start(Context context, CommentInfo.ListBean info, long commentId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("commentInfo", info);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    /**
     * A subclass may return a subclass of CommentReplyVm, but not another type, since the class
     * casts to it throughout.
     */
    protected CommentReplyVm createViewModel() {
        return new CommentReplyVm();
    }

    @Override
    protected void init() {
        ActivityInjector.inject(this);
        initTitleBar2();
        ((CommentReplyBaseBinding) mBinding).setViewModel((BaseListViewModel) viewModel);
        // start must pass a non-null info, because getUid is called on it right away.
        comment = (CommentInfo.ListBean) getIntent().getSerializableExtra("commentInfo");
        ((CommentReplyVm) viewModel).toUid = comment.getUid();
        // A missing extra reads as 0, which the code treats as "no specific comment id".
        commentId = getIntent().getLongExtra("commentId", 0);
        if (commentId != 0){
            ((CommentReplyVm) viewModel).getCommentDetail(comment.getDynamicId(),commentId).subscribe();
        }
        ((CommentReplyVm) viewModel).commentInfo = comment;
        ((CommentReplyBaseBinding) mBinding).commentInput.setHint("回复：" + (comment.isOwner() ? "楼主" : comment.getCommunityNick()));
        // Builds the adapter for item_comment_reply rows.
        adapter = new BaseAdapter<>(R.layout.item_comment_reply, 5);
        ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.setAdapter(adapter);
        // The recycler view is passed only for layout params; attachToRoot is false because the
        // adapter attaches it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_comment, ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView, false);
        headBinding = DataBindingUtil.bind(headView);
        // Tapping the header switches the reply target back to the main comment.
        // Focusable-in-touch-mode is set before requestFocus so the focus request can take effect
        // on a touch screen.
        headBinding.container.setOnClickListener(v -> {
            ((CommentReplyBaseBinding) mBinding).commentInput.setHint("回复：" + (((CommentReplyVm) viewModel).commentInfo.isOwner() ? "楼主" : ((CommentReplyVm) viewModel).commentInfo.getCommunityNick()));
            ((CommentReplyBaseBinding) mBinding).commentInput.setFocusableInTouchMode(true);
            ((CommentReplyBaseBinding) mBinding).commentInput.requestFocus();
            ((CommentReplyVm) viewModel).toUid = ((CommentReplyVm) viewModel).commentInfo.getUid();
            KeyboardUtils.showKeyboard(CommentDetailActivity.this, ((CommentReplyBaseBinding) mBinding).commentInput);
        });
        headBinding.setListBean(comment);
        headBinding.setReplyVm((CommentReplyVm) viewModel);
        // Keeps the header on screen even while the empty view is showing.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headView);
        // The empty placeholder is set only when no comment id was given.
        if (commentId == 0) {
            adapter.setEmptyView(R.layout.layout_empty_comment, ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView);
        }
        // Tapping a reply makes its author the reply target, with the same hint, focus and
        // keyboard steps as the header click.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ((CommentReplyBaseBinding) mBinding).commentInput.setHint("回复：" + (adapter.getItem(position).isOwner() ? "楼主" : adapter.getItem(position).getCommunityNick()));
            ((CommentReplyBaseBinding) mBinding).commentInput.setFocusableInTouchMode(true);
            ((CommentReplyBaseBinding) mBinding).commentInput.requestFocus();
            ((CommentReplyVm) viewModel).toUid = adapter.getItem(position).getUid();
            KeyboardUtils.showKeyboard(CommentDetailActivity.this, ((CommentReplyBaseBinding) mBinding).commentInput);
        });
        // Returning true consumes the long press so the item click listener does not also fire.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showCommentMenu(view, adapter.getItem(position), position);
            return true;
        });
        initEmojiEdit(((CommentReplyBaseBinding) mBinding).commentInput, 500);
        // When the soft keyboard appears the emoji picker is hidden, so only one input panel is
        // shown at a time.
        KeyboardListener.register(this, visible -> {
            if (visible) {
                ((CommentReplyBaseBinding) mBinding).emoticonPicker.setVisibility(View.GONE);
            }
        });
        ((CommentReplyVm) viewModel).onRefreshListener = () -> loadComments();
        // First load; the view model can trigger later reloads through onRefreshListener set just
        // above.
        loadComments();
        ((CommentReplyBaseBinding) mBinding).commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Input focus drives showEdit, which onClick also sets for the emoji and background
            // cases.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((CommentReplyVm) viewModel).showEdit.set(hasFocus);
            }
        });
    }

    /**
     * Runs the view model load and, on success, turns off nested scrolling when the adapter has no
     * rows, then removes rows whose id equals commentId.
     */
    private void loadComments() {
        ((CommentReplyVm) viewModel).loadData(false).doOnSuccess(commentListBeans -> {
            if (CollectionUtils.isEmpty(adapter.getData())) {
                ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.setNestedScrollingEnabled(false);
            }
            // Removal happens inside the same index loop, so after a removal the next row shifts
            // into index i.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).getId() == commentId) {
                    adapter.remove(i);
                }
            }
        }).subscribe();
    }

    /**
     * Sets the black title bar and adds an icon action that opens the post report menu.
     */
    private void initTitleBar2() {
        initBlackTitleBar("详情");
        ((CommentReplyBaseBinding) mBinding).titleBar.addAction(new TitleBar.TitleBarAction() {
            @Override
            public String getText() {
                return null;
            }

            @Override
            public int getDrawable() {
                return R.drawable.message_chat_inform;
            }

            @Override
            public void performAction(View view) {
                // The same list object is shown twice: first with only the report item, then that
                // item's action clears it and refills it with the reasons.
                List<DialogItem> items = new ArrayList<>();
                items.add(new DialogItem("举报", () -> {
                    items.clear();
                    for (int i = 0; i < reportReasons.length; i++) {
                        // A final copy of i is needed because the lambda cannot capture the
                        // changing loop variable.
                        final int pos = i;
                        items.add(new DialogItem(reportReasons[i], () -> submitDynamicReport(reportReasons[pos])));
                    }
                    getDialogManager().showItemsDialog(items, "取消", false);
                }));
                getDialogManager().showItemsDialog(items, "取消", false);
            }
        });
    }

    /**
     * 举报动态
     */
    private void submitDynamicReport(String content) {
        ((CommentReplyVm) viewModel).reportDynamic(content)
                .subscribe(o -> toast("我们已收到您的举报，感谢反馈"));
    }

    /**
     * Reports a reply using its author uid, its id and the chosen reason label.
     */
    private void submitCommentReport(long uid, long id, String content) {
        ((CommentReplyVm) viewModel).reportComment(uid, id, content)
                .subscribe(o -> toast("我们已收到您的举报，感谢反馈"));
    }


    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch below then handles this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_commit:
                ((CommentReplyVm) viewModel).commitCommentReply().subscribe(comment -> {
                    toast("评论成功");
                    adapter.addData(comment);
                    ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.setNestedScrollingEnabled(true);
                    ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.scrollToPosition(adapter.getItemCount());
                    hideIME();
                    ((CommentReplyBaseBinding) mBinding).emoticonPicker.setVisibility(View.GONE);
                });
                break;
            case R.id.iv_emoji:
                ((CommentReplyVm) viewModel).showEdit.set(true);
                hideIME();
                ((CommentReplyBaseBinding) mBinding).emoticonPicker.setVisibility(View.VISIBLE);
                ((CommentReplyBaseBinding) mBinding).emoticonPicker.show(this);
                break;
            // A background tap closes everything: edit bar state, keyboard, input focus and emoji
            // picker.
            case R.id.bg:
                ((CommentReplyVm) viewModel).showEdit.set(false);
                hideIME();
                ((CommentReplyBaseBinding) mBinding).commentInput.clearFocus();
                ((CommentReplyBaseBinding) mBinding).emoticonPicker.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = ((CommentReplyBaseBinding) mBinding).commentInput.getText();
        // The picker's "/DEL" key is sent as a KEYCODE_DEL key press, so the text field applies
        // its normal backspace handling.
        if (key.equals("/DEL")) {
            ((CommentReplyBaseBinding) mBinding).commentInput.dispatchKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = ((CommentReplyBaseBinding) mBinding).commentInput.getSelectionStart();
            int end = ((CommentReplyBaseBinding) mBinding).commentInput.getSelectionEnd();
            // A selection of -1 (no cursor) is clamped to 0, so start=-1, end=-1 inserts the emoji
            // at the beginning instead of passing -1 to replace.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    /**
     * Stickers are not supported here; selections are ignored.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }


    /**
     * 评论的长按popupWindow
     */
    private void showCommentMenu(View view, CommentInfo.ListBean comment, int pos) {
        // The popup layout's tv_delete view acts as "delete" for the user's own reply and as
        // "report" for anyone else's.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_chat_content, ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView, false);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View popContent = popupView.findViewById(R.id.ll_content);
        View copy = popupView.findViewById(R.id.tv_copy);
        View line = popupView.findViewById(R.id.line);
        TextView report = popupView.findViewById(R.id.tv_delete);
        // The label changes only for other users' replies; own replies keep the layout's text.
        if (comment.getUid() != UserDataManager.get().getCurrentUid()) {
            report.setText("举报");
        }
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(comment.getContent());
            toast("已复制评论");
            popupWindow.dismiss();
        });
        report.setOnClickListener(v -> {
            // The same author check as above decides at click time between the report menu and
            // deletion.
            if (comment.getUid() != UserDataManager.get().getCurrentUid()) {
                List<DialogItem> items = new ArrayList<>();
                items.clear();
                for (int i = 0; i < reportReasons.length; i++) {
                    final int pos2 = i;
                    items.add(new DialogItem(reportReasons[i], () -> submitCommentReport(comment.getUid(), comment.getId(), reportReasons[pos2])));
                }
                getDialogManager().showItemsDialog(items, "取消", false);
            } else {
                ((CommentReplyVm) viewModel).delete(comment.getId()).subscribe(o -> {
                    toast("删除成功");
                    adapter.remove(pos);
                    if (CollectionUtils.isEmpty(adapter.getData())) {
                        ((CommentReplyBaseBinding) mBinding).inputToolbar.recyclerView.setNestedScrollingEnabled(false);
                    }
                });
            }
            popupWindow.dismiss();
        });
        // For an ImageView the copy option and its divider are hidden and a narrower background
        // and width are used.
        boolean isImage = view instanceof ImageView;

        copy.setVisibility(isImage ? View.GONE : View.VISIBLE);
        line.setVisibility(isImage ? View.GONE : View.VISIBLE);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        popContent.setBackgroundResource(isImage ? R.drawable.bg_delete : R.drawable.bg_text_selected);
        popupWindow.setWidth(DensityUtils.dip2px(this, isImage ? 63f : 126f));
        // Centers the popup horizontally over the pressed view; with a 300 px view and a 126 dp
        // popup at density 2 (252 px), the offset is (300 - 252) / 2 = 24 px.
        int offset = (view.getWidth() - DensityUtils.dip2px(this, isImage ? 63f : 126f)) / 2;
        // Raises the popup 50 dp above the pressed view's top edge in window coordinates.
        int offsetY = DensityUtils.dip2px(this, 50f);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + offset, location[1] - offsetY);
    }
}
