/*
 * Serializable holder of brand and shop text values.
 */
package com.galverex.commonlibrary.bean;

import java.io.Serializable;

public class ParamsBean implements Serializable {
    public String brand;
    public String shop;
}
