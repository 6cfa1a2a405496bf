/*
 * Spinner adapter listing available spots, each row showing the spot type icon and a "format -
 * stack - out-of-position vs in-position" label. A null spot is shown as "- ANY SPOT -". The
 * closed spinner and its dropdown both use createItemView and differ only in row background:
 * transparent when closed, dark in the list. A fresh row is inflated on every call, and
 * convertView is never reused.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.util.FormatUtil;

import app.valvirex.spot.Spot;

import java.util.List;

public class SpotSpinnerAdapter extends ArrayAdapter {

    public static final int LAYOUT_ID = R.layout.custom_valvirex_enum_spinner_item;
    private Context context;
    private SpotSpinnerItem[] values;
    private final SeatPositionTranslator seatPositionLabelTypeService;

    public SpotSpinnerAdapter(Context context, List<SpotSpinnerItem> resource) {
        super(context, LAYOUT_ID, resource);
        this.seatPositionLabelTypeService = new SeatPositionTranslator(context);
        // Copied to an array once, so later changes to the passed list are not seen by
        // createItemView.
        this.values = resource.toArray(new SpotSpinnerItem[0]);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, getContext().getResources().getColor(R.color.spinner_background_dark_color));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, getContext().getResources().getColor(android.R.color.transparent));
    }

    public View createItemView(int position, ViewGroup parent, int rowColor) {
        Spot availableSpot  = values[position].getAvailableSpot();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LAYOUT_ID, parent, false);
        view.setBackgroundColor(rowColor);
        ImageView icon = view.findViewById(R.id.spot_spinner_item_icon);
        TextView attrName = view.findViewById(R.id.custom_simple_spinner_text);
        // For a null spot the icon is made fully transparent rather than removed, so it still
        // takes its space in the row.
        if (null == availableSpot) {
            icon.setAlpha(0);
            attrName.setText("- ANY SPOT -");
            return view;
        }
        icon.setAlpha(1.0F);
        icon.setImageResource(availableSpot.getType().getIconResourceId());
        // Both seat positions are translated against the spot's own table size, so the same seat
        // number can get a different label at a different table size.
        attrName.setText(availableSpot.getFormat().getLabel() + " - " + FormatUtil.formatBigBlinds(availableSpot.getPreflopStartingStacksize()) +
                " - " + seatPositionLabelTypeService.translate(availableSpot.getPlayerOutOfPosition(), availableSpot.getTablesize()) +
                " vs " + seatPositionLabelTypeService.translate(availableSpot.getPlayerInPosition(), availableSpot.getTablesize()));
        return view;
    }
}
