/*
 * Shows a two-column grid of rooms and sends the user into a room through the view model's join or
 * create calls. Each of those calls opens MatchRoomActivity with the room id once it emits. init
 * sets up the title bar and adapter, joins the room passed in the start intent if there is one,
 * and may show a floating avatar for the room the user is already in. Chat-room events then hide
 * or re-show that avatar. The list is reloaded on every onResume, and the current room held by
 * RoomDataManager decides whether tapping an item reopens that room or tries to join another.
 */
package com.dratavan.ukiss.ui.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.ConstantValue;
import com.dratavan.core.bean.RoomInfo;
import com.dratavan.core.bean.RoomListInfo;
import com.dratavan.core.event.RoomEvent;
import com.dratavan.core.home.RoomListVm;
import com.dratavan.core.home.RoomVm;
import com.dratavan.core.login.LoginVm;
import com.dratavan.core.manager.ImNetEasyManager;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.BaseListBinding2;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.bindadapter.BaseAdapter;
import com.dratavan.ukiss.bindadapter.BindingViewHolder;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.annotation.ContentView;
import com.dratavan.xchat_android_library.utils.StringUtils;

import io.reactivex.functions.Consumer;

@ContentView(R.layout.activity_room_list)
public class RoomListActivity extends BaseActivity {

    /**
     * Built in initAdapter and then used by the item click listener and by the empty-view callback
     * in onResume.
     */
    private BaseAdapter<RoomListInfo> roomAdapter;

    @Override
    protected BaseViewModel getViewModel() {
        // The casts to RoomListVm elsewhere in this class rely on this returning that type, so any
        // override of createRoomListVm must keep returning a RoomListVm.
        return createRoomListVm();
    }

