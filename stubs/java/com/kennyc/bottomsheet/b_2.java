// Stand-in for the BottomSheet library (not served here), under the names its callers use: the
// listener told when the sheet shows, when an item is chosen and when it is dismissed.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface b_2 {
    void a(a_2 sheet, Object data);

    void a(a_2 sheet, MenuItem item, Object data);

    void a(a_2 sheet, Object data, int dismissEvent);
}
