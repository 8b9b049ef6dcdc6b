/*
 * Lists night background tracks and lets the user try them by tapping rows, with each selection
 * mixed into the voice engine while both local and remote audio are muted. Tapping the title-bar
 * action passes the selected track's URL to RecNightSongActivity with mode 1 and closes this list.
 * selectedPosition follows the row last tapped and picks the URL the action sends. The mute flags
 * saved in init are restored in onDestroy, and a system message whose first value is 36 also
 * closes the screen.
 */
package com.dratavan.ukiss.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.SeekBar;

import com.dratavan.core.IViewModel;
import com.dratavan.core.event.SystemMsgEvent;
import com.dratavan.core.home.NightBgmListVm;
import com.dratavan.core.manager.RtcEngineManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.SeekBarListDataBinding;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.ui.home.adapter.NightBgmAdapter;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

import io.reactivex.functions.Consumer;

@ContentLayout(R.layout.activity_night_bgm_list)
public class NightBgmListActivity extends BaseActivity {

    private NightBgmAdapter bgmAdapter;
    /**
     * Index of the highlighted track, starting at the first row. Both the item click handler and
     * the title-bar action read it.
     */
    private int selectedPosition = 0;
    private RtcEngineManager rtcEngine;
    /**
     * Mute states captured before init mutes both directions, restored on destroy.
     */
    private boolean originalMute;
    private boolean originalRemoteMute;

    @Override
    protected IViewModel getViewModel() {
        return createViewModel();
    }

    protected NightBgmListVm createViewModel() {
        return new NightBgmListVm();
    }

    /** activity_night_bgm_list's binding reads the view model as variable 43. */
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void init() {
        initBlackTitleBar("");

        ((SeekBarListDataBinding) mBinding).titleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                // Nothing to use until the list has loaded a song.
                if (bgmAdapter.getData().isEmpty()) return;
                // Launches recording with the selected track's URL, a fixed text and mode 1
                // (NightSongActivity passes 0), then finishes this list.
                RecNightSongActivity.launch(NightBgmListActivity.this, bgmAdapter.getData().get(selectedPosition).getBgmUrl(), "愿你做个好梦", 1);
                finish();
            }

            @Override
            public String getText() {
                return "";
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        });

        rtcEngine = RtcEngineManager.get();
        originalMute = rtcEngine.isMute;
        originalRemoteMute = rtcEngine.isRemoteMute;

        // Joins the current user's room channel, mutes both directions and starts mixing at volume
        // 52, the same setup as the morning screen.
        rtcEngine.joinChannel(UserDataManager.get().getUserInfo().getRoomId(), UserDataManager.get().getCurrentUid());
        rtcEngine.setMute(true);
        rtcEngine.setRemoteMute(true);
        rtcEngine.adjustAudioMixingVolume(52);

        ((SeekBarListDataBinding) mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter binds item_night_bgm through variable 27 and is given the iv_use view id.
        bgmAdapter = new NightBgmAdapter(R.layout.item_night_bgm, 27, new int[]{R.id.iv_use});
        ((SeekBarListDataBinding) mBinding).recyclerView.setAdapter(bgmAdapter);
        bgmAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // Tapping the row that is already selected does nothing, so the track is not
            // restarted.
            if (selectedPosition == pos && selectedPosition != -1) {
                return;
            }
            bgmAdapter.setSelectedPosition(pos);
            RtcEngineManager.get().startAudioMixing(bgmAdapter.getData().get(pos).getBgmUrl(), false, -1);
            selectedPosition = pos;
        });
        ((NightBgmListVm) viewModel).loadData(false).subscribe(nightBgmInfos -> {
            // Once loading completes, row 0 is highlighted and its track starts. This reads
            // getData().get(0), so it needs the adapter to already hold the loaded list.
            bgmAdapter.setSelectedPosition(0);
            RtcEngineManager.get().startAudioMixing(bgmAdapter.getData().get(0).getBgmUrl(), false, -1);
        });

        ((SeekBarListDataBinding) mBinding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rtcEngine.adjustAudioMixingVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setupSystemMsgListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mixing resumes here and pauses in onPause, following the screen's visibility.
        RtcEngineManager.get().resumeAudioMixing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RtcEngineManager.get().pauseAudioMixing();
    }

    private void setupSystemMsgListener() {
        RxBus.getInstance().toObservable(SystemMsgEvent.class)
                .compose(bindToLifecycle())
                .subscribe((Consumer<SystemMsgEvent>) systemMsgEvent -> {
                    if (systemMsgEvent.getFirst() == 36) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike the morning screen, the channel is left here whatever ConstantValue.IN_CP_ROOM
        // holds, and the saved mute flags are put back.
        rtcEngine.leaveChannel();
        rtcEngine.setMute(originalMute);
        rtcEngine.setRemoteMute(originalRemoteMute);
        rtcEngine.leaveChannel();
    }
}
