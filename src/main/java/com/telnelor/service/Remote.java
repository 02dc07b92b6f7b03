/*
 * Immutable holder whose three ints are set once in the constructor and only read back through
 * getters; toString prints them, e.g. Remote[type=0, code=200, level=1].
 */
package com.telnelor.service;

/**
 * 一次远程结果：类型、结果码和级别。
 */
public final class Remote {
    /**
     * The one named type value, 0.
     */
    public static final int TYPE_COMMON = 0;

    private final int type;
    private final int code;
    private final int level;

    public Remote(int type, int code, int level) {
        this.type = type;
        this.code = code;
        this.level = level;
    }

    public int getType() {
        return this.type;
    }

    public int getCode() {
        return this.code;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public String toString() {
        return "Remote[type=" + this.type + ", code=" + this.code + ", level=" + this.level + "]";
    }
}
