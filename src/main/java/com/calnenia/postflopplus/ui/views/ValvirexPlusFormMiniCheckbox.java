/*
 * Wraps an inflated CheckBox and keeps its own checked flag and its text style in step with it.
 * User changes are forwarded to a listener. Both constructors call initView first, so the CheckBox
 * exists before the XML label attribute is applied through setLabel. toggleOn and toggleOff call
 * setChecked, which fires the change listener whenever the state actually changes, so they notify
 * the listener in that case too.
 */
package com.calnenia.postflopplus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calnenia.postflopplus.R;

/**
 * Creates a mini checkbox.
 */
public class ValvirexPlusFormMiniCheckbox extends LinearLayout {

    private int styleOn = R.style.ValvirexPlus_Form_MiniCheckbox_ToggleButtonTextOn;
    private int styleOff = R.style.ValvirexPlus_Form_MiniCheckbox_ToggleButtonTextOff;
    private boolean checked = false;
    private CheckBox form_custom_checkbox;
    /**
     * This default does nothing, so state changes can call listener methods before setListener has
     * been called.
     */
    private ValvirexPlusFormMiniCheckboxListener listener = new ValvirexPlusFormMiniCheckboxListener() {
        @Override
        public void onChecked() {
        }

        @Override
        public void onUnchecked() {
        }
    };

    public ValvirexPlusFormMiniCheckbox(Context context) {
        super(context);
        initView();
    }


    public ValvirexPlusFormMiniCheckbox(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before the label attribute is read, because setLabel writes into the
        // inflated CheckBox.
        initView();

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ValvirexPlusFormMiniCheckbox,
                0, 0);

        try {
            // -1 means no label was given.
            final int labelResourceId = a.getResourceId(R.styleable.ValvirexPlusFormMiniCheckbox_miniCheckboxLabel, -1);
            if (labelResourceId != -1) {
                String label = context.getString(labelResourceId);
                setLabel(label);
            }
        } finally {
            // The TypedArray is recycled even if the label lookup throws.
            a.recycle();
        }
    }


    public void setListener(ValvirexPlusFormMiniCheckboxListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        form_custom_checkbox.setText(label);
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggleOff() {
        form_custom_checkbox.setChecked(false);
        // The style and flag are also set here because setChecked does not fire the listener when
        // the state is already false, so they stay consistent either way.
        form_custom_checkbox.setTextAppearance(getContext(), styleOff);
        checked = false;
    }

    public void toggleOn() {
        form_custom_checkbox.setChecked(true);
        form_custom_checkbox.setTextAppearance(getContext(), styleOn);
        checked = true;
    }

    private void initView() {
        final View checkboxRoot = inflate(getContext(), R.layout.form_mini_checkbox, this);

        form_custom_checkbox = (CheckBox) checkboxRoot.findViewById(R.id.form_custom_checkbox);

        form_custom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    form_custom_checkbox.setTextAppearance(getContext(), styleOn);
                    listener.onChecked();
                } else {
                    form_custom_checkbox.setTextAppearance(getContext(), styleOff);
                    listener.onUnchecked();
                }

                // The flag is updated only after the listener callbacks run, so a listener that
                // calls isChecked still sees the previous state.
                checked = isChecked;
            }
        });

        // The initial style is off, which matches the field's initial checked value of false.
        form_custom_checkbox.setTextAppearance(getContext(), styleOff);
    }

}
