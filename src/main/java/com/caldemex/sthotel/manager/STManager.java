/*
 * App-wide state held in one instance. The login flag and browsing history are kept in
 * SharePreUtil; the dictionary, customer, image settings, filter map and history listener live in
 * memory only. History is a Gson JSON list of RoomDetail, newest first, capped at HISTORY_MAX.
 * Each setHistoryRoomDetail call reads that list, rewrites it and then notifies the single
 * registered listener.
 */
package com.caldemex.sthotel.manager;

import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.bean.ImageUrlBean;
import com.caldemex.sthotel.bean.RoomDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用状态：登录、字典、用户、设置、筛选条件、浏览历史
 */
public class STManager {

    private static final String LOGIN_KEY = "is_login";
    private static final String HISTORY_KEY = "history_room";
    /**
     * With a cap of 10, an eleventh distinct room pushes out the oldest.
     */
    private static final int HISTORY_MAX = 10;
    private static STManager instance = new STManager();

    /**
     * Public map that callers read and write directly; it is in memory only and starts empty on
     * each launch.
     */
    public Map<String, String> filterMap = new HashMap<>();

    private CommonDictionary commonDictionary;
    private CustomerBean customerBean;
    private ImageUrlBean imageUrlBean;
    /**
     * Only one listener is held: setting another replaces it, and null turns notification off.
     */
    private RoomDetailListener historyListener;

    public static STManager getInstance() {
        return instance;
    }

    public boolean getLogin() {
        // False when nothing has been stored under the key.
        return SharePreUtil.getInstance().getBoolean(LOGIN_KEY, false);
    }

    public void setLogin(boolean login) {
        SharePreUtil.getInstance().putBoolean(LOGIN_KEY, login);
    }

    public CommonDictionary getCommonDictionary() {
        return commonDictionary;
    }

    public void setCommonDictionary(CommonDictionary commonDictionary) {
        this.commonDictionary = commonDictionary;
    }

    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }

    public ImageUrlBean getImageUrlBean() {
        return imageUrlBean;
    }

    public void setImageUrlBean(ImageUrlBean imageUrlBean) {
        this.imageUrlBean = imageUrlBean;
    }

    /**
     * 本地保存的浏览历史，最近的在前
     */
    public List<RoomDetail> getHistoryRoomDetail() {
        String json = SharePreUtil.getInstance().getString(HISTORY_KEY);
        // An empty stored string yields null rather than an empty list, so callers must check for
        // null.
        if (json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<RoomDetail>>() {
        }.getType());
    }

    public void setHistoryRoomDetail(RoomDetail roomDetail) {
        List<RoomDetail> list = getHistoryRoomDetail();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Walks backward so removing index i does not shift entries still to be checked. Ids
        // compare as strings of the ints, so every older copy of this room is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (String.valueOf(list.get(i).getId()).equals(String.valueOf(roomDetail.getId()))) {
                list.remove(i);
            }
        }
        // Newest goes to the front. Example: with 10 stored rooms, adding a new id makes 11, and
        // the loop below drops the last one, leaving 10. Re-adding a stored id removes it first,
        // so it only moves to the front.
        list.add(0, roomDetail);
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        // The list is saved before the listener runs, so reloadHistory reads the updated history.
        SharePreUtil.getInstance().putString(HISTORY_KEY, new Gson().toJson(list));
        if (historyListener != null) {
            historyListener.reloadHistory();
        }
    }

    public void setHistoryListener(RoomDetailListener listener) {
        this.historyListener = listener;
    }

    public interface RoomDetailListener {
        void reloadHistory();
    }
}
