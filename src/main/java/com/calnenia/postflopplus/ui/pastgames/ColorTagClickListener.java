/*
 * Toggles the color tag of the played game held by UpdatePastGameTagDialog when one color swatch
 * is tapped, and keeps the swatches' checkmarks in step. Only the in-memory game changes here;
 * SaveAndDismissClickListener stores it later.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.R;

import veltenix.VelteNixColorType;

public class ColorTagClickListener implements View.OnClickListener {
    final UpdatePastGameTagDialog dialog;
    private final VelteNixColorType colorType;
    private final View colorView;

    public ColorTagClickListener(UpdatePastGameTagDialog updatePastGameTagDialog, VelteNixColorType velteNixColorType, View view) {
        this.dialog = updatePastGameTagDialog;
        this.colorType = velteNixColorType;
        this.colorView = view;
    }

    @Override
    public void onClick(View view) {

        // Every checkmark is hidden first, so at most one swatch shows as checked after the click,
        // and none if the tapped color is cleared.
        for (View v : UpdatePastGameTagDialog.getShareHandTagColorTypeViews(dialog)) {
            v.findViewById(R.id.checked).setVisibility(View.GONE);
        }

        if (UpdatePastGameTagDialog.getPlayedGame(dialog).getColorType() == colorType) {
            UpdatePastGameTagDialog.getPlayedGame(dialog).setColorType(null);
        } else {
            UpdatePastGameTagDialog.getPlayedGame(dialog).setColorType(colorType);
            colorView.findViewById(R.id.checked).setVisibility(View.VISIBLE);
        }
    }
}
