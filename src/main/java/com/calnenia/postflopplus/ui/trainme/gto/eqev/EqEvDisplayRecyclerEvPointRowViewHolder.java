/*
 * Holds the views of one recycler row with an in-position side and an out-of-position side, each
 * made of two card images, a value text and a container view. The constructor takes every view
 * already looked up, so binding code reaches them through the getters without searching the row
 * again.
 */
package com.calnenia.postflopplus.ui.trainme.gto.eqev;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EqEvDisplayRecyclerEvPointRowViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ip_card1;
    private final ImageView ip_card2;
    private final TextView ip_eq_ev_value;
    private final ImageView oop_card1;
    private final ImageView oop_card2;
    private final TextView oop_eq_ev_value;
    /**
     * Parent views of each side, kept apart from the card and value views they hold.
     */
    private final View ipContainer;
    private final View oopContainer;

    public EqEvDisplayRecyclerEvPointRowViewHolder(View v,
                                                   ImageView ip_card1, ImageView ip_card2, TextView ip_eq_ev_value,
                                                   ImageView oop_card1, ImageView oop_card2, TextView oop_eq_ev_value, View ipContainer, View oopContainer) {
        // Gives the root row view to RecyclerView.ViewHolder, which keeps it as itemView; the
        // child views are stored only in the fields below.
        super(v);
        this.ip_card1 = ip_card1;
        this.ip_card2 = ip_card2;
        this.ip_eq_ev_value = ip_eq_ev_value;
        this.oop_card1 = oop_card1;
        this.oop_card2 = oop_card2;
        this.oop_eq_ev_value = oop_eq_ev_value;
        this.ipContainer = ipContainer;
        this.oopContainer = oopContainer;
    }

    public View getIpContainer() {
        return ipContainer;
    }

    public View getOopContainer() {
        return oopContainer;
    }

    public ImageView getIp_card1() {
        return ip_card1;
    }

    public ImageView getIp_card2() {
        return ip_card2;
    }

    public TextView getIp_eq_ev_value() {
        return ip_eq_ev_value;
    }

    public ImageView getOop_card1() {
        return oop_card1;
    }

    public ImageView getOop_card2() {
        return oop_card2;
    }

    public TextView getOop_eq_ev_value() {
        return oop_eq_ev_value;
    }
}
