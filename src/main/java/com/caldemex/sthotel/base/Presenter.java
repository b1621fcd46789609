/*
 * Screen data contract: install takes the view, getData loads, uninstall releases.
 */
package com.caldemex.sthotel.base;

/**
 * 页面数据的提供者
 */
public interface Presenter<V> {

    void install(V view);

    void getData();

    void uninstall();
}
