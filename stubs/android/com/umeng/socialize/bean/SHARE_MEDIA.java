// Stand-in for the Umeng share/auth SDK (com.umeng.socialize), not the real library.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
