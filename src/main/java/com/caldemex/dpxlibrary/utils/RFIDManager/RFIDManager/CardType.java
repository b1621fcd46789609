/*
 * Tags a successful read with the block address that answered it.
 */
package com.caldemex.dpxlibrary.utils.RFIDManager.RFIDManager;

public enum CardType {
    HUAY, ZHJLGL,};
