/*
 * Shows the titles of trending videos as rows in a RecyclerView, each with a trending icon. The
 * list passed in is kept as it is and only read, so the item count and binding follow whatever it
 * holds; nothing is filtered. Rows use the same item layout and holder shape as the search
 * suggestion lists.
 */
package com.template.aveeplayerstemplates.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.model.VideoListResponse.VideoItem;

import java.util.List;

public class TrendAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Not copied, so changes the caller makes appear once the adapter is notified.
     */
    private List<VideoItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Every holder is a MyViewHolder, since inflateViewHolder creates only that type.
        bindHolder((MyViewHolder) baseHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TrendAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_txtSearchName)
        TextView mSearchTxtSearchName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    public void bindHolder(MyViewHolder holder, int position) {

        // Rows with an empty title show neither icon nor text, even when recycled.
        if (!BaseActivity.isEmpty(items.get(position).getTitle())) {
            // The same layout as the search rows, but with the trending icon at the start of the
            // text.
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getTitle());
        } else {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(view);
    }

}
