package com.solmezo.daoshine.bean;

/**
 * Province list query, wrapped in a BaseInputBean; type is left unset (Gson then omits it), which
 * asks for every province.
 */
public class TypeInput {
    public String type;
}
