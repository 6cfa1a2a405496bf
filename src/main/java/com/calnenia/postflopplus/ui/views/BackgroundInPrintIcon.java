/*
 * Compound view that inflates a layout holding one ImageView and, when built from XML, styles that
 * image from custom attributes. A boolean attribute picks one of two tint colours, and an integer
 * section attribute picks the drawable. The code-only constructor reads no attributes, so the
 * image keeps whatever the layout gives it. iconSetup has to run before any attribute handling,
 * because both branches write to imageIcon.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnenia.postflopplus.R;

public class BackgroundInPrintIcon extends LinearLayout {
    private ImageView imageIcon;

    public BackgroundInPrintIcon(Context context) {
        super(context);

        iconSetup();
    }

    private void iconSetup() {
        // Inflating with this as root attaches the layout's views to this LinearLayout and returns
        // the root, so the lookup below searches the new children.
        View inflate =
                View.inflate(getContext(), R.layout.background_inprint_icon, this);
        imageIcon =
                (ImageView) inflate.findViewById(R.id.background_inprint_icon_icon);
    }

    public BackgroundInPrintIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconSetup();

        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BackgroundInPrintIcon, 0, 0);

        try {
            // When the attribute is absent, the dark-mode tint is used.
            boolean darkTheme = attr.getBoolean(R.styleable.BackgroundInPrintIcon_inPrintIconDarkTheme, true);

            if (darkTheme) {
                // ColorStateList.valueOf applies one colour to every view state.
                imageIcon
                        .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.session_background_inprint_icon_tint_darkmode)));
            } else {
                imageIcon
                        .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.session_background_inprint_icon_tint)));
            }


            // Defaults to -1. An absent attribute, or any value outside 0 to 10, matches no branch
            // and leaves the layout's image unchanged.
            int sectionInt = attr.getColor(R.styleable.BackgroundInPrintIcon_inPrintIconSection, -1);
            if (sectionInt == 0) {
                setImageResource(R.drawable.ic_train_me);
            } else if (sectionInt == 1) {
                setImageResource(R.drawable.ic_profile);
            } else if (sectionInt == 2) {
                setImageResource(R.drawable.ic_training_history);
            } else if (sectionInt == 3) {
                setImageResource(R.drawable.ic_all_spots);
            } else if (sectionInt == 4) {
                setImageResource(R.drawable.ic_search_all_spots);
            } else if (sectionInt == 5) {
                setImageResource(R.drawable.ic_offline_management);
            } else if (sectionInt == 6) {
                setImageResource(R.drawable.ic_performance);
            } else if (sectionInt == 7) {
                setImageResource(R.drawable.ic_past_games);
            } else if (sectionInt == 8) {
                setImageResource(R.drawable.ic_leaderboard);
            } else if (sectionInt == 9) {
                setImageResource(R.drawable.ic_challenge_friend);
            } else if (sectionInt == 10) {
                setImageResource(R.drawable.ic_sharedhands);
            }

        } finally {
            // recycle runs in finally, so the TypedArray is returned even if a lookup throws. attr
            // must not be used after this point.
            attr.recycle();
        }

    }

    private void setImageResource(int resId) {
        imageIcon.setImageResource(resId);
    }

}
