/*
 * Enum of three constants: NickName, Job and Intro.
 */
package com.caldemex.sthotel.activity.mine.view;

/**
 * 修改页面枚举
 */
public enum PageType {
    NickName, Job,Intro
}
