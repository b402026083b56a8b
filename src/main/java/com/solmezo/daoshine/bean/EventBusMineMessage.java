package com.solmezo.daoshine.bean;

/**
 * Mine-page shortcut event: type 1 asks for the home tab, any other type for the order tab.
 */
public class EventBusMineMessage {
    private int type;

    public EventBusMineMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
