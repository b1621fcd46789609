/*
 * Callback run for each registered listener by PresentManager.refreshOrder.
 */
package com.caldemex.sthotel.manager.listener.ic;

public interface OrderListener {
    void refreshOrder();
}
