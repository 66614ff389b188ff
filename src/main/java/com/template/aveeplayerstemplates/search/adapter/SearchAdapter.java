/*
 * Shows search suggestion titles in a RecyclerView and narrows them as the user types. The
 * constructor keeps the caller's list as the shown list and copies it into allItems. filter
 * empties the shown list, refills it from that copy with titles containing the query, and tells
 * the hosting activity how many rows are shown. Binding reads only the shown list, so the row
 * count follows the latest filter.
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
import com.template.aveeplayerstemplates.search.TrendSearchActivity;
import com.template.aveeplayerstemplates.search.model.SearchResponse.SearchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the same list object the caller passed in, so the clear and add calls in filter
     * change the caller's list too.
     */
    private List<SearchItem> items;

    /**
     * A snapshot taken in the constructor; items added to the caller's list later are never
     * searched.
     */
    private List<SearchItem> allItems = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Every holder is a MyViewHolder, since inflateViewHolder builds only that type.
        bindHolder((MyViewHolder) baseHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SearchAdapter(Context context, List<SearchItem> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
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
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getTitle());
        } else {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    // Filters the list by title and reports the result count to the activity
    public void filter(String charText) {
        // Lowercasing both sides with the default locale makes the match case-insensitive: the
        // title "Rock" matches both "ro" and "ROCK". Every title in allItems must be non-null for
        // the comparison below.
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        // An empty query leaves the list empty and reports 0. context must be a
        // TrendSearchActivity, or the cast throws ClassCastException.
        if (charText.length() == 0) {
            ((TrendSearchActivity) context).setListVisibility(items.size());
        } else {
            for (SearchItem item : allItems) {
                if (item.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }
        }
        // A non-empty query reports its count, 0 when nothing matches.
        if (charText.length() != 0)
            ((TrendSearchActivity) context).setListVisibility(items.size());
        // Redraws every row, because filter can both remove and add items.
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(view);
    }

}
