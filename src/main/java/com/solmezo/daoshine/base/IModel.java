package com.solmezo.daoshine.base;

/**
 * 这是一个标志接口
 */

public interface IModel {    //  数据访问接口
}
