/*
 * Shows one status file full screen and acts on its path. onCreate reads the "images" extra as a
 * VideoInfo and, only when that is absent, the "videos" extra as a VideoEntry. Whichever is found
 * sets path, which every button handler then uses.
 */
package com.template.aveeplayerstemplates.status;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows one status: the picture of the "images" extra, or plays the video of the "videos" extra,
 * with send, WhatsApp, save and back buttons.
 */
public class DisplayActivity extends BaseActivity {

    @BindView(R.id.aGallery_ivThumbnail)
    ImageView mAGalleryIvThumbnail;
    @BindView(R.id.aGallery_vvThumbnailVideo)
    VideoView mAGalleryVvThumbnailVideo;

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        ButterKnife.bind(this);
        VideoInfo image = (VideoInfo) getIntent().getSerializableExtra("images");
        if (image != null) {
            path = image.getPath();
            // The status placeholder is used both while loading and on failure.
            loadImage(this, mAGalleryIvThumbnail, path, R.drawable.status_placeholder, R.drawable.status_placeholder);
        } else {
            // Reached only when no "images" extra was sent, so a caller must send one of the two
            // extras.
            path = ((VideoEntry) getIntent().getSerializableExtra("videos")).getPath();
            mAGalleryIvThumbnail.setVisibility(View.GONE);
            mAGalleryVvThumbnailVideo.setVisibility(View.VISIBLE);
            // No MediaController is attached, so the video starts at once and has no on-screen
            // controls.
            mAGalleryVvThumbnailVideo.setVideoPath(path);
            mAGalleryVvThumbnailVideo.start();
        }
    }

    @OnClick({R.id.aGallery_ivSend, R.id.aGallery_ivWhatsapp, R.id.aGallery_ivSave, R.id.aGallery_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aGallery_ivSend:
                shareFile(new File(path));
                break;
            case R.id.aGallery_ivWhatsapp:
                // A missing app gets the message here without an intent being sent;
                // shareToWhatsApp also handles the same case when it starts the activity.
                if (ImageAdapter.isAppInstalled(this, "com.whatsapp")) {
                    shareToWhatsApp(path);
                } else {
                    showMessageRes(R.string.install_app_first);
                }
                break;
            case R.id.aGallery_ivSave:
                // Copies the file into the app's external folder and reports by toast. The status
                // file itself stays where it is.
                saveFile(path);
                break;
            case R.id.aGallery_ivBack:
                finish();
                break;
        }
    }
}
