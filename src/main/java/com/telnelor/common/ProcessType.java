/*
 * Process kinds the app tells apart; ComponentFactory creates no component for UNKNOWN.
 */
package com.telnelor.common;

public enum ProcessType {
    UI, CORE, ASR, LOCATION, JUMI, UNKNOWN
}
