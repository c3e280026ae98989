package com.onesignal.g4.b;

import static org.junit.Assert.assertEquals;

import com.onesignal.e4.c.b_2;

import org.junit.Test;

public class InfluenceTest {

    @Test
    public void pairsInfluenceIdWithChannel() {
        a influence = new a("influence-1", b_2.NOTIFICATION);
        assertEquals(b_2.NOTIFICATION, influence.a());
        assertEquals("influence-1", influence.b());
    }
}
