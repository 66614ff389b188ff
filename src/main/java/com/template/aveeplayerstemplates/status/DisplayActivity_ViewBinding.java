/*
 * Binds DisplayActivity's thumbnail image and video views to its fields and sends clicks on four
 * button views to the activity's single onViewClicked method, which receives the clicked view and
 * can tell them apart by it. The constructor fills the fields and keeps each button view so that
 * unbind can later detach its listener. unbind may run only once, after construction.
 */
package com.template.aveeplayerstemplates.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

/**
 * Bindings of DisplayActivity
 */
public class DisplayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private DisplayActivity target;

    /**
     * These are kept only so unbind can remove their listeners, because the activity itself has no
     * fields for these buttons.
     */
    private View sendButton;
    private View whatsappButton;
    private View saveButton;
    private View backButton;

    public DisplayActivity_ViewBinding(DisplayActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if
        // the id is missing from the layout or the view has another type.
        target.mAGalleryIvThumbnail = Utils.findRequiredViewAsType(view, R.id.aGallery_ivThumbnail, "field 'mAGalleryIvThumbnail'", ImageView.class);
        target.mAGalleryVvThumbnailVideo = Utils.findRequiredViewAsType(view, R.id.aGallery_vvThumbnailVideo, "field 'mAGalleryVvThumbnailVideo'", VideoView.class);

        sendButton = Utils.findRequiredView(view, R.id.aGallery_ivSend, "method 'onViewClicked'");
        // After a click, DebouncingOnClickListener ignores further clicks on this or any other
        // debounced view until the main thread runs the re-enable step it posted, so a quick
        // double tap calls onViewClicked once.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        whatsappButton = Utils.findRequiredView(view, R.id.aGallery_ivWhatsapp, "method 'onViewClicked'");
        whatsappButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        saveButton = Utils.findRequiredView(view, R.id.aGallery_ivSave, "method 'onViewClicked'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        backButton = Utils.findRequiredView(view, R.id.aGallery_ivBack, "method 'onViewClicked'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DisplayActivity target = this.target;
        // Guards against a second call, because after the first call target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAGalleryIvThumbnail = null;
        target.mAGalleryVvThumbnailVideo = null;

        // Listeners are removed before the references are dropped, so clicks after unbind no
        // longer reach the activity.
        sendButton.setOnClickListener(null);
        sendButton = null;
        whatsappButton.setOnClickListener(null);
        whatsappButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
