// Stand-in for the BottomSheet library (not served here), under its own names: a
// dialog at the bottom of the screen listing a menu's visible items; a tap reports the item to
// the listener and closes the sheet.
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheet extends Dialog {
    /**
     * This stub knows only a manual dismissal and an item choice; the library also tells swipes
     * and button presses apart.
     */
    public static final int DISMISS_EVENT_MANUAL = 0;
    public static final int DISMISS_EVENT_ITEM_SELECTED = 1;

    private int dismissEvent = DISMISS_EVENT_MANUAL;

    BottomSheet(Context context, Menu menu, final BottomSheetListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(24);
            row.setPadding(48, 36, 48, 36);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                    if (listener != null) {
                        // data is always null in this stub, unlike the library, whose listener
                        // gets the object set on its builder.
                        listener.onSheetItemSelected(BottomSheet.this, item, null);
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        if (listener != null) {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    listener.onSheetShown(BottomSheet.this, null);
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onSheetDismissed(BottomSheet.this, null, dismissEvent);
                }
            });
        }
    }

    /** Builds the sheet: {@code setMenu} sets the items, {@code setListener} the listener, {@code show()} shows it. */
    public static class Builder {
        private final Context context;
        private Menu menu;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(context, menu, listener);
            sheet.show();
            return sheet;
        }
    }
}
