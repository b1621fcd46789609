/*
 * Callback run for each registered listener by PresentManager.refreshUserInfo.
 */
package com.caldemex.sthotel.manager.listener.ic;

public interface STUserListener {
    void refreshUserInfo();
}
