package com.solmezo.daoshine.bean;

/**
 * City list query, wrapped in a BaseInputBean: the areaId of the parent province.
 */
public class PidInput {
    public String pid;

    public PidInput(String pid) {
        this.pid = pid;
    }
}
