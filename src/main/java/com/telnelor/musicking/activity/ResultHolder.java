/*
 * Holds a code, level and message; the byte constructor ignores its argument.
 */
package com.telnelor.musicking.activity;

final class ResultHolder {

    public int    code;
    public int    level;
    public String message;

    private ResultHolder() {
    }

    ResultHolder(byte marker) {
        this();
    }
}
