/*
 * Abstract base for the nodes of a training spot, which Jackson reads polymorphically: the JSON
 * "type" property selects the class, with NEW_STREET, VILLAIN_ACTION and HERO_CHOICE mapping to
 * SpotState, ValvirexNode and ActionNode.
 */
package com.calnenia.postflopplus.training;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import app.game.ActionNode;
import app.game.SpotState;
import app.game.ValvirexNode;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = SpotState.class, name = "NEW_STREET"),
        @JsonSubTypes.Type(value = ValvirexNode.class, name = "VILLAIN_ACTION"),
        @JsonSubTypes.Type(value = ActionNode.class, name = "HERO_CHOICE")
})
public abstract class SpotNode {
}
