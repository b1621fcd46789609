/*
 * Callback receiving a room's new saved state and its id from PresentManager.changeStatus.
 */
package com.caldemex.sthotel.manager.listener.ic;

public interface RoomCollectionListener {
    void changeStatus(Boolean isCollection, String roomId);
}