    /**
     * roomInfo may be null, which just opens the list; otherwise init joins that room at once,
     * reading it back with getParcelableExtra under the same "roomInfo" key.
     */
    public static void start(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, RoomListActivity.class);
        intent.putExtra("roomInfo",roomInfo);
        context.startActivity(intent);
    }

    protected RoomListVm createRoomListVm() {
        return new RoomListVm();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar();
        initAdapter();
        RoomInfo roomInfo = getIntent().getParcelableExtra("roomInfo");
        if (roomInfo != null) {
            enterRoom(roomInfo.uid, roomInfo.roomId);
        }
        // The floating avatar needs three things: the user is not in a CP room, the RTC engine
        // reports being in a room, and showCurrentRoomAvatar itself finds a current room.
        if (!ConstantValue.IN_CP_ROOM) {
            if (RtcEngineManager.get().inRoom) {
                showCurrentRoomAvatar();
            }
        }

        // bindToLifecycle ties the subscription to this activity's lifecycle. Event 8 re-shows the
        // avatar, events 2 and 5 hide the drag layout, and any other event is ignored.
        ImNetEasyManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe((Consumer<RoomEvent>) roomEvent -> {
                    switch (roomEvent.getEvent()) {
                        case 2:
                            ((BaseListBinding2) mBinding).dragLayout.setVisibility(View.GONE);
                            break;
                        case 8:
                            showCurrentRoomAvatar();
                            break;
                        case 5:
                            ((BaseListBinding2) mBinding).dragLayout.setVisibility(View.GONE);
                            break;
                    }

                });
    }


    public void initTitleBar() {
        initBlackTitleBar("房间列表");
        ((BaseListBinding2) mBinding).titleBar.setActionTextColor(getResources().getColor(R.color.color_ff67a3));
        // only users without a cp partner may create a room
        if (TextUtils.isEmpty(UserDataManager.get().getUserInfo().getCpUid()) || StringUtils.toLong(UserDataManager.get().getUserInfo().getCpUid()) == 0) {
            ((BaseListBinding2) mBinding).titleBar.addAction(new TitleBar.TitleBarAction() {
                @SuppressLint("CheckResult")
                @Override
                public void onActionClick(View view) {
                    // Logs the click, then creates a room and opens MatchRoomActivity with the
                    // roomId of the created room once creation emits.
                    baiduEvent("strangerlist_create_room_click");
                    ((RoomListVm) viewModel).creatRoom().subscribe(roomInfo -> MatchRoomActivity.start(RoomListActivity.this, roomInfo.roomId));
                }

                @Override
                public String getActionText() {
                    return "创建房间";
                }

                @Override
                public int getActionType() {
                    return 0;
                }
            });
        }
    }

    private void initAdapter() {
        // Items bind through the item_room_list layout with 22 as the second argument. The
        // background then cycles through the four drawables by position: positions 0 to 3 use 01
        // to 04, and position 5 gets 02 because 5 % 4 = 1.
        roomAdapter = new BaseAdapter<RoomListInfo>(R.layout.item_room_list, 22) {
            @Override
            protected void convert(BindingViewHolder holder, RoomListInfo roomListInfo) {
                super.convert(holder, roomListInfo);
                holder.setBackgroundRes(R.id.rl_bg, roomBgResIds[holder.getAdapterPosition() % 4]);
            }
        };
        ((BaseListBinding2) mBinding).listRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ((BaseListBinding2) mBinding).listRecycler.setAdapter(roomAdapter);
        // Tapping the room the user is already in reopens it without joining again. Otherwise only
        // an item whose status is 1 is joined; any other status only shows a toast.
        roomAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            if (RoomDataManager.get().mCurrentRoomInfo != null && roomAdapter.getItem(position).getRoomId() == RoomDataManager.get().mCurrentRoomInfo.roomId) {
                MatchRoomActivity.start(RoomListActivity.this, roomAdapter.getItem(position).getRoomId());
            } else {
                if (roomAdapter.getItem(position).getStatus() == 1) {
                    enterRoom(roomAdapter.getItem(position).getRoomUid(), roomAdapter.getItem(position).getRoomId());

                } else {
                    toast("TA已经有人陪伴啦，请换个房间吧");

                }
            }
        });
    }

    /**
     * The join uses the room owner's uid, while MatchRoomActivity is opened with the roomId
     * argument rather than anything taken from the join result.
     */
    private void enterRoom(long uid, long roomId) {
        ((RoomListVm) viewModel).joinRoom(uid).subscribe(joinRoomResultVO -> MatchRoomActivity.start(RoomListActivity.this, roomId));
    }

    /**
     * Indexed by position % 4 in convert, so the array must hold exactly four entries to match
     * that modulus.
     */
    private int[] roomBgResIds = {R.drawable.community_cp_room_01, R.drawable.community_cp_room_02, R.drawable.community_cp_room_03, R.drawable.community_cp_room_04};

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dgl_room:
                // Reads mCurrentRoomInfo directly. The drag layout holding dgl_room is made
                // visible only by showCurrentRoomAvatar, and only after it found a non-null
                // current room.
                MatchRoomActivity.start(this, RoomDataManager.get().mCurrentRoomInfo.roomId);
                break;
            case R.id.iv_close:
                // Leaves the room and hides the floating avatar straight away, without waiting for
                // a room event to do it.
                RoomVm.exitRoom();
                ((BaseListBinding2) mBinding).dragLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((RoomListVm) viewModel).loadData(false).compose(bindToLifecycle()).subscribe(roomListInfoList -> {
            View view = LayoutInflater.from(RoomListActivity.this).inflate(R.layout.layout_empty_room, ((BaseListBinding2) mBinding).listRecycler, false);
            roomAdapter.setEmptyView(view);
        });
    }

    @SuppressLint("CheckResult")
    private void showCurrentRoomAvatar() {
        // The layout becomes visible only when there is a current room and a non-null user for its
        // uid. The avatar then spins under a linear interpolator, which keeps the rotation speed
        // constant.
        RoomInfo roomInfo = RoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            LoginVm.get().getUserInfo(roomInfo.uid, false).subscribe(userInfo -> {
                if (userInfo != null) {
                    ((BaseListBinding2) mBinding).dragLayout.setVisibility(View.VISIBLE);
                    Animation operatingAnim = AnimationUtils.loadAnimation(RoomListActivity.this, R.anim.rotate_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    ((BaseListBinding2) mBinding).avatarImage.startAnimation(operatingAnim);
                    ImageLoader.loadImage(RoomListActivity.this,userInfo.getCommunityAvatar(),((BaseListBinding2) mBinding).avatarImage);
                }
            });
        }
    }

    @Override
    public boolean blackStatusBar () {
        return false;
    }
}
