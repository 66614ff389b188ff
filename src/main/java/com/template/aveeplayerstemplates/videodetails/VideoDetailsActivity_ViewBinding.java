/*
 * Binds the views of a VideoDetailsActivity layout to the activity's fields and routes clicks on
 * thirteen views to the single onViewClicked method. It also undoes both when unbind is called.
 * The constructor looks up each view by resource ID inside the given source view. Where an
 * activity field receives the view, it is cast to that field's type. Every clickable view is kept
 * in a private field so unbind can detach its listener later. Every lookup is required, so a
 * missing ID or a view of the wrong type makes the constructor throw. unbind may run only once,
 * and the target reference doubles as the already-unbound flag.
 */
package com.template.aveeplayerstemplates.videodetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.utils.Loader;

/**
 * Implements Unbinder so that whoever holds this object can release every field and listener it
 * set, through one unbind call.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private VideoDetailsActivity target;

    /**
     * These clickable views are held only so unbind can clear their listeners. The ten from
     * viewHome onward have no matching activity field and are reachable only through these
     * references.
     */
    private View viewShareWhatsapp;
    private View viewDownloadVideoDetails;
    private View viewErrorRetry;
    private View viewHome;
    private View viewOverflowMenu;
    private View viewBack;
    private View viewCancelDownload;
    private View viewInstagramAction;
    private View viewFacebookAction;
    private View viewMessengerAction;
    private View viewHikeAction;
    private View viewShareAction;
    private View viewShareLinkAction;

    /**
     * source is the root view searched for every ID. The activity's fields and listeners are set
     * as a side effect, so nothing is returned.
     */
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs a field and a listener, or a listener
        // alone. Each block assigns it, stores it in its private field and then attaches the
        // listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call. The quoted description
        // is used only in the exception message when the ID is absent or the type differs.
        target.mADetailsTxtVideoTitleDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtVideoTitleDetails, "field 'mADetailsTxtVideoTitleDetails'", TextView.class);
        target.mADetailsTxtCategoryAndViewCountDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtCategoryAndViewCountDetails, "field 'mADetailsTxtCategoryAndViewCountDetails'", TextView.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast separately. That single lookup serves the field, the stored reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp' and method 'onViewClicked'");
        target.mADetailsIvShareWhatsapp = Utils.castView(view, R.id.aDetails_ivShareWhatsapp, "field 'mADetailsIvShareWhatsapp'", ImageView.class);
        viewShareWhatsapp = view;
        // DebouncingOnClickListener ignores clicks on every debounced view until its re-enable,
        // posted to the main thread, has run. Rapid repeat taps therefore reach onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All clickable views share onViewClicked, so the activity must tell them apart by
                // the clicked view's ID.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails' and method 'onViewClicked'");
        target.mADetailsIvDownloadVideoDetails = Utils.castView(view, R.id.aDetails_ivDownloadVideoDetails, "field 'mADetailsIvDownloadVideoDetails'", ImageView.class);
        viewDownloadVideoDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mADetailsTxtDownloadingTextDetails = Utils.findRequiredViewAsType(source, R.id.aDetails_txtDownloadingTextDetails, "field 'mADetailsTxtDownloadingTextDetails'", TextView.class);
        // The layout's view at this ID must be this numeric progress bar class, or the cast
        // throws.
        target.mProgressBarDownloadNumber = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadNumber, "field 'mProgressBarDownloadNumber'", NumberProgressBar.class);
        target.mADetailsLlProgress = Utils.findRequiredViewAsType(source, R.id.aDetails_llProgress, "field 'mADetailsLlProgress'", LinearLayout.class);
        target.mADetailsRvRelatedList = Utils.findRequiredViewAsType(source, R.id.aDetails_rvRelatedList, "field 'mADetailsRvRelatedList'", RecyclerView.class);
        target.mProgressBarRelated = Utils.findRequiredViewAsType(source, R.id.progressBarRelated, "field 'mProgressBarRelated'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnErrorRetry, "field 'mBtnErrorRetry' and method 'onViewClicked'");
        target.mBtnErrorRetry = Utils.castView(view, R.id.btnErrorRetry, "field 'mBtnErrorRetry'", Button.class);
        viewErrorRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mADetailsLlScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_llScrollContainer, "field 'mADetailsLlScrollContainer'", LinearLayout.class);
        target.mADetailsLlDownloadView = Utils.findRequiredViewAsType(source, R.id.aDetails_llDownloadView, "field 'mADetailsLlDownloadView'", LinearLayout.class);
        target.mADetailsLlMainView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMainView, "field 'mADetailsLlMainView'", RelativeLayout.class);
        target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", LinearLayout.class);
        // Loader is a project view class, so the layout must declare that exact type at this ID.
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
        target.mADetailsScrollContainer = Utils.findRequiredViewAsType(source, R.id.aDetails_ScrollContainer, "field 'mADetailsScrollContainer'", ScrollView.class);
        target.mADetailsLlMenuView = Utils.findRequiredViewAsType(source, R.id.aDetails_llMenuView, "field 'mADetailsLlMenuView'", LinearLayout.class);
        // From here on, views are bound only for clicks. No activity field receives them, which is
        // why the description names just the method.
        view = Utils.findRequiredView(source, R.id.aDetails_llHome, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aDetails_flOverFlowMenu, "method 'onViewClicked'");
        viewOverflowMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aDetails_llBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.aDetails_ivCancelDownload, "method 'onViewClicked'");
        viewCancelDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The six share targets from here to the end follow the same pattern and all funnel into
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.imgInstragramAction, "method 'onViewClicked'");
        viewInstagramAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFacebookAction, "method 'onViewClicked'");
        viewFacebookAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMessengerAction, "method 'onViewClicked'");
        viewMessengerAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHikeAction, "method 'onViewClicked'");
        viewHikeAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShareAction, "method 'onViewClicked'");
        viewShareAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShareLinkAction, "method 'onViewClicked'");
        viewShareLinkAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the activity can still be reached for nulling
        // after the field is cleared.
        VideoDetailsActivity target = this.target;
        // A second unbind fails here, because the first call already nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets, so from this point the binder itself holds no reference to
        // the activity.
        this.target = null;

        // Nulling the view fields drops the activity's references into the layout. Any code that
        // uses these fields after unbind sees null.
        target.mADetailsTxtVideoTitleDetails = null;
        target.mADetailsTxtCategoryAndViewCountDetails = null;
        target.mADetailsIvShareWhatsapp = null;
        target.mADetailsIvDownloadVideoDetails = null;
        target.mADetailsTxtDownloadingTextDetails = null;
        target.mProgressBarDownloadNumber = null;
        target.mADetailsLlProgress = null;
        target.mADetailsRvRelatedList = null;
        target.mProgressBarRelated = null;
        target.mBtnErrorRetry = null;
        target.mADetailsLlScrollContainer = null;
        target.mADetailsLlDownloadView = null;
        target.mADetailsLlMainView = null;
        target.mLayoutShare = null;
        target.mLoader = null;
        target.mADetailsScrollContainer = null;
        target.mADetailsLlMenuView = null;

        // Each view's listener holds the activity, so it is removed before the stored reference is
        // dropped. Otherwise a surviving view would keep the activity reachable.
        viewShareWhatsapp.setOnClickListener(null);
        viewShareWhatsapp = null;
        viewDownloadVideoDetails.setOnClickListener(null);
        viewDownloadVideoDetails = null;
        viewErrorRetry.setOnClickListener(null);
        viewErrorRetry = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewOverflowMenu.setOnClickListener(null);
        viewOverflowMenu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancelDownload.setOnClickListener(null);
        viewCancelDownload = null;
        viewInstagramAction.setOnClickListener(null);
        viewInstagramAction = null;
        viewFacebookAction.setOnClickListener(null);
        viewFacebookAction = null;
        viewMessengerAction.setOnClickListener(null);
        viewMessengerAction = null;
        viewHikeAction.setOnClickListener(null);
        viewHikeAction = null;
        viewShareAction.setOnClickListener(null);
        viewShareAction = null;
        viewShareLinkAction.setOnClickListener(null);
        viewShareLinkAction = null;
    }
}
