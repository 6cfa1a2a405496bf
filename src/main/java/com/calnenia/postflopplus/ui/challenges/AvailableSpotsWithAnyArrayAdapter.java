/*
 * Spinner adapter that offers every available spot plus a leading ANY SPOT choice.
 * createAdapterFor wraps each spot and puts a wrapper with a null spot at position 0. The
 * constructor copies the list into an array that getCustomView indexes by position. The closed
 * view and the drop-down rows are both built by getCustomView and differ only in background
 * colour.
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
import com.calnenia.postflopplus.player.SeatPositionLabelTypeService;
import com.calnenia.postflopplus.spots.AvailableSpot;
import com.calnenia.postflopplus.util.ValvirexFormatter;

import java.util.ArrayList;
import java.util.List;

public class AvailableSpotsWithAnyArrayAdapter extends ArrayAdapter<AvailableSpotArrayAdapterWrapper> {

    public static final int LAYOUT_ID = R.layout.custom_valvirex_enum_spinner_item;

    private final SeatPositionLabelTypeService seatPositionLabelTypeService;
    private AvailableSpotArrayAdapterWrapper[] values;
    private Context context;

    /**
     * Position 0 is always the null any-spot wrapper, so three spots give four entries and spot i
     * sits at position i+1.
     */
    public static AvailableSpotsWithAnyArrayAdapter createAdapterFor(Context ctx, List<AvailableSpot> availableSpots) {
        List<AvailableSpotArrayAdapterWrapper> resultList = new ArrayList<>();
        resultList.add(new AvailableSpotArrayAdapterWrapper(null));
        for (AvailableSpot availableSpot : availableSpots) {
            resultList.add(new AvailableSpotArrayAdapterWrapper(availableSpot));
        }
        return new AvailableSpotsWithAnyArrayAdapter(ctx, resultList);
    }

    public AvailableSpotsWithAnyArrayAdapter(Context context, List<AvailableSpotArrayAdapterWrapper> values) {
        super(context, LAYOUT_ID, values);
        this.seatPositionLabelTypeService = new SeatPositionLabelTypeService(context);
        // Rows are drawn from this array snapshot, not from the adapter's own list.
        this.values = values.toArray(new AvailableSpotArrayAdapterWrapper[0]);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt, getContext().getResources().getColor(R.color.spinner_background_dark_color));
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt, getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Inflates a fresh row on every call without reusing convertView, so each row's icon and text
     * are set in full.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent, int backgoundColor) {
        AvailableSpot spot = values[position].getAvailableSpot();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(R.layout.custom_valvirex_enum_spinner_item, parent, false);
        mySpinner.setBackgroundColor(backgoundColor);
        ImageView iconImageView = (ImageView) mySpinner.findViewById(R.id.spot_spinner_item_icon);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.custom_simple_spinner_text);

        if (spot == null) {
            // Alpha 0 hides the icon but keeps its space, so the any-spot text lines up with the
            // spot rows.
            iconImageView.setAlpha(0);
            main_text.setText("- ANY SPOT -");
        } else {
            iconImageView.setAlpha(1f);
            iconImageView.setImageResource(spot.getType().getIconResourceId());
            // The label shows the format, the starting stack in big blinds, then the
            // out-of-position seat vs the in-position seat, with seat names resolved for the
            // spot's table size.
            String text = spot.getFormat().getLabel() + " - "
                    + ValvirexFormatter.formatBigBlinds(spot.getPreflopStartingStacksize())
                    + " - "
                    + seatPositionLabelTypeService.getLabelFor(spot.getPlayerOutOfPosition(), spot.getTablesize())
                    + " vs "
                    + seatPositionLabelTypeService.getLabelFor(spot.getPlayerInPosition(), spot.getTablesize());
            main_text.setText(text);
        }
        return mySpinner;
    }

}
