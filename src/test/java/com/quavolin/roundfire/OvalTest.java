/*
 * Checks Oval.overlaps: size-100 ovals 100 apart overlap, 101 apart do not, and a small oval
 * inside a large one overlaps.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OvalTest {

    @Test
    public void ovalsOverlapUpToTouchingEdges() {
        Oval oval = new Oval(0, 0, 100);
        assertTrue(oval.overlaps(new Oval(100, 0, 100)));
        assertFalse(oval.overlaps(new Oval(101, 0, 100)));
        assertTrue(oval.overlaps(new Oval(40, 40, 20)));
    }
}
