package com.solmezo.daoshine.base;

/**
 * 所有 Model 的基类
 */
public class BaseModel implements IModel {
}
