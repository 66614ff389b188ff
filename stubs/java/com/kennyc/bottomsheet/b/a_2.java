// Stand-in for the BottomSheet library (not served here), under the names its callers use: the
// menu whose items the sheet lists.
package com.kennyc.bottomsheet.b;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class a_2 extends MenuBuilder {
    public a_2(Context context) {
        super(context);
    }
}
