/*
 * Checks that an OSCachedUniqueOutcome returns exactly the influence id and channel given to its
 * constructor, with the id as the first argument and the channel as the second.
 */
package com.onesignal.outcomes.domain;

import static org.junit.Assert.assertEquals;

import com.onesignal.influence.domain.OSInfluenceChannel;

import org.junit.Test;

public class OSCachedUniqueOutcomeTest {

    @Test
    public void pairsInfluenceIdWithChannel() {
        OSCachedUniqueOutcome influence = new OSCachedUniqueOutcome("influence-1", OSInfluenceChannel.NOTIFICATION);
        assertEquals(OSInfluenceChannel.NOTIFICATION, influence.getChannel());
        assertEquals("influence-1", influence.getInfluenceId());
    }
}
