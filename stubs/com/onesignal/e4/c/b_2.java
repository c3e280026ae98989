/*
 * Stand-in for the push-notification service's influence channel enum (not the real SDK).
 */
package com.onesignal.e4.c;

public enum b_2 {
    NOTIFICATION
}
