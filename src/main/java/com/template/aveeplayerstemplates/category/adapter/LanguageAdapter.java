/*
 * Lists language options in a RecyclerView and shows each LanguageOption's value as the row title.
 * It follows the same pattern as the category list. The caller-owned list sets the row count,
 * every row inflates list_item_language, and the nested ViewHolder binds its single TextView
 * through ButterKnife when it is created.
 */
package com.template.aveeplayerstemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.model.CategoryFilterResponse;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<CategoryFilterResponse.LanguageOption> languages;

    public LanguageAdapter(Activity activity, ArrayList<CategoryFilterResponse.LanguageOption> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the option's value is displayed; its id is not used by this adapter.
        viewHolder.mILanguageTxtTitle.setText(languages.get(position).getValue());
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes its layout params from the parent but is attached
        // later by the RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_language, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iLanguage_txtLangTitle)
        TextView mILanguageTxtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
