// Stand-in for the NetEase IM UIKit (a source module of the vendor, not served by any registry):
// the list of the current account's recent P2P sessions, built in code over the IM stand-in. Each
// row shows the peer's name (UIKit user info provider), the session's last message and its time;
// the couple partner's session is kept first. Tapping a row opens P2PMessageActivity.
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** Recent one-to-one sessions of an account, newest first, the couple partner's pinned on top. */
public class RecentContactsFragment extends Fragment {

    private static final String ARG_ACCOUNT = "account";
    private static final String ARG_CP_ACCOUNT = "cpAccount";

    private final List<Row> rows = new ArrayList<>();
    private final RecentAdapter adapter = new RecentAdapter();
    private TextView emptyText;
    /** Counts refreshes, so the answers of an older one are dropped. */
    private int generation;

    private final Observer<List<IMMessage>> receiveObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                refresh();
                return;
            }
        }
    };

    /**
     * account: the app user's IM account, whose sessions are listed; cpAccount: the couple
     * partner's account, whose session is shown first even before it holds a message (null, empty
     * or "0" for none).
     */
    public static RecentContactsFragment newInstance(String account, String cpAccount) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putString(ARG_CP_ACCOUNT, cpAccount);
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(context);
        emptyText.setText("暂无消息");
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyText.setTextColor(0xff999999);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a chat, or after the app sent a message elsewhere
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        emptyText = null;
    }

    /** Reloads the sessions and then each session's last message. */
    private void refresh() {
        final int current = ++generation;
        String account = getArguments() == null ? null : getArguments().getString(ARG_ACCOUNT);
        if (TextUtils.isEmpty(account) || !account.equals(NIMClient.getCurrentAccount())) {
            // the IM hub lists the sessions of the logged-in IM account only
            show(new ArrayList<>(), false);
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (current != generation || code != ResponseCode.RES_SUCCESS || result == null) {
                            return;
                        }
                        List<Row> loaded = new ArrayList<>();
                        for (RecentContact contact : result) {
                            if (contact.getSessionType() == SessionTypeEnum.P2P) {
                                loaded.add(new Row(contact.getContactId()));
                            }
                        }
                        show(loaded, true);
                        for (Row row : rows) {
                            loadLastMessage(row, current);
                            loadName(row, current);
                        }
                    }
                });
    }

    /** Shows loaded; withCp: with the partner's session moved, or added, to the top. */
    private void show(List<Row> loaded, boolean withCp) {
        String cpAccount = getArguments() == null ? null : getArguments().getString(ARG_CP_ACCOUNT);
        if (withCp && !TextUtils.isEmpty(cpAccount) && !"0".equals(cpAccount)) {
            Row cpRow = null;
            for (Row row : loaded) {
                if (cpAccount.equals(row.account)) {
                    cpRow = row;
                }
            }
            if (cpRow == null) {
                cpRow = new Row(cpAccount);
            } else {
                loaded.remove(cpRow);
            }
            cpRow.cp = true;
            loaded.add(0, cpRow);
        }
        rows.clear();
        rows.addAll(loaded);
        adapter.notifyDataSetChanged();
        if (emptyText != null) {
            emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void loadLastMessage(final Row row, final int current) {
        IMMessage now = MessageBuilder.createEmptyMessage(row.account, SessionTypeEnum.P2P, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(now, QueryDirectionEnum.QUERY_OLD, 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (current != generation || result == null || result.isEmpty()) {
                            return;
                        }
                        row.last = result.get(0);
                        int position = rows.indexOf(row);
                        if (position >= 0) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    /** Asks the user info provider for a peer it doesn't know yet, and names the row once it does. */
    private void loadName(final Row row, final int current) {
        if (NimUIKit.getUserInfoProvider().getUserInfo(row.account) != null) {
            return;
        }
        NimUIKit.getUserInfoProvider().getUserInfoAsync(row.account, (success, result, code) -> {
            int position = rows.indexOf(row);
            if (current == generation && success && position >= 0) {
                adapter.notifyItemChanged(position);
            }
        });
    }

    /** What the last message shows in the list. */
    private static String preview(IMMessage message) {
        switch (message.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case custom:
                return TextUtils.isEmpty(message.getContent()) ? "[自定义消息]" : message.getContent();
            case notification:
                return "[通知]";
            default:
                return message.getContent() == null ? "" : message.getContent();
        }
    }

    /** One session: the peer, whether it is the couple partner, and its last message once loaded. */
    private static final class Row {
        final String account;
        boolean cp;
        IMMessage last;

        Row(String account) {
            this.account = account;
        }
    }

    private final class RecentAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.bind(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** Avatar, name (with a CP tag for the partner) and time, last message below. */
    private static final class RowHolder extends RecyclerView.ViewHolder {

        final ImageView avatar;
        final TextView name;
        final TextView tag;
        final TextView time;
        final TextView message;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(0xffdddddd);
            avatar.setBackground(placeholder);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(48), dp(48));
            avatarParams.rightMargin = dp(12);
            row.addView(avatar, avatarParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout top = new LinearLayout(context);
            top.setGravity(Gravity.CENTER_VERTICAL);
            name = text(context, 16, 0xff333333);
            top.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tag = text(context, 11, 0xffffffff);
            tag.setText("CP");
            tag.setPadding(dp(5), 0, dp(5), 0);
            GradientDrawable tagBackground = new GradientDrawable();
            tagBackground.setCornerRadius(dp(8));
            tagBackground.setColor(0xffff67a3);
            tag.setBackground(tagBackground);
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagParams.leftMargin = dp(6);
            top.addView(tag, tagParams);
            top.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
            time = text(context, 12, 0xff999999);
            top.addView(time);
            texts.addView(top);
            message = text(context, 13, 0xff999999);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageParams.topMargin = dp(4);
            texts.addView(message, messageParams);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        void bind(final Row row) {
            name.setText(UserInfoHelper.getUserDisplayName(row.account));
            tag.setVisibility(row.cp ? View.VISIBLE : View.GONE);
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(row.account);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                GlideApp.with(avatar).load(userInfo.getAvatar()).circleCrop().into(avatar);
            } else {
                GlideApp.with(avatar).clear(avatar);
                avatar.setImageDrawable(null);
            }
            if (row.last == null) {
                message.setText(row.cp ? "还没有消息，去打个招呼吧" : "");
                time.setText("");
            } else {
                message.setText(preview(row.last));
                long when = row.last.getTime();
                time.setText(DateUtils.formatDateTime(itemView.getContext(), when,
                        DateUtils.isToday(when) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE));
            }
            itemView.setOnClickListener(v -> NimUIKit.startP2PSession(v.getContext(), row.account));
        }

        private static TextView text(Context context, float sp, int color) {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            text.setTextColor(color);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            return text;
        }

        private static int dp(float value) {
            return ScreenUtil.dip2px(value);
        }
    }
}
