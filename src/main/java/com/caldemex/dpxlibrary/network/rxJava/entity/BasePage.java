/*
 * A page of items of type T with a total count, exposed only through getters.
 */
package com.caldemex.dpxlibrary.network.rxJava.entity;

import java.util.List;

/**
 * 分页数据
 */
public class BasePage<T> {

    private List<T> data;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
