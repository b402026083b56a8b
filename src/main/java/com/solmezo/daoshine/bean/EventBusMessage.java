package com.solmezo.daoshine.bean;

/**
 * Bare refresh event: posted after a change (delete, save, refund, shipping, new avatar) so the
 * screens that list the data reload.
 */
public class EventBusMessage {
}
