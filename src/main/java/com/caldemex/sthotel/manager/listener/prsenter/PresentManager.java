/*
 * One shared instance relays refresh events between screens through three listener lists: orders,
 * user info and room saves. Screens add themselves and must remove themselves, since the lists
 * keep strong references. Each notify method calls every listener on the caller's thread, in the
 * order they were added.
 */
package com.caldemex.sthotel.manager.listener.prsenter;

import com.caldemex.sthotel.manager.listener.ic.OrderListener;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.ic.STUserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面间的刷新通知：订单、用户信息、收藏
 */
public class PresentManager {

    private static PresentManager instance = new PresentManager();

    private List<OrderListener> orderListeners = new ArrayList<>();
    private List<STUserListener> userListeners = new ArrayList<>();
    private List<RoomCollectionListener> collectionListeners = new ArrayList<>();

    public static PresentManager getInstance() {
        return instance;
    }

    public void addOrderListener(OrderListener listener) {
        // No duplicate check: adding the same listener twice runs it twice per event, and one
        // remove takes out only one entry.
        orderListeners.add(listener);
    }

    public void removeOrderListener(OrderListener listener) {
        orderListeners.remove(listener);
    }

    public void refreshOrder() {
        // A copy is iterated so a listener can add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (OrderListener listener : new ArrayList<>(orderListeners)) {
            listener.refreshOrder();
        }
    }

    public void addUserInfoListener(STUserListener listener) {
        userListeners.add(listener);
    }

    public void removeUserInfoListener(STUserListener listener) {
        userListeners.remove(listener);
    }

    /**
     * Same copy-then-call pattern as refreshOrder, for user info listeners.
     */
    public void refreshUserInfo() {
        for (STUserListener listener : new ArrayList<>(userListeners)) {
            listener.refreshUserInfo();
        }
    }

    public void addRoomCollectionListener(RoomCollectionListener listener) {
        collectionListeners.add(listener);
    }

    public void removeRoomCollectionListener(RoomCollectionListener listener) {
        collectionListeners.remove(listener);
    }

    /**
     * Called by STCollectionManager.collectionRoom after the room's row is updated.
     */
    public void changeStatus(Boolean isCollection, String roomId) {
        for (RoomCollectionListener listener : new ArrayList<>(collectionListeners)) {
            listener.changeStatus(isCollection, roomId);
        }
    }
}
