/*
 * Callback pair receiving the shared success or failure model after read attempts.
 */
package com.caldemex.dpxlibrary.utils.RFIDManager.RFIDManager;

public interface onResponseIC {
    void onResponseSuccessIC(ICModel ic);

    void onResponseFailIC(ICModel err);
}
