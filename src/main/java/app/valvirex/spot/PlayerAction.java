/*
 * Serializable bean for one player action, holding an amount, an action type and a seat, with
 * plain getters and setters. Jackson's JsonAlias lets the amount be read from either the key
 * amount or the short key a.
 */
package app.valvirex.spot;

import com.fasterxml.jackson.annotation.JsonAlias;

import app.model2.ActionType;

import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.SeatPosition;

import java.io.Serializable;

public class PlayerAction implements Serializable {

	@JsonAlias({"amount", "a"})
	private Amount amount;

	private ActionType actionType;

	private SeatPosition seat;

	public ActionType getActionType() {
		return actionType;
	}

	public Amount getAmount() {
		return amount;
	}

	public SeatPosition getSeat() {
		return seat;
	}

	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

	public void setSeat(SeatPosition seat) {
		this.seat = seat;
	}

}
