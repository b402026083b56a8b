/*
 * Declares list-style operations on items of type T: positional lookup, insertion at the head,
 * tail, an index or in bulk, and removal by item, index, index array, first or last.
 */
package com.solmezo.daoshine.base;

import java.util.List;

public interface IDataArranger<T> {
    //按位索引取数据项
    T getItem(int iPos);
    //插头/尾
    void insertFirst(T item);
    void insertLast(T item);
    void insertData(List<T> list);
    void insertData(int iPos, T item);
    //删数据
    void removeData(T data);
    void removeData(int iPos);
    void removeData(int[] posArr);
    void removeFirst();
    void removeLast();
}
