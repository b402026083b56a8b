/*
 * Declares one callback that receives a list of T or any subtype of T to load.
 */
package com.solmezo.daoshine.base;

import java.util.List;

public interface IDataConsumer<T> { //消费数据
    void loadData(List<? extends T> datas);
}
