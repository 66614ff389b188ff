/*
 * Shows a list of video statuses in a RecyclerView, each row inflated from item_status with a
 * thumbnail and share, WhatsApp, save and open buttons. The constructor copies each VideoItem's
 * name and path into a parallel list of serializable VideoEntry objects, so index i in videos
 * matches index i in items. On every bind the thumbnail bitmap is PNG-encoded and loaded by Glide
 * into the row. Click listeners are also attached that read the entry at that position. The share,
 * save and WhatsApp actions are handed to the host Activity, which must be a BaseActivity for the
 * casts in those listeners to succeed.
 */
package com.template.aveeplayerstemplates.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Filled only in the constructor, one entry per item in the same order; the thumbnail click
     * reads it with the same position used for items.
     */
    public ArrayList<VideoEntry> videos;
    public ArrayList<VideoItem> items;

    public VideoAdapter(Activity activity, ArrayList<VideoItem> items) {
        this.activity = activity;
        this.items = items;

        videos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            VideoEntry videoEntry = new VideoEntry();
            videoEntry.setName(items.get(i).getName());
            videoEntry.setPath(items.get(i).getPath());

            videos.add(videoEntry);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from items; videos has the same size as long as items is not changed
        // after construction.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The play icon is made visible on every bind because holders are reused across rows.
        viewHolder.mIStatusIvPlay.setVisibility(View.VISIBLE);
        viewHolder.bind(position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_status, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iStatus_ivLogo)     ImageView mIStatusIvLogo;
        @BindView(R.id.iStatus_ivShare)    ImageView mIStatusIvShare;
        @BindView(R.id.iStatus_ivWhatsapp) ImageView mIStatusIvWhatsapp;
        @BindView(R.id.iStatus_ivSave)     ImageView mIStatusIvSave;
        @BindView(R.id.iStatus_ivPlay)     ImageView mIStatusIvPlay;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding, filling the five @BindView fields from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
        void bind(final int position) {
            // With no thumbnail the stream stays empty, so Glide is handed a zero-length array.
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (items.get(position).getThumbnail() != null) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 80 here.
                items.get(position).getThumbnail().compress(Bitmap.CompressFormat.PNG, 80, bos);
            }
            // Load the thumbnail bytes with placeholder, full disk caching and a fade-in animation
            Glide.with(activity)
                    .load(bos.toByteArray())
                    .asBitmap()
                    .placeholder(R.drawable.status_placeholder)
                    .error(R.drawable.status_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .animate(R.anim.fade_in)
                    .centerCrop()
                    .into(mIStatusIvLogo);

            // Listeners are replaced on every bind and capture this bind's position, so a reused
            // holder acts on the row it currently shows.
            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The installed check runs before the share is handed to the activity; if
                    // WhatsApp is missing, a short toast asks the user to install it first.
                    if (isAppInstalled(activity, "com.whatsapp")) {
                        ((BaseActivity) activity).shareToWhatsApp(items.get(position).getPath());
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
                    }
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
                    File file = new File(items.get(position).getPath());
                    ((BaseActivity) activity).shareFile(file);
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DisplayActivity.class);
                    // VideoEntry is Serializable, which is what lets it travel to DisplayActivity
                    // as an Intent extra under the key videos.
                    intent.putExtra("videos", videos.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns true when getApplicationInfo finds the package and false when it throws
     * NameNotFoundException; flags 0 ask for no extra details.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
}
