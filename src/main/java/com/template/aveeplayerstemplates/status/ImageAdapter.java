/*
 * Shows status media items as rows, each with a thumbnail and share, send, save and play icons.
 * onCreateViewHolder goes through createHolder, which inflates the row layout and lets ButterKnife
 * fill the icon fields. onBindViewHolder then hides the play icon and calls bindItem, which loads
 * the thumbnail and attaches click listeners. Those listeners look up the item by its bound
 * position and pass its path to the hosting activity, so the activity must be a BaseActivity and
 * items must match what the RecyclerView was last notified of.
 */
package com.template.aveeplayerstemplates.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;

import java.io.File;
import java.util.ArrayList;

/**
 * An adapter to display list of file
 */

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and as the receiver of every action, so the click handlers cast it
     * to BaseActivity and would throw ClassCastException for any other activity.
     */
    public Activity activity;
    public ArrayList<VideoInfo> items;

    public ImageAdapter(Activity activity, ArrayList<VideoInfo> files) {
        this.activity = activity;
        this.items = files;
    }


    /**
     * Returns true when getApplicationInfo finds the package and false when it throws
     * NameNotFoundException. Flags 0 asks for no extra data.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView apply the parent's layout params and
     * attach the row itself.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only returns holders made by createHolder. The
     * play icon is hidden on every bind, so a recycled row never keeps it visible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mIStatusIvPlay.setVisibility(View.GONE);
        ((ViewHolder) holder).bindItem(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iStatus_ivLogo)
        ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivShare)
        ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp)
        ImageView mIStatusIvWhatsapp;
        @BindView(R.id.iStatus_ivSave)
        ImageView mIStatusIvSave;
        @BindView(R.id.iStatus_ivPlay)
        ImageView mIStatusIvPlay;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is captured at bind time, but items.get(position) runs at click time, so items
         * must not shrink or reorder without notifying the adapter, or a click could reach another
         * entry or go past the end.
         */
        void bindItem(final int position) {
            BaseActivity.loadImage(activity, mIStatusIvLogo, items.get(position).getPath(), R.drawable.status_placeholder, R.drawable.status_placeholder);

            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the path to the activity only if the named package is installed.
                    // Otherwise it shows the install message from the string resources.
                    if (isAppInstalled(activity, "com.whatsapp"))
                        ((BaseActivity) activity).shareToWhatsApp((items.get(position).getPath()));
                    else
                        ((BaseActivity) activity).showMessage(activity.getResources().getString(R.string.install_app_first));
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) activity).saveFile(items.get(position).getPath());
                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share passes a File built from the path, while send and save pass the path
                    // string itself.
                    File f = new File(items.get(position).getPath());
                    ((BaseActivity) activity).shareFile(f);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    // The whole item goes into the intent under the key "images". putExtra accepts
                    // it only because VideoInfo is Parcelable or Serializable, and the receiving
                    // screen has to read the same key.
                    intent.putExtra("images", items.get(position));
                    activity.startActivity(intent);

                }
            });
        }
    }
}
