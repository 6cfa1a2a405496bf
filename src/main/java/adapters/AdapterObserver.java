package adapters;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import widget.CursorListAdapter;
import widget.ListPopup;

/**
 * Forwards data set notifications to a target whose type is selected by the kind.
 */
public final class AdapterObserver extends DataSetObserver {
    /**
     * The object that receives the notifications.
     */
    public final Object target;
    /**
     * Selects the target type: 0 a view pager, 1 a list popup, 2 a tab layout,
     * anything else a cursor adapter.
     */
    public final int kind;

    /**
     * Creates a new observer.
     *
     * @param client the object that receives the notifications.
     * @param kind   type of the target.
     */
    public AdapterObserver(final Object client, final int kind) {
        super();
        this.kind = kind;
        target = client;
    }

    @Override
    public void onChanged() {
        // Any kind other than 0, 1 or 2 casts the target to CursorListAdapter, so a mismatched
        // kind throws ClassCastException here.
        switch (kind) {
            default:
                final CursorListAdapter dialog = (CursorListAdapter) target;
                // The flag is set before notifying so that listeners reacting to the change
                // already see valid data.
                dialog.dataValid = true;
                dialog.notifyDataSetChanged();
                break;
            case 0:
                ((ViewPager) target).f();
                break;
            case 1:
                final ListPopup dialog1 = (ListPopup) target;
                // Only a popup that is already showing is shown again; a hidden popup stays
                // hidden.
                if (dialog1.popup.isShowing()) {
                    dialog1.show();
                }
                break;
            case 2:
                ((TabLayout) target).i();
                break;
        }
    }

    @Override
    public void onInvalidated() {
        // Kinds 0 and 2 react the same way to invalidation as to a change.
        switch (kind) {
            default:
                final CursorListAdapter dialog = (CursorListAdapter) target;
                // The data is marked invalid before listeners are told.
                dialog.dataValid = false;
                dialog.notifyDataSetInvalidated();
                break;
            case 0:
                ((ViewPager) target).f();
                break;
            case 1:
                ((ListPopup) target).dismiss();
                break;
            case 2:
                ((TabLayout) target).i();
                break;
        }
    }
}
