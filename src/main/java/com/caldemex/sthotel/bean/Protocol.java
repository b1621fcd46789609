/*
 * Agreement reply holding a single content string, read-only.
 */
package com.caldemex.sthotel.bean;

/**
 * 协议 (protocol)
 */
public class Protocol {
    private String content;

    public String getContent() {
        return content;
    }
}
