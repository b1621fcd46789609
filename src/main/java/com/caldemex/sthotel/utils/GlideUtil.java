/*
 * Supplies Glide request options that show one bitmap resource while an image loads and again if
 * loading fails.
 */
package com.caldemex.sthotel.utils;

import com.bumptech.glide.request.RequestOptions;
import com.caldemex.sthotel.R;

public class GlideUtil {
    /**
     * A new instance is made on each call, so changes made by one caller do not reach others.
     */
    public static  RequestOptions options(){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.bitmap);//占位图片
        options.error(R.mipmap.bitmap);//失败图片
        return options;
    }
}
