/*
 * Stand-in for the push-notification service's influence channel enum (not the real SDK).
 */
package com.onesignal.influence.domain;

public enum OSInfluenceChannel {
    /**
     * The SDK's enum also has IAM.
     */
    NOTIFICATION
}
