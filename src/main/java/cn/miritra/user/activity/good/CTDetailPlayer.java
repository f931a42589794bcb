package cn.miritra.user.activity.good;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Stand-in for the vendor video player screen (a video renderer is not rebuilt here): plays the video
 * at the "CTDetailPlayerUrl" extra full screen with the platform VideoView and its controls.
 */
public class CTDetailPlayer extends Activity {
    public VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String url = getIntent().getStringExtra("CTDetailPlayerUrl");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) mVideoView.stopPlayback();
        super.onDestroy();
    }
}
