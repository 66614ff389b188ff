// Stand-in for the BottomSheet library (not served here), under its own names: the
// menu whose items the sheet lists.
package com.kennyc.bottomsheet.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class BottomSheetMenu extends MenuBuilder {
    public BottomSheetMenu(Context context) {
        super(context);
    }
}
