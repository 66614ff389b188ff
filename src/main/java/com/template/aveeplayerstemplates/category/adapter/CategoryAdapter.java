/*
 * Shows category options in a RecyclerView, one row per CategoryOption with its name and a logo
 * image. The adapter keeps a reference to the list it is given rather than building its own, so
 * the caller owns that list and must notify the adapter after changing it. Every row uses the same
 * layout, and the nested ViewHolder binds that layout's views through ButterKnife when it is
 * created.
 */
package com.template.aveeplayerstemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.model.CategoryFilterResponse;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<CategoryFilterResponse.CategoryOption> categories;

    public CategoryAdapter(Activity activity, ArrayList<CategoryFilterResponse.CategoryOption> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list passed to the constructor must not be null.
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mICategoryTxtCategoryTitle.setText(categories.get(position).getName());
        // The logo URL is the fixed base address followed directly by getLogo with no separator
        // added, so the stored path has to supply any leading slash; status_placeholder is passed
        // for both trailing drawable arguments.
        BaseActivity.loadImage(activity, viewHolder.mICategoryIvCategoryLogo,
                "http://status-videos.example/public" + categories.get(position).getLogo(),
                R.drawable.status_placeholder,
                R.drawable.status_placeholder);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_categories, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iCategory_ivCategoryLogo)
        ImageView mICategoryIvCategoryLogo;

        @BindView(R.id.iCategory_txtCategoryTitle)
        TextView mICategoryTxtCategoryTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so onBindViewHolder can use the fields directly each
            // time the holder is reused.
            ButterKnife.bind(this, itemView);
        }
    }
}
