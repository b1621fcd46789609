/*
 * Keeps saved rooms in data.db's room table through STDBManager. updateRoom inserts a row if it is
 * missing and refreshes its display fields without touching the saved flag. collectionRoom sets
 * the flag and then notifies PresentManager listeners. The queries return only rows whose
 * collected flag is 1.
 */
package com.caldemex.sthotel.manager.listener.prsenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.manager.STDBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的房间，保存在data.db
 */
public class STCollectionManager {

    private static STCollectionManager instance = new STCollectionManager();

    public static STCollectionManager getInstance() {
        return instance;
    }

    private SQLiteDatabase db() {
        return STDBManager.getInstance().getDatabase();
    }

    public void updateRoom(Room room) {
        // INSERT OR IGNORE gives a new row collected 0 and leaves an existing row and its flag
        // alone; the UPDATE below then writes the fields either way.
        db().execSQL("INSERT OR IGNORE INTO room (id, collected) VALUES (?, 0)", new Object[]{room.getId()});
        db().execSQL("UPDATE room SET title = ?, price = ?, subtitle = ?, amenities = ?, images = ? WHERE id = ?",
                new Object[]{room.getTitle(), room.getPrice(), room.getSubtitle(), room.getAmenities(), room.getImages(), room.getId()});
    }

    public void collectionRoom(boolean collect, String roomId) {
        // If no row has this id yet, the table is unchanged but listeners are still notified.
        db().execSQL("UPDATE room SET collected = ? WHERE id = ?", new Object[]{collect ? 1 : 0, roomId});
        PresentManager.getInstance().changeStatus(collect, roomId);
    }

    public List<String> queryRoomIds() {
        List<String> ids = new ArrayList<>();
        for (Room room : queryRooms()) {
            // Ids are returned as strings, the same form collectionRoom and changeStatus take.
            ids.add(room.getId() + "");
        }
        return ids;
    }

    public List<Room> queryRooms() {
        List<Room> rooms = new ArrayList<>();
        // Only rows with collected = 1 are read, so rooms stored by updateRoom but never saved are
        // left out.
        Cursor cursor = db().rawQuery("SELECT id, title, price, subtitle, amenities, images FROM room WHERE collected = ?", new String[]{"1"});
        while (cursor.moveToNext()) {
            rooms.add(new Room(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        // Closed after the loop, once every row has been copied into Room objects.
        cursor.close();
        return rooms;
    }
}
