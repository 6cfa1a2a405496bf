/*
 * Section header row with a single title TextView, inflated from a layout and given a fixed header
 * text style. Titles are always shown upper-cased: setTitleText parses the upper-cased string as
 * HTML, while the XML title attribute is set as plain text. The XML constructor also sets the
 * title's top padding from either a compressed or a normal dimension. It then either centres the
 * title with no side padding or left-aligns it with the row padding.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenia.postflopplus.R;

import org.apache.commons.lang3.StringUtils;

public class FlattenedRowSectionHeaderView extends LinearLayout {
    private TextView title_text;

    public FlattenedRowSectionHeaderView(Context context) {
        super(context);
        View view = View.inflate(getContext(), R.layout.widget_layout_flattened_row_section_header, this);
        title_text = (TextView) view.findViewById(R.id.widget_layout_flattened_row_section_header_text);
        title_text.setTextAppearance(getContext(), R.style.flattenedRowSectionHeader);
    }

    public void setTitleText(String s) {
        // Upper-cases the whole string, markup included, before HTML parsing. The argument must
        // not be null.
        title_text.setText(Html.fromHtml(s.toUpperCase()));
    }

    public FlattenedRowSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlattenedRowSectionHeaderView, 0, 0);
        View view = View.inflate(getContext(), R.layout.widget_layout_flattened_row_section_header, this);
        title_text = (TextView) view.findViewById(R.id.widget_layout_flattened_row_section_header_text);
        title_text.setTextAppearance(getContext(), R.style.flattenedRowSectionHeader);

        int paddingLeft = 0;
        int paddingTop;
        int paddingRight = 0;
        int paddingBottom;

        try {
            String title = a.getString(R.styleable.FlattenedRowSectionHeaderView_sectionHeaderTitle);
            if (StringUtils.isNotEmpty(title)) {
                // Unlike setTitleText, the attribute title is upper-cased but not parsed as HTML.
                // An empty or absent title leaves the layout's text.
                title_text.setText(title.toUpperCase());
            }
            boolean compressed = a.getBoolean(R.styleable.FlattenedRowSectionHeaderView_sectionHeaderCompressed, false);
            // Bottom padding always keeps the value from the inflated layout, and right padding
            // keeps it unless the title is centred. Top and left padding are replaced below.
            paddingBottom = title_text.getPaddingBottom();
            paddingLeft = title_text.getPaddingLeft();
            paddingRight = title_text.getPaddingRight();
            paddingTop = title_text.getPaddingTop();

            if (compressed) {
                paddingTop = getResources().getDimensionPixelSize(R.dimen.flattened_header_padding_top_compressed);
            } else {
                paddingTop = getResources().getDimensionPixelSize(R.dimen.flattened_header_padding_top);
            }

            boolean centered = a.getInt(R.styleable.FlattenedRowSectionHeaderView_sectionHeaderGravityCenter, 0) == 1;
            // The gravity attribute equal to 1 centres the text with no side padding; any other value
            // left-aligns it with the row padding.
            if (centered) {
                paddingLeft = 0;
                paddingRight = 0;
                title_text.setGravity(Gravity.CENTER);
            } else {
                paddingLeft = getResources().getDimensionPixelSize(R.dimen.flattened_row_padding);
                title_text.setGravity(Gravity.LEFT);
            }

            title_text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // The header itself centres its content, whatever the title's own alignment.
            this.setGravity(Gravity.CENTER);

        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }
    }
}
