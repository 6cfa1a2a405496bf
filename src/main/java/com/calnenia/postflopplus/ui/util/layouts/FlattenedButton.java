/*
 * Wraps a single inflated Button inside a LinearLayout and forwards text, colour, click and
 * enabled calls to it. Two background drawables are held, picked by theme, and enabling or
 * disabling swaps between them before the button's enabled flag changes. The XML constructor reads
 * custom attributes to choose the theme, text appearance, text colour, alignment and initial text.
 * The one-argument constructor uses the dark drawables and the layout's defaults.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calnenia.postflopplus.R;

import org.apache.commons.lang3.StringUtils;

/**
 * A custom button which is themed for a flattened look suitable for dialog windows.
 */
public class FlattenedButton extends LinearLayout {
    /**
     * Background shown while enabled. It is set from the theme and is the dark one in the
     * one-argument constructor.
     */
    private int enabledBackgroundResource;
    private int disabledBackgroundResource;
    private Button button;
    /**
     * Theme attribute value: 0 picks the dark drawables and any other value picks the light ones.
     * It stays 0 in the one-argument constructor.
     */
    private int theme;

    public FlattenedButton(Context context) {
        super(context);
        enabledBackgroundResource = R.drawable.widget_layout_flattened_dialog_three_buttons_dark_background;
        disabledBackgroundResource = R.drawable.borderless_button_dark_row_clicked;
        // The Button lives inside the inflated layout, so every later call goes through this
        // reference.
        button = (Button) View.inflate(getContext(), R.layout.widget_layout_flattened_button, this).findViewById(R.id.flattened_button);
    }

    public void setButtonClickedListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    /**
     * The background is swapped first, then the enabled flag is set. The disabled look reuses the
     * clicked-row drawable of the chosen theme.
     */
    public void setButtonEnabled(boolean enabled) {
        if (enabled) {
            button.setBackgroundResource(enabledBackgroundResource);
        } else {
            button.setBackgroundResource(disabledBackgroundResource);
        }
        button.setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setButtonEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setTextColor(int textColor) {
        button.setTextColor(textColor);
    }

    public FlattenedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = (Button) View.inflate(getContext(), R.layout.widget_layout_flattened_button, this).findViewById(R.id.flattened_button);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlattenedButton, 0, 0);
        try {
            // Custom properties
            boolean justEnabledOrDisabled = a.getBoolean(R.styleable.FlattenedButton_flattenedButtonEnabledOrDisabled, false);
            // When the enabled-or-disabled flag is set, the text is black and the colour attribute
            // is ignored. Otherwise the colour attribute applies, defaulting to #BB000000.
            if (justEnabledOrDisabled) {
                button.setTextColor(Color.parseColor("#000000"));
            } else {
                int textColor = a.getColor(R.styleable.FlattenedButton_flattenedButtonColor, Color.parseColor("#BB000000"));
                button.setTextColor(textColor);
            }


            theme = a.getInt(R.styleable.FlattenedButton_flattenedButtonTheme, 0);
            // Example: a theme value of 1, or any value other than 0, selects the light drawables.
            if (theme == 0) {
                enabledBackgroundResource = R.drawable.widget_layout_flattened_dialog_three_buttons_dark_background;
                disabledBackgroundResource = R.drawable.borderless_button_dark_row_clicked;
            } else {
                enabledBackgroundResource = R.drawable.widget_layout_flattened_dialog_three_buttons_light_background;
                disabledBackgroundResource = R.drawable.borderless_button_light_row_clicked;
            }
            // The enabled background is applied here, so the button starts in its enabled look.
            button.setBackgroundResource(enabledBackgroundResource);

            // The normal style attribute is read as a number: only 0 selects the alternate text
            // appearance, and the default 1 selects the normal one.
            boolean disableStyle = a.getColor(R.styleable.FlattenedButton_flattenedButtonNormalStyle, 1) == 0;
            if (disableStyle) {
                button.setTextAppearance(context, R.style.flattened_button_text_appearance);
            } else {
                button.setTextAppearance(context, R.style.flattened_button_text_appearance_normal);
            }

            // The text appearance set above can carry its own colour, so the colour is chosen
            // again after it. The black flag comes first, then an explicit colour attribute.
            // Without either, a theme-based text colour is used, with dark-mode text for theme 0.
            if (justEnabledOrDisabled) {
                button.setTextColor(Color.parseColor("#000000"));
            } else if (a.hasValue(R.styleable.FlattenedButton_flattenedButtonColor)) {
                button.setTextColor(a.getColor(R.styleable.FlattenedButton_flattenedButtonColor, Color.parseColor("#BB000000")));
            } else if (theme == 0) {
                button.setTextColor(getResources().getColor(R.color.text_darkmode));
            } else {
                button.setTextColor(getResources().getColor(R.color.text_normal));
            }

            // Left Align property
            boolean leftAlign = a.getColor(R.styleable.FlattenedButton_flattenedButtonLeftAlign, 0) == 1;
            // Only a value of 1 left-aligns the text. In that case the left padding becomes the
            // row padding and the other three paddings are kept.
            if (leftAlign) {
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                button.setPadding(getResources().getDimensionPixelSize(R.dimen.flattened_row_padding), button.getPaddingTop(), button.getPaddingRight(), button.getPaddingBottom());
            } else {
                button.setGravity(Gravity.CENTER);
            }

            String text = a.getString(R.styleable.FlattenedButton_flattenedButtonText);
            // Text is set only when the attribute is non-empty; otherwise the layout's own text
            // remains.
            if (StringUtils.isNotEmpty(text)) {
                button.setText(text);
            }
        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }

    }
}
