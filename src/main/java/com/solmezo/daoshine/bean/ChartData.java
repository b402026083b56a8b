/*
 * Chart payload holding a numeric total and the list of ChartBean points.
 */
package com.solmezo.daoshine.bean;

import java.util.List;

public class ChartData {
    public double num;
    public List<ChartBean> data;
}
