// Stand-in for the BottomSheet library (not served here), under the names its callers use: a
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

public class a_2 extends Dialog {
    public static final int DISMISS_EVENT_MANUAL = 0;
    public static final int DISMISS_EVENT_ITEM_SELECTED = 1;

    private int dismissEvent = DISMISS_EVENT_MANUAL;

    a_2(Context context, Menu menu, final b_2 listener) {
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
                        listener.a(a_2.this, item, null);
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
                    listener.a(a_2.this, null);
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.a(a_2.this, null, dismissEvent);
                }
            });
        }
    }

    /** Builds the sheet: {@code a(Menu)} sets the items, {@code a(listener)} the listener, {@code b()} shows it. */
    public static class a_3 {
        private final Context context;
        private Menu menu;
        private b_2 listener;

        public a_3(Context context) {
            this.context = context;
        }

        public a_3 a(Menu menu) {
            this.menu = menu;
            return this;
        }

        public a_3 a(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 b() {
            a_2 sheet = new a_2(context, menu, listener);
            sheet.show();
            return sheet;
        }
    }
}
