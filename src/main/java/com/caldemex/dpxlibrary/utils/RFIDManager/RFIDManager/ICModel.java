/*
 * Carries one read outcome to listeners: code 1 means success and 0 failure, along with the parsed
 * card fields.
 */
package com.caldemex.dpxlibrary.utils.RFIDManager.RFIDManager;

public class ICModel {
    public int code;
    public String msg;
    public String cardInfo;
    public String userNumber;
    public String userName;
    public CardType cardType;
}
