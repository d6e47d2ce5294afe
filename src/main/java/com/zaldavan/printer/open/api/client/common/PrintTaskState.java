/*
 * Whether a task has printed. @JsonValue makes Jackson write and read each constant as its
 * boolean, so true stands for PRINTED.
 */
package com.zaldavan.printer.open.api.client.common;

import com.fasterxml.jackson.annotation.JsonValue;

public enum PrintTaskState {
    // 已打印
    PRINTED(true),
    // 未打印
    NOT_PRINTED(false);

    private final boolean state;

    PrintTaskState(boolean state) {
        this.state = state;
    }

    @JsonValue
    public boolean getState() {
        return state;
    }
}
