/*
 * A labelled checkbox built from an inflated layout whose background group is the click target.
 * State changes come in two forms: setToggledOn and setToggledOff notify the state listener and
 * then redraw, while showOnState and showOffState only redraw and set the flag. Clicks go through
 * CheckboxClickListener, which reads the state and the AnyButtonListener through the static
 * getters to decide whether to switch. Both listeners fall back to shared defaults, one allowing
 * every toggle and one only logging, so neither field is left null.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

/**
 * A labelled rounded rectangle checkbox that toggles between an on and an off state when clicked.
 */


public class ValvirexRoundedRectCheckboxView extends LinearLayout {

    /**
     * Default toggle rule: a checkbox that is on may always be turned off.
     */
    public static final AnyButtonListener ANY_BUTTON_LISTENER = new AnyButtonListener() {
        @Override
        public boolean allowsToggle() {
            return true;
        }
    };


    /**
     * Default state listener; it only writes a debug log line.
     */
    private static final ValvirexRoundedRectCheckboxListener RECT_CHECKBOX_LISTENER = new ValvirexRoundedRectCheckboxListener() {
        @Override
        public void onToggled(boolean isOn) {
            ValvirexPlusLogger.debug("No listener provided ... using default empty listener.");
        }
    };
    private TextView labelText;
    /**
     * Current state; changed only by showOnState and showOffState.
     */
    private boolean toggleOn;

    private ValvirexRoundedRectCheckboxListener valvirexRoundedRectCheckboxListener;
    private AnyButtonListener anyButtonListener;

    private ViewGroup checkebox_bg;

    /**
     * Defaults must be assigned before initView, because initView calls setToggledOff, which
     * notifies the state listener.
     */
    public ValvirexRoundedRectCheckboxView(Context context) {
        super(context);
        valvirexRoundedRectCheckboxListener = RECT_CHECKBOX_LISTENER;
        anyButtonListener = ANY_BUTTON_LISTENER;
        initView();
    }

    /**
     * These static accessors let CheckboxClickListener read the private state and toggle rule.
     */
    public static AnyButtonListener getAnyButtonListener(ValvirexRoundedRectCheckboxView view) {
        return view.anyButtonListener;
    }

    public static boolean isToggleOn(ValvirexRoundedRectCheckboxView view) {
        return view.toggleOn;
    }

    /**
     * Every view starts in the off state, which notifies whichever state listener is set at that
     * moment. The click handler is then attached to the background group.
     */
    public final void initView() {
        View view = View.inflate(getContext(), R.layout.valvirex_rounded_rect_checkbox_view, this);
        labelText = (TextView) view.findViewById(R.id.labelView);
        checkebox_bg = (ViewGroup) view.findViewById(R.id.checkebox_bg);
        setToggledOff();
        checkebox_bg.setOnClickListener(new CheckboxClickListener(ValvirexRoundedRectCheckboxView.this));
    }

    /**
     * Dims the box to a quarter opacity and removes the click handler; the state is unchanged.
     */
    public final void disableClicks() {
        checkebox_bg.setAlpha(0.25F);
        checkebox_bg.setOnClickListener(null);
    }

    /**
     * Restores full opacity and attaches a fresh click handler.
     */
    public final void enableClicks() {
        checkebox_bg.setAlpha(1.0F);
        checkebox_bg.setOnClickListener(new CheckboxClickListener(ValvirexRoundedRectCheckboxView.this));
    }

    /**
     * The listener hears the new state before the view is redrawn.
     */
    public final void setToggledOff() {
        valvirexRoundedRectCheckboxListener.onToggled(false);
        showOffState();
    }

    /**
     * Redraws and sets the flag without notifying the state listener.
     */
    public final void showOffState() {
        toggleOn = false;
        checkebox_bg.setBackgroundResource(R.drawable.ic_valvirex_rounded_rect_checkbox_bg_off);
        labelText.setTextAppearance(getContext(), R.style.valvirex_rounded_rect_checkbox_label_off);
    }

    public final void setToggledOn() {
        valvirexRoundedRectCheckboxListener.onToggled(true);
        showOnState();
    }

    public final void showOnState() {
        toggleOn = true;
        checkebox_bg.setBackgroundResource(R.drawable.ic_valvirex_rounded_rect_checkbox_bg_on);
        labelText.setTextAppearance(getContext(), R.style.valvirex_rounded_rect_checkbox_label_on);
    }

    /**
     * A null argument restores the default, which always allows toggling off.
     */
    public void setAnyButtonListener(AnyButtonListener anyButtonListener) {
        if (anyButtonListener == null) {
            this.anyButtonListener = ANY_BUTTON_LISTENER;
        } else {
            this.anyButtonListener = anyButtonListener;
        }
    }

    public void setLabelText(String labelText) {
        this.labelText.setText(labelText);
    }


    /**
     * A null argument restores the logging default. A listener set here does not see the off
     * notification made during construction.
     */
    public void setValvirexRoundedRectCheckboxListener(ValvirexRoundedRectCheckboxListener listener) {
        if (listener == null) {
            this.valvirexRoundedRectCheckboxListener = RECT_CHECKBOX_LISTENER;
        } else {
            this.valvirexRoundedRectCheckboxListener = listener;
        }
    }

    public ValvirexRoundedRectCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValvirexRoundedRectCheckboxView, 0, 0);

        // Defaults are set before initView for the same reason as in the other constructor.
        anyButtonListener = ANY_BUTTON_LISTENER;
        valvirexRoundedRectCheckboxListener = RECT_CHECKBOX_LISTENER;

        initView();
        try {
            String label = a.getString(R.styleable.ValvirexRoundedRectCheckboxView_roundedRectCheckboxLabel);
            if (StringUtils.isNotEmpty(label)) {
                // Pad short labels on both sides up to at least five characters
                while (label.length() < 5) {
                    // Example: "ab" becomes " ab " and then "  ab  ", six characters; a
                    // four-character label gains one space on each side.
                    label = " " + label + " ";
                }
                labelText.setText(label.toUpperCase());
            }
            // The width attribute is a dimension resource id. When it is absent (-1), the layout size is
            // kept. The height always comes from the fixed dimension.
            int buttonWidth = a.getResourceId(R.styleable.ValvirexRoundedRectCheckboxView_roundedRectCheckboxWidth, -1);
            if (buttonWidth != -1) {
                int width = context.getResources().getDimensionPixelSize(buttonWidth);
                int height = context.getResources().getDimensionPixelSize(R.dimen.valvirex_rounded_rect_checkbox_view_height);
                checkebox_bg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
            // The whole view centres its content whether or not a width was given.
            setGravity(Gravity.CENTER);
        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }

    }

}
