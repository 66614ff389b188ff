/*
 * Binds the two views of a category row to the fields of CategoryAdapter.ViewHolder by resource
 * id, and clears them again on unbind. The constructor looks up each view once and stores it on
 * the holder, and unbind reverses that exactly once.
 */
package com.template.aveeplayerstemplates.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mICategoryIvCategoryLogo = Utils.findRequiredViewAsType(source, R.id.iCategory_ivCategoryLogo, "field 'mICategoryIvCategoryLogo'", ImageView.class);
    target.mICategoryTxtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.iCategory_txtCategoryTitle, "field 'mICategoryTxtCategoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call fails here with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mICategoryIvCategoryLogo = null;
    target.mICategoryTxtCategoryTitle = null;
  }
}
