/*
 * Keeps one shared MediaPlayer for playing a sound file, created on first use of get() through a
 * holder class. playVoice replaces any current player, prepares it asynchronously and starts it
 * once prepared, optionally restarting it on completion; restPlayer and onDestory stop and release
 * it. The registered listener gets ready when preparation finishes and stop when playback ends
 * without repeating or is stopped.
 */
package com.netease.nim.uikit;

import android.media.MediaPlayer;

public class MediaPlayUtils {
    private android.media.MediaPlayer player;
    private boolean isRemuse = true;
    private VoicePlayListener voicePlayListener;

    private MediaPlayUtils() {

    }

    private static final class Helper {
        /**
         * The JVM initializes this holder only when get() first touches it, so the instance is
         * created lazily and exactly once.
         */
        private static final MediaPlayUtils INSTANCE = new MediaPlayUtils();
    }

    public static MediaPlayUtils get() {
        return Helper.INSTANCE;
    }

    /**
     * 播放铃声
     *
     * @param path           path
     * @param remuseable     remuseable
     * @param volumePrecentLeft float范围在0到1之间
     * @return 0表示成功，-1表示失败
     */
    public int playVoice(String path, boolean remuseable, float volumePrecentLeft) {
        synchronized (this) {
            try {
                // Releasing the previous player first means a new call replaces rather than
                // overlaps the old sound.
                if (player != null) {
                    player.release();
                    player = null;
                }
                player = new MediaPlayer();
                player.setDataSource(path);
                // The same value goes to both channels; for example, 0.5 plays left and right at
                // half gain.
                player.setVolume(volumePrecentLeft, volumePrecentLeft);
                player.prepareAsync();
                player.setOnPreparedListener(mp -> {
                    if (voicePlayListener != null) {
                        voicePlayListener.ready();
                    }
                    mp.start();
                });
                // 可重复播放时，播放结束后重新开始
                player.setOnCompletionListener(mp -> {
                    // When not repeating, the player is left unreleased here; the next playVoice
                    // or restPlayer releases it.
                    if (remuseable) {
                        mp.start();
                    } else {
                        if (voicePlayListener != null) {
                            voicePlayListener.stop();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Failures from setDataSource or setup land here; clearing the player lets the
                // next call start fresh.
                if (player != null) {
                    player.release();
                    player = null;
                }
                return -1;
            }
            // 0 only means preparation was started; ready() signals when sound actually begins.
            return 0;
        }
    }

    /**
     * 停止播放
     *
     * @return 0表示成功 否则表示失败
     */
    public int restPlayer() {
        if (player != null) {
            if (voicePlayListener != null) {
                voicePlayListener.stop();
            }
            player.stop();
            player.release();
            player = null;
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 当前是否正在播放
     *
     * @return true 播放中，false 停止状态
     */
    public boolean isPlaying() {
        // The null check must come first because the player is nulled after release.
        if (player != null && player.isPlaying()) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Same teardown as restPlayer, returning -1 when there is no player to release.
     */
    public int onDestory() {
        if (player != null) {
            if (voicePlayListener != null) {
                voicePlayListener.stop();
            }
            player.stop();
            player.release();
            player = null;
            return 0;
        } else {
            return -1;
        }
    }

    public void setVoicePlayListener(VoicePlayListener voicePlayListener) {
        this.voicePlayListener = voicePlayListener;
    }

    public interface VoicePlayListener {
        /**
         * 播放准备完成
         */
        void ready();

        /**
         * 播放停止
         */
        void stop();
    }
}
