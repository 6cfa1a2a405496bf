package com.calnenia.postflopplus.ui.trainme.gto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A decision's parent node is its node id without the last token; a blank id has no parent.
 */
public class GtoDecisionTest {

    private static GtoDecision decisionAt(String nodeId) {
        return new GtoDecision(null, null, null, null, null, 0f, null, null, null, null, null,
                false, false, null, null, false, nodeId);
    }

    @Test
    public void parentNodeIdDropsTheLastToken() {
        assertEquals("0:3", decisionAt("0:3:7").getParentNodeId());
        assertNull(decisionAt("  ").getParentNodeId());
    }
}
