/*
 * Shows equity or EV points for the in-position (IP) and out-of-position (OOP) ranges as a list: a
 * header row of filter radio buttons, then rows that pair the IP and OOP points at the same rank,
 * each side sorted by EV from highest to lowest. The adapter works from the points and pies it was
 * built with and does no filtering itself. Checking a filter button passes the chosen action
 * page's points and pies, plus the unfiltered lists and pies, to the activity's renderPage. The
 * header also shows a weighted combo count, but only in the column of the position the current
 * player holds.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.training.gto.eqev.EqEvActionType;
import com.calnenia.postflopplus.training.gto.eqev.EqEvForActionResult;
import com.calnenia.postflopplus.training.gto.eqev.EqEvForActionResultPage;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPie;
import com.calnenia.postflopplus.training.gto.eqev.EqEvPoint;
import com.calnenia.postflopplus.training.renderers.CardRenderer;
import com.calnenia.postflopplus.ui.trainme.gto.GtoActionPlayerType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EqEvDisplayRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 always has the filter row type and every later position has the point row type.
     */
    private static final int FILTER_ROW_TYPE = 0;
    private static final int EV_POINT_ROW_TYPE = 1;
    /**
     * One header row plus as many rows as the longer side has points; with 5 IP points and 3 OOP
     * points this is 6.
     */
    private final int countOfItems;
    /**
     * Sorted copies of the points passed in, with the highest EV at index 0, so rows are built by
     * array index.
     */
    private final EqEvPoint[] ipPoints;
    private final EqEvPoint[] oopPoints;
    private EqEvDisplayActivity activity;
    private CardRenderer cardRenderer;
    private final String ipTitle;
    private final String oopTitle;
    private final List<EqEvForActionResultPage> actionResultsForPage;
    private final ViewGroup pageView;
    private final EqEvPie ipPie;
    private final EqEvPie oopPie;
    /**
     * 0 means the ALL filter; a value i of 1 or more selects entry i - 1 of the action lists.
     */
    private final int selectedFilterIndex;
    private final List<EqEvForActionResult> actionResults;
    private final EqEvChartDisplayType pageType;
    private final List<EqEvPoint> allIpPoints;
    private final List<EqEvPoint> allOopPoints;
    private final EqEvPie allIpPie;
    private final EqEvPie allOopPie;
    private final float ipCombos;
    private final float oopCombos;
    /**
     * Per-action weighted combo totals; the header sums or searches these to get its count.
     */
    private List<EqEvComboCount> thisComboCounts;
    /**
     * Compared with oop to decide whether the current player is IP or OOP.
     */
    private GtoActionPlayerType playerType;
    private GtoActionPlayerType oop;

    public EqEvDisplayRecyclerViewAdapter(EqEvDisplayActivity activity, List<EqEvPoint> ipPoints1, List<EqEvPoint> oopPoints1, String ipTitle, String oopTitle, List<EqEvComboCount> thisComboCounts, GtoActionPlayerType oop,
                                          GtoActionPlayerType playerType, List<EqEvForActionResultPage> actionResultsForPage, ViewGroup pageView, EqEvPie ipPie,
                                          EqEvPie oopPie, int selectedFilterIndex, List<EqEvForActionResult> actionResults, EqEvChartDisplayType pageType, List<EqEvPoint> allIpPoints,
                                          List<EqEvPoint> allOopPoints, EqEvPie allIpPie, EqEvPie allOopPie, float ipCombos, float oopCombos) {
        this.thisComboCounts = thisComboCounts;
        this.cardRenderer = new CardRenderer(activity);
        this.activity = activity;
        this.ipTitle = ipTitle;
        this.oopTitle = oopTitle;
        this.oop = oop;
        this.playerType = playerType;
        this.actionResultsForPage = actionResultsForPage;
        this.pageView = pageView;
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.selectedFilterIndex = selectedFilterIndex;
        this.actionResults = actionResults;
        this.pageType = pageType;
        this.allIpPoints = allIpPoints;
        this.allOopPoints = allOopPoints;
        this.allIpPie = allIpPie;
        this.allOopPie = allOopPie;
        this.ipCombos = ipCombos;
        this.oopCombos = oopCombos;

        // These sorts reorder the caller's lists in place, and the listeners created later receive
        // these same list objects.
        Collections.sort(allIpPoints, new EqEvPointComparator());
        Collections.sort(allOopPoints, new EqEvPointComparator());

        // The points to display are copied before sorting, so the lists passed in for them keep
        // their order.
        List<EqEvPoint> ipPoints2 = new ArrayList<>(ipPoints1);
        List<EqEvPoint> oopPoints2 = new ArrayList<>(oopPoints1);
        Collections.sort(ipPoints2, new EqEvPointComparator());
        Collections.sort(oopPoints2, new EqEvPointComparator());

        this.ipPoints = ipPoints2.toArray(new EqEvPoint[0]);
        this.oopPoints = oopPoints2.toArray(new EqEvPoint[0]);

        if (this.ipPoints.length > this.oopPoints.length) {
            countOfItems = this.ipPoints.length + 1;
        } else {
            countOfItems = this.oopPoints.length + 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the filter type gets a point row.
        if (viewType != FILTER_ROW_TYPE) {
            return createEvPointRowViewHolder(parent);
        }
        return createFilterViewHolder(parent);
    }

    /**
     * Lays out the filter options three per row. ALL takes the first slot, and action page i goes
     * into slot i mod 3, so pages 1 and 2 fill the first row and page 3 starts a new row.
     * Listeners are attached only after every button's checked state is set.
     */
    private EqEvDisplayRecyclerFilterRowViewHolder createFilterViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eq_ev_display_row_filter, parent, false);

        ViewGroup optionSelectorGroup = itemView.findViewById(R.id.eq_ev_display_page_option_selectors_container);

        // Each option row is inflated without a parent and then added to the container by hand.
        View actionRow = activity.getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);


        final RadioButton allActions = actionRow.findViewById(R.id.action_option_1);
        allActions.setText("ALL");
        // ALL is checked only when the page was rendered with the ALL filter; otherwise it keeps
        // its unchecked layout state.
        if (selectedFilterIndex == 0) {
            allActions.setChecked(true);
        }
        allActions.setAlpha(1f);
        allActions.setTag(0);

        optionSelectorGroup.addView(actionRow);

        List<RadioButton> radioButtons = new ArrayList<>();

        radioButtons.add(allActions);

        // The loop counts from 1 so that i equals both the filter index and the button tag; the
        // page itself is at i - 1.
        for (int i = 1; i <= actionResultsForPage.size(); i++) {
            EqEvForActionResultPage pageForAction = actionResultsForPage.get(i - 1);

            RadioButton actionOptionLabel;
            // Examples: i = 3 or 6 inflates a new row and uses its first slot, i = 4 uses the
            // second slot, and i = 5 uses the third.
            if (i % 3 == 0) { //new row
                actionRow = activity.getLayoutInflater().inflate(R.layout.eq_ev_display_page_action_option_selectors, null);
                optionSelectorGroup.addView(actionRow);
                actionOptionLabel = actionRow.findViewById(R.id.action_option_1);
            } else if (i % 3 == 1) {
                actionOptionLabel = actionRow.findViewById(R.id.action_option_2);
            } else {
                actionOptionLabel = actionRow.findViewById(R.id.action_option_3);
            }

            actionOptionLabel.setAlpha(1f);

            // Each button's state is set explicitly, so exactly one action button matches a
            // nonzero selectedFilterIndex.
            if (i == this.selectedFilterIndex) {
                actionOptionLabel.setChecked(true);
            } else {
                actionOptionLabel.setChecked(false);
            }
            // Action types that show an amount add the bet size label, which separates two bets of
            // the same type but different sizes.
            if (pageForAction.getActionType().isShowAmount()) {
                actionOptionLabel.setText(pageForAction.getActionType().getLabel() + " " + pageForAction.getAsBet().getLabel());
            } else {
                actionOptionLabel.setText(pageForAction.getActionType().getLabel());
            }

            // The tag is read back below to find which page this button's listener should render.
            actionOptionLabel.setTag(i);

            radioButtons.add(actionOptionLabel);
        }

        RadioButton allActionsRadioButton = radioButtons.get(0);
        // The ALL listener gets copies of the full lists as its displayed points, the full pies,
        // and index 0. Because it is attached after setChecked, the initial check does not call
        // renderPage again.
        MyOnCheckedChangeListener myOnCheckedChangeListener = new MyOnCheckedChangeListener(activity, allActionsRadioButton, actionResultsForPage, pageView, ipTitle, oopTitle, new ArrayList<>(allIpPoints), new ArrayList<>(allOopPoints), allIpPie, allOopPie, 0, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie);
        allActionsRadioButton.setOnCheckedChangeListener(myOnCheckedChangeListener);


        for (int i = 1; i <= actionResultsForPage.size(); i++) {
            EqEvForActionResultPage pageForAction = actionResultsForPage.get(i - 1);
            RadioButton actionOptionLabel = radioButtons.get(i);

            // The tag was set to i above, so tag - 1 gives the same page as i - 1.
            final Integer tag = (Integer) actionOptionLabel.getTag();
            EqEvForActionResultPage pageForActionForListener = actionResultsForPage.get(tag - 1);

            // Each action listener carries that page's own points and pies, its index i, and the
            // unfiltered data for the ALL option.
            actionOptionLabel.setOnCheckedChangeListener(new MyOnCheckedChangeListener(activity, actionOptionLabel, actionResultsForPage, pageView, ipTitle, oopTitle, pageForActionForListener.getIpPoints(), pageForActionForListener.getOopPoints(), pageForActionForListener.getIpPie(), pageForActionForListener.getOopPie(), i, pageType, allIpPoints, allOopPoints, allIpPie, allOopPie));
        }

        return new EqEvDisplayRecyclerFilterRowViewHolder(itemView,
                itemView.findViewById(R.id.eq_ev_display_page_option_selectors_container),
                itemView.findViewById(R.id.action_option_group),
                itemView.findViewById(R.id.ip_eq_ev_title),
                itemView.findViewById(R.id.ip_eq_ev_combo_count),
                itemView.findViewById(R.id.oop_eq_ev_title),
                itemView.findViewById(R.id.oop_eq_ev_combo_count)
        );
    }

    /**
     * A point row has two cards and a value for each side, inside a separate IP and OOP container
     * so either side can be hidden.
     */
    private EqEvDisplayRecyclerEvPointRowViewHolder createEvPointRowViewHolder(ViewGroup parent) {
        final ViewGroup comboRow = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eq_ev_display_combo_row, null);

        return new EqEvDisplayRecyclerEvPointRowViewHolder(comboRow,
                comboRow.findViewById(R.id.ip_card1),
                comboRow.findViewById(R.id.ip_card2),
                comboRow.findViewById(R.id.ip_eq_ev_value),
                comboRow.findViewById(R.id.oop_card1),
                comboRow.findViewById(R.id.oop_card2),
                comboRow.findViewById(R.id.oop_eq_ev_value),
                comboRow.findViewById(R.id.ip_container),
                comboRow.findViewById(R.id.oop_container)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type from getItemViewType decides which bind overload runs and which holder
        // cast is used.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case FILTER_ROW_TYPE:
                onBindViewHolder((EqEvDisplayRecyclerFilterRowViewHolder) holder);
                break;
            case EV_POINT_ROW_TYPE:
                // Row 0 is the header, so adapter position 1 maps to index 0 in the point arrays.
                int indexInArrays = position - 1;

                EqEvPoint ipPoint = null;
                EqEvPoint oopPoint = null;

                // Past the end of the shorter side, that side's point stays null and is hidden
                // when the row is bound.
                if (indexInArrays < this.ipPoints.length) {
                    ipPoint = this.ipPoints[indexInArrays];
                }

                if (indexInArrays < this.oopPoints.length) {
                    oopPoint = this.oopPoints[indexInArrays];
                }

                this.onBindViewHolder((EqEvDisplayRecyclerEvPointRowViewHolder) holder, ipPoint, oopPoint);
                break;
        }
    }

    /**
     * Fills in both column titles and works out the combo count for the current filter.
     */
    private void onBindViewHolder(EqEvDisplayRecyclerFilterRowViewHolder holder) {
        final TextView ipEqEvTitle = holder.getIp_eq_ev_title();
        ipEqEvTitle.setText(ipTitle);

        final TextView oopEqEvTitle = holder.getOop_eq_ev_title();
        oopEqEvTitle.setText(oopTitle);

        float count = 0f;
        // With ALL, the count is the sum of every entry. With a single action, it is the first
        // entry whose action type matches and, for amount-showing types, whose stack size also
        // matches.
        if (this.selectedFilterIndex == 0) {
            for (EqEvComboCount thisCount : this.thisComboCounts) {
                count = count + thisCount.getWeightedTotalCombosRangeActionFrequency();
            }
        } else {
            // actionResults is indexed the same way as actionResultsForPage, at
            // selectedFilterIndex - 1.
            EqEvForActionResult currentAction = this.actionResults.get(this.selectedFilterIndex - 1);
            Stacksize currentSize = currentAction.getAsBet();
            EqEvActionType currentActionType = currentAction.getActionType();

            for (EqEvComboCount thisCount : this.thisComboCounts) {
                Stacksize thisSize = thisCount.getStacksize();
                // action types that show an amount must also match the bet size
                boolean matches = true;
                if (thisCount.getEqEvActionType().isShowAmount()) {
                    matches = thisSize.equals(currentSize);
                }
                if (thisCount.getEqEvActionType() == currentActionType && matches) {
                    count = thisCount.getWeightedTotalCombosRangeActionFrequency();
                    // Only the first match is used. If no entry matches, count stays 0 and the
                    // header reads "(0.0 combos)".
                    break;
                }
            }
        }
        // The float is rounded half up to one decimal; for example 12.25f is exact in binary and
        // becomes "12.3", and toPlainString avoids exponent notation.
        BigDecimal scaledDecimalCount = new BigDecimal(count).setScale(1, RoundingMode.HALF_UP);
        String sOneDecimal = scaledDecimalCount.toPlainString();
        String comboCountText = "(" + sOneDecimal + " combos)";


        final TextView ipComboCount = holder.getIp_eq_ev_combo_count();
        // Both counts start hidden so that a reused header never shows a stale count on the wrong
        // side.
        ipComboCount.setVisibility(View.GONE);

        final TextView oopComboCount = holder.getOop_eq_ev_combo_count();
        oopComboCount.setVisibility(View.GONE);

        PositionType positionType = this.getCurrentPlayerPositionType();


        // Only the current player's column shows the count; any other position value leaves both
        // hidden.
        switch (positionType) {
            case IP:
                ipComboCount.setText(comboCountText);
                ipComboCount.setVisibility(View.VISIBLE);
                break;
            case OOP:
                oopComboCount.setText(comboCountText);
                oopComboCount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * oop names which player is out of position, and the current player is OOP only when
     * playerType matches it. For example, oop = HERO and playerType = VILLAIN gives IP; any other
     * oop value gives OOP.
     */
    private PositionType getCurrentPlayerPositionType() {
        switch (this.oop) {
            case HERO:
                return this.playerType == GtoActionPlayerType.HERO ? PositionType.OOP : PositionType.IP;
            case VILLAIN:
                return this.playerType == GtoActionPlayerType.VILLAIN ? PositionType.OOP : PositionType.IP;
            default:
                return PositionType.OOP;
        }
    }

    private void onBindViewHolder(EqEvDisplayRecyclerEvPointRowViewHolder holder, EqEvPoint ipPoint, EqEvPoint oopPoint) {
        // Alpha 0 hides the side but keeps its space, so the other column stays aligned. Alpha is
        // set back to 1 in the other branch because recycled holders may have been hidden before.
        if (ipPoint == null) {
            holder.getIpContainer().setAlpha(0);
        } else {
            holder.getIpContainer().setAlpha(1);
            final TextView ip_eq_ev_value = holder.getIp_eq_ev_value();
            // Only the value label is shown; the EV used for sorting is not printed here.
            ip_eq_ev_value.setText(ipPoint.getEvObject().getValueOnlyLabel());

            final ImageView ip_card1 = holder.getIp_card1();
            ip_card1.setImageBitmap(cardRenderer.createCard(ipPoint.getCard1()));

            final ImageView ip_card2 = holder.getIp_card2();
            ip_card2.setImageBitmap(cardRenderer.createCard(ipPoint.getCard2()));
        }

        if (oopPoint == null) {
            holder.getOopContainer().setAlpha(0);
        } else {
            holder.getOopContainer().setAlpha(1);
            final TextView oop_eq_ev_value = holder.getOop_eq_ev_value();
            oop_eq_ev_value.setText(oopPoint.getEvObject().getValueOnlyLabel());

            final ImageView oop_card1 = holder.getOop_card1();
            oop_card1.setImageBitmap(cardRenderer.createCard(oopPoint.getCard1()));

            final ImageView oop_card2 = holder.getOop_card2();
            oop_card2.setImageBitmap(cardRenderer.createCard(oopPoint.getCard2()));
        }

    }



    @Override
    public int getItemCount() {
        // Fixed when the adapter is built; a new filter reaches the screen through the activity's
        // renderPage, not through changes to this adapter.
        return this.countOfItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always the first item, whatever the data.
        if (position == 0) {
            return FILTER_ROW_TYPE;
        }
        return EV_POINT_ROW_TYPE;
    }

    /**
     * Sorts by EV in descending order because the arguments are swapped: EVs of 1.5 and 3.0 put
     * 3.0 first. Float.compare treats NaN as larger than any value, so NaN points would come
     * first.
     */
    private static class EqEvPointComparator implements Comparator<EqEvPoint> {
        @Override
        public int compare(EqEvPoint evPoint1, EqEvPoint evPoint2) {
            // Swapping the arguments, rather than negating the result, gives the reverse order
            // without relying on the sign of the returned value.
            int compare = Float.compare(evPoint2.getEv(), evPoint1.getEv());
            return compare;
        }
    }

    /**
     * Captures one filter option's data at creation time, so a later click renders exactly what
     * was bound when the header was built.
     */
    private class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final List<EqEvForActionResultPage> actionResultsForPage;
        private final List<EqEvPoint> allIpPoints;
        private final List<EqEvPoint> allOopPoints;
        private final EqEvPie allIpPie;
        private final EqEvPie allOopPie;
        private final ViewGroup pageView;
        private final List<EqEvPoint> ipPoints;
        private final List<EqEvPoint> oopPoints;
        private final EqEvPie ipPie;
        private final EqEvPie oopPie;
        /**
         * The index of this option, passed back so the new render knows which button to check.
         */
        private final int selectedFilterIndex;
        private final EqEvChartDisplayType pageType;
        private final String ipTitle;
        private final String oopTitle;
        private final RadioButton radioButton;
        private EqEvDisplayActivity activity;

        public MyOnCheckedChangeListener(EqEvDisplayActivity activity, RadioButton radioButton, List<EqEvForActionResultPage> actionResultsForPage, ViewGroup pageView, String ipTitle, String oopTitle, List<EqEvPoint> ipPoints, List<EqEvPoint> oopPoints, EqEvPie ipPie, EqEvPie oopPie, int selectedFilterIndex, EqEvChartDisplayType pageType, List<EqEvPoint> allIpPoints, List<EqEvPoint> allOopPoints, EqEvPie allIpPie, EqEvPie allOopPie) {
            this.pageType = pageType;
            this.selectedFilterIndex = selectedFilterIndex;
            this.activity = activity;
            this.radioButton = radioButton;
            this.actionResultsForPage = actionResultsForPage;
            this.pageView = pageView;
            this.ipTitle = ipTitle;
            this.oopTitle = oopTitle;
            this.ipPoints = ipPoints;
            this.oopPoints = oopPoints;
            this.ipPie = ipPie;
            this.oopPie = oopPie;
            this.allIpPoints = allIpPoints;
            this.allOopPoints = allOopPoints;
            this.allIpPie = allIpPie;
            this.allOopPie = allOopPie;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking a button also calls this listener. Returning early means a switch between
            // options calls renderPage once, for the button being checked.
            if (!isChecked) {
                return;
            }

            // Passes both the filtered data and the unfiltered lists and pies so the new render
            // can rebuild the ALL option and every action option.
            activity.renderPage(pageView, this.ipTitle, this.ipPoints, this.oopTitle, this.oopPoints, this.actionResultsForPage, this.ipPie, this.oopPie, this.selectedFilterIndex, this.pageType, this.allIpPoints, this.allOopPoints, this.allIpPie, this.allOopPie);

        }
    }
}
