package com.solmezo.daoshine.bean;

/**
 * Posted once per confirmed order; MainActivity lowers its unconfirmed badge by one.
 */
public class EventBusCountMessage {
}
