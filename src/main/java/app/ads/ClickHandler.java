/*
 * Routes a view click to one of several actions on a stored target, chosen by the kind code given
 * at construction. target is cast to the type that code expects, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. Kinds 0 to 6 have their own cases, and any
 * other value falls to the text-input layout case.
 */
package app.ads;

import action.ModeController;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.textfield.TextInputLayout;

import dialog.DialogController;

import fragment.DismissibleFragment;

import menus.MenuEntry;

import navigation.NavMenuPresenter;

import panel.ActionPanel;

import toolbar.ExpandedItemPresenter;

/**
 * Click listener shared by several targets; {@code kind} selects what a click does to {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        var kind = this.kind;
        var any = this.target;

        switch (kind) {
            case 0: {
                ((CancelableDialog) any).cancel();
                break;
            }

            case 1: {
                var baseMenuView = (NavigationMenuItemView) view;
                var menuPresenter = (NavMenuPresenter) any;

                // Sets the adapter's updateSuspended flag for the duration of the item action; the
                // flag is cleared afterwards and updateMenuView is called once at the end.
                var menu = menuPresenter.adapter;
                if (menu != null) {
                    menu.updateSuspended = true;
                }

                var itemData = baseMenuView.getItemData();
                boolean invoked = menuPresenter.menuModel.performItemAction(itemData, menuPresenter, 0);

                // Only a checkable item whose action was performed becomes the checked item; null
                // item data skips this.
                if (itemData != null && itemData.isCheckable() && invoked) {
                    menuPresenter.adapter.setCheckedItem(itemData);
                }

                // Reads the adapter field again and null-checks it before clearing the flag,
                // rather than reusing the earlier local.
                menu = menuPresenter.adapter;
                if (menu != null) {
                    menu.updateSuspended = false;
                }

                menuPresenter.updateMenuView();
                break;
            }

            case 2: {
                var holder = (DialogController) any;
                // Posts message code 1 with the controller's payload to its handler instead of
                // acting inline, so the handling runs later from the handler's queue.
                holder.handler.obtainMessage(1, holder.payload).sendToTarget();
                break;
            }

            case 3: {
                ((ActionPanel) any).performAction();
                break;
            }

            case 4: {
                ((DismissibleFragment) any).dialog.dismiss();
                break;
            }

            case 5: {
                ((ModeController) any).finish();
                break;
            }

            case 6: {
                // Collapses the toolbar's currently expanded action view, if any
                var toolbar = (Toolbar) any;
                final ExpandedItemPresenter expandedPresenter = toolbar.M;
                final MenuEntry expandedMenuItem = expandedPresenter == null ? null : expandedPresenter.currentItem;
                if (expandedMenuItem != null) {
                    expandedMenuItem.collapseActionView();
                }
                break;
            }

            // Any kind above 6, or negative, lands here and calls h(false) on the layout.
            default: {
                ((TextInputLayout) any).h(false);
                break;
            }
        }
    }
}
