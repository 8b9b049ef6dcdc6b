/*
 * A floating music control for rooms. A collapsed, spinning flag expands into a box with
 * play/pause, next, a volume bar and the song title, and all of them drive the shared PlayerModel.
 * Opening the box makes the root clickable, so a tap anywhere on the root slides the box away
 * again. Playback changes arrive as EventBus events on the main thread, and each handler funnels
 * into updateMusicInfo, which re-reads the current song and state from PlayerModel. The view
 * registers with EventBus while attached, and inMatchRoom picks the analytics event names and
 * which avatar the music list screen receives.
 */
package com.dratavan.ukiss.ui.widght;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dratavan.core.manager.RoomDataManager;
import com.dratavan.core.manager.UserDataManager;
import com.dratavan.core.player.PlayerModel;
import com.dratavan.core.player.bean.LocalMusicInfo;
import com.dratavan.core.player.event.CurrentMusicUpdateEvent;
import com.dratavan.core.player.event.MusicPauseEvent;
import com.dratavan.core.player.event.MusicPlayingEvent;
import com.dratavan.core.player.event.MusicStopEvent;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.ui.music.AddMusicListActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener , SeekBar.OnSeekBarChangeListener {

    private View flRoot;

    private LinearLayout musicFlagLayout;
    private ImageView musicFlag;
    private ImageView packUp;

    private RelativeLayout musicBoxLayout;
    private ImageView musicListMore;
    private ImageView musicPlayPause;
    private SeekBar voiceSeek;
    private TextView musicName;
    private ImageView musicPlayNext;
    /**
     * Read right after inflation, before any layout pass. Both slide animations use it as the
     * box's resting translationX.
     */
    private float initialBoxX;

    private ImageView voiceIcon;
    private String imageBg;
    /**
     * Set by the host. It switches the analytics event names in onClick and the avatar that
     * openMusicList passes on.
     */
    private boolean inMatchRoom;

    public void setInMatchRoom(boolean inMatchRoom) {
        this.inMatchRoom = inMatchRoom;
    }

    public MusicPlayerView(Context context) {
        super(context);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Registers here at construction as well. onAttachedToWindow checks isRegistered, so a first
     * attach does not register twice, and after onDetachedFromWindow unregisters, a later attach
     * registers again.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);

        flRoot = findViewById(R.id.fl_root);
        flRoot.setOnClickListener(this);
        // The root starts non-clickable so that taps pass through it until the box is opened;
        // onClick toggles this together with the box.
        flRoot.setClickable(false);

        musicFlagLayout = findViewById(R.id.music_flag_layout);
        musicFlagLayout.setOnClickListener(this);

        musicFlag = findViewById(R.id.music_flag);
        packUp = findViewById(R.id.pack_up);
        packUp.setOnClickListener(this);

        musicBoxLayout = findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);

        musicListMore = findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);

        musicPlayPause = findViewById(R.id.music_play_pause);
        musicPlayPause.setOnClickListener(this);

        voiceSeek = findViewById(R.id.voice_seek);
        // The volume scale is 0 to 100, the same values that onProgressChanged hands to
        // PlayerModel.seekVolume.
        voiceSeek.setMax(100);
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        // The listener is attached after the initial setProgress, so that first value does not
        // echo back into seekVolume.
        voiceSeek.setOnSeekBarChangeListener(this);

        musicName = findViewById(R.id.music_name);
        musicPlayNext = findViewById(R.id.music_play_next);
        voiceIcon = findViewById(R.id.iv_voice);

        musicPlayNext.setOnClickListener(this);

        initialBoxX = musicBoxLayout.getX();

        updateMusicInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers and refreshes the title only after an earlier detach. The first attach
        // after construction is already registered from initView, so it skips this branch.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            updateMusicInfo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setImageBg(String imageBg) {
        this.imageBg =imageBg;
    }

    /**
     * Swaps to the active drawables and spins the flag. updateMusicInfo calls this whenever a
     * current song exists, even when paused, which is why onMusicPause stops the spin again right
     * after it.
     */
    private void startFlagAnimation() {
        musicFlagLayout.setBackgroundResource(R.drawable.icon_music_flag_bg_ing);
        musicFlag.setImageResource(R.drawable.icon_music_flag_ing);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        musicFlag.startAnimation(operatingAnim);
    }

    private void stopFlagAnimation() {
        musicFlagLayout.setBackgroundResource(R.drawable.icon_music_flag_bg);
        musicFlag.setImageResource(R.drawable.icon_music_flag);
        musicFlag.clearAnimation();
    }

    /**
     * A two-stage collapse. The box slides from its rest x to the screen width in 150 ms; after a
     * 150 ms delay the flag slides from 80dp back to 0. The box is set GONE only when the second
     * animation starts, by which time it is already off screen.
     */
    private void hidePlayerBox() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", initialBoxX, DensityUtils.getScreenWidth(getContext()))
                .setDuration(150);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", DensityUtils.dip2px(getContext(), 80.0F), 0)
                .setDuration(150);
        flagAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flagAnimator.setStartDelay(150);
        flagAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                musicBoxLayout.setVisibility(View.GONE);
            }
        });
        flagAnimator.start();
    }

    /**
     * The reverse of hidePlayerBox. The flag moves from 0 to 80dp first, then after 150 ms the box
     * slides from the screen width back to initialBoxX. Setting it VISIBLE in onAnimationStart
     * keeps it hidden during that delay.
     */
    private void showPlayerBox() {
        ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", 0, DensityUtils.dip2px(getContext(), 80.0F))
                .setDuration(150);
        flagAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flagAnimator.start();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", DensityUtils.getScreenWidth(getContext()), initialBoxX)
                .setDuration(150);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setStartDelay(150);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                musicBoxLayout.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    /**
     * Re-syncs the bar with the player's volume. The listener then updates the icon and passes the
     * same value back through seekVolume.
     */
    public void refresh() {
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_root:
                // A tap on the root collapses the box and makes the root pass-through again.
                flRoot.setClickable(false);
                hidePlayerBox();
                break;
            case R.id.music_flag_layout:
                logEvent(inMatchRoom? "stranger_room_play_click":"room_play_click");
                flRoot.setClickable(true);
                showPlayerBox();
                break;
            case R.id.music_list_more:
                logEvent(inMatchRoom? "stranger_room_list_play_click":"room_playlist_play_click");
                openMusicList();
                break;
            case R.id.music_play_pause:
                // A null or empty play list sends the user to the music list instead of calling
                // the player.
                List<LocalMusicInfo> localMusicInfos = PlayerModel.get().getPlayerListMusicInfos();
                if (localMusicInfos == null || localMusicInfos.size() == 0) {
                    openMusicList();
                    return;
                }
                int state = PlayerModel.get().getState();
                // 1: playing, 2: paused
                if (state == 1) {
                    PlayerModel.get().pause();
                } else if ( state == 2) {
                    PlayerModel.get().play(null);
                } else {
                    // Any state other than 1 or 2 starts playback through playNext. A negative
                    // result shows a toast: -3 gets its own message, and every other negative gets
                    // a generic failure message.
                    int nextResult = PlayerModel.get().playNext();
                    if (nextResult < 0) {
                        // -3: the play list is empty
                        if (nextResult == -3) {
                            ToastUtils.show("播放列表中还没有歌曲哦！");
                        } else {
                            ToastUtils.show("播放失败，文件异常");
                        }
                    }
                }
                break;
            case R.id.music_play_next:
                List<LocalMusicInfo> localMusicInfos1 = PlayerModel.get().getPlayerListMusicInfos();
                if (localMusicInfos1 == null || localMusicInfos1.size() == 0) {
                    openMusicList();
                    return;
                }
                // Uses the same negative-result handling as the play/pause branch, but here
                // playNext runs whatever the current player state is.
                int nextResult = PlayerModel.get().playNext();
                if (nextResult < 0) {
                    if (nextResult == -3) {
                        ToastUtils.show("播放列表中还没有歌曲哦！");
                    } else {
                        ToastUtils.show("播放失败，文件异常");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Outside a match room the list opens with an empty avatar string. Inside one, the room owner
     * passes their own avatar and anyone else passes the other user's avatar, falling back to an
     * empty string when there is no other user info.
     */
    private void openMusicList() {
        if (!inMatchRoom) {
            AddMusicListActivity.start(getContext(), "");
        } else {
            String otherSideAvatar = UserDataManager.get().getOtherUserInfo() != null ? UserDataManager.get().getOtherUserInfo().getCommunityAvatar() : "";
            AddMusicListActivity.start(getContext(), RoomDataManager.get().isRoomOwner() ? UserDataManager.get().getUserInfo().getCommunityAvatar() : otherSideAvatar);
        }


    }

    /**
     * The only place the title, play/pause icon and flag state are derived. With a current song,
     * state 1 shows icon_music_play and every other state shows icon_music_pause_small. With no
     * song, a placeholder title is shown and the flag stops.
     */
    private void updateMusicInfo() {
        LocalMusicInfo currentMusicInfo = PlayerModel.get().getCurrent();
        if (currentMusicInfo != null) {
            musicName.setText(currentMusicInfo.getSongName());
            if (PlayerModel.get().getState() == 1) {
                musicPlayPause.setImageResource(R.drawable.icon_music_play);
            } else {
                musicPlayPause.setImageResource(R.drawable.icon_music_pause_small);
            }
            startFlagAnimation();
        } else {
            musicName.setText("暂无歌曲播放");
            musicPlayPause.setImageResource(R.drawable.icon_music_pause_small);
            stopFlagAnimation();
        }
    }

    /**
     * Delivered on the main thread, so touching views here is allowed. The flag spin is started
     * after the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        LocalMusicInfo currentMusicInfo = PlayerModel.get().getCurrent();
        updateMusicInfo();
        startFlagAnimation();
    }

    /**
     * A paused song is still current, so updateMusicInfo starts the spin; the stopFlagAnimation
     * call afterwards overrides that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        updateMusicInfo();
        stopFlagAnimation();
    }

    /**
     * Stop and current-song changes only re-derive the title, icon and flag from PlayerModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        updateMusicInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent event) {
        updateMusicInfo();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires for programmatic setProgress calls such as refresh, because
        // fromUser is not checked. Progress 0 shows the muted icon.
        if (progress == 0) {
            voiceIcon.setImageResource(R.drawable.room_music_popupl_volume_close);
        } else {
            voiceIcon.setImageResource(R.drawable.icon_room_music_voice);
        }
        PlayerModel.get().seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends the same string to Baidu StatService as both the event id and its label.
     */
    protected void logEvent(String eventType) {
        StatService.onEvent(this.getContext() , eventType, eventType);
    }
}
