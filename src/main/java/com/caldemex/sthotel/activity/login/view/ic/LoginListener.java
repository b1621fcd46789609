/*
 * Declares one no-argument callback, loginSuccess, through which code can report a completed
 * login.
 */
package com.caldemex.sthotel.activity.login.view.ic;

public interface LoginListener {
    void loginSuccess();
}
