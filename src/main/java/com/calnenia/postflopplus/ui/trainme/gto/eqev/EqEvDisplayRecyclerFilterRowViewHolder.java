/*
 * Holds the views of the recycler's filter row: a container for option selectors, a radio group of
 * action options, and a title text and combo-count text for each side, in position and out of
 * position. Every view is resolved before construction and passed in, so the row can be bound
 * again through the getters without looking anything up.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EqEvDisplayRecyclerFilterRowViewHolder extends RecyclerView.ViewHolder {
    private final ViewGroup eq_ev_display_page_option_selectors_container;
    /**
     * A RadioGroup keeps at most one of its radio buttons checked at a time.
     */
    private final RadioGroup action_option_group;
    private final TextView ip_eq_ev_title;
    private final TextView ip_eq_ev_combo_count;
    private final TextView oop_eq_ev_title;
    private final TextView oop_eq_ev_combo_count;

    public EqEvDisplayRecyclerFilterRowViewHolder(View v, ViewGroup eq_ev_display_page_option_selectors_container, RadioGroup action_option_group,
                                                  TextView ip_eq_ev_title, TextView ip_eq_ev_combo_count,
                                                  TextView oop_eq_ev_title, TextView oop_eq_ev_combo_count) {
        // Gives the root view to RecyclerView.ViewHolder as itemView; the other arguments live
        // only in this holder's fields.
        super(v);
        this.eq_ev_display_page_option_selectors_container = eq_ev_display_page_option_selectors_container;
        this.action_option_group = action_option_group;
        this.ip_eq_ev_title = ip_eq_ev_title;
        this.ip_eq_ev_combo_count = ip_eq_ev_combo_count;
        this.oop_eq_ev_title = oop_eq_ev_title;
        this.oop_eq_ev_combo_count = oop_eq_ev_combo_count;
    }

    public ViewGroup getEq_ev_display_page_option_selectors_container() {
        return eq_ev_display_page_option_selectors_container;
    }

    public RadioGroup getAction_option_group() {
        return action_option_group;
    }

    public TextView getIp_eq_ev_title() {
        return ip_eq_ev_title;
    }

    public TextView getIp_eq_ev_combo_count() {
        return ip_eq_ev_combo_count;
    }

    public TextView getOop_eq_ev_title() {
        return oop_eq_ev_title;
    }

    public TextView getOop_eq_ev_combo_count() {
        return oop_eq_ev_combo_count;
    }
}
