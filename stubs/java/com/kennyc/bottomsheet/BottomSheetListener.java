// Stand-in for the BottomSheet library (not served here), under its own names: the
// listener told when the sheet shows, when an item is chosen and when it is dismissed.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown(BottomSheet sheet, Object data);

    void onSheetItemSelected(BottomSheet sheet, MenuItem item, Object data);

    void onSheetDismissed(BottomSheet sheet, Object data, int dismissEvent);
}
