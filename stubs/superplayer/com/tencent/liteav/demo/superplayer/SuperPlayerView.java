// Plain stand-in for the Tencent SuperPlayer kit's SuperPlayerView (a renderer, not served): Android's VideoView plays
// the URL; the view keeps the player state and mode, and its full-screen toggle drives the callback.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;

public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onStartFloatWindowPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onError(int code);

        void onPlayEnd();

        void onPlaying();
    }

    private final VideoView video;
    private final TextView toggle;
    private OnSuperPlayerViewCallback callback;
    private PlayerState state = PlayerState.END;
    private PlayerMode mode = PlayerMode.WINDOW;
    private int windowHeight;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnCompletionListener(mp -> {
            state = PlayerState.END;
            if (callback != null) callback.onPlayEnd();
        });
        video.setOnErrorListener((mp, what, extra) -> {
            state = PlayerState.END;
            if (callback != null) callback.onError(what);
            return true;
        });
        toggle = new TextView(context);
        toggle.setText("全屏");
        toggle.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        toggle.setPadding(pad, pad, pad, pad);
        toggle.setOnClickListener(v -> switchPlayMode(mode == PlayerMode.FULLSCREEN ? PlayerMode.WINDOW : PlayerMode.FULLSCREEN));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        video.setVideoURI(Uri.parse(model.url));
        video.start();
        state = PlayerState.PLAYING;
        if (callback != null) callback.onPlaying();
    }

    public void onPause() {
        video.pause();
        if (state == PlayerState.PLAYING) state = PlayerState.PAUSE;
    }

    public void onResume() {
        video.start();
        state = PlayerState.PLAYING;
    }

    public void release() {
        video.stopPlayback();
        state = PlayerState.END;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public PlayerMode getPlayerMode() {
        return mode;
    }

    /**
     * Always false in this stub, while the SuperPlayer kit reports whether its VIP preview view is
     * on screen.
     */
    public boolean isShowingVipView() {
        return false;
    }

    /** Full screen lets the view fill its parent's height; leaving it restores the window height. */
    public void switchPlayMode(PlayerMode playerMode) {
        if (playerMode == mode) return;
        PlayerMode old = mode;
        mode = playerMode;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Switching to FLOAT here only stores the mode: no floating window opens and
        // onStartFloatWindowPlay is never called, unlike the SuperPlayer kit, which plays in a
        // floating window in that mode.
        if (playerMode == PlayerMode.FULLSCREEN) {
            if (lp != null) {
                windowHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(lp);
            }
            toggle.setText("退出全屏");
            if (callback != null) callback.onStartFullScreenPlay();
        } else if (old == PlayerMode.FULLSCREEN) {
            if (lp != null) {
                lp.height = windowHeight;
                setLayoutParams(lp);
            }
            toggle.setText("全屏");
            if (callback != null) callback.onStopFullScreenPlay();
        }
    }
}
