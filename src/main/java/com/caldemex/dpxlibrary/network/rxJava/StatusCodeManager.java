/*
 * Checks an HTTP status code and reports whether the caller should treat the response as valid.
 * The listed 1xx and 2xx codes pass silently. The listed 4xx and 5xx codes return false and show a
 * prefixed message through the shared TextDialog for the given activity, while 402 returns false
 * with no dialog. Codes with no case, such as 202, any 3xx redirect or 418, fall through the
 * switch and count as valid.
 */
package com.caldemex.dpxlibrary.network.rxJava;

import android.app.Activity;

import com.caldemex.dpxlibrary.utils.TextDialog;

public class StatusCodeManager {
    /**
     * 请求返回 http 状态码检查
     */
    public static Boolean checkResponseCode(Activity context, Integer code) {
        // Defaults to true, so a code without a case, for example 302, returns true and shows
        // nothing.
        Boolean isValid = true;
        // Switching on the Integer unboxes it, so a null code throws NullPointerException.
        switch (code) {
            case 200://表示一切正常
            case 201://已请求被实例化
            case 203://未授权信息
            case 204://无内容
            case 205://重置内容
            case 206://部分内容
            case 100://继续
            case 101://切换协议
                break;
            // 402 is rejected but, unlike the other failure cases, shows no message.
            case 402:
                isValid = false;
                break;
            case 400:
                isValid = false;
                showError(context, code, "错误请求");
                break;
            case 401:
                isValid = false;
                showError(context, code, "未授权");
                break;
            case 403:
                isValid = false;
                showError(context, code, "禁止");
                break;
            case 404:
                isValid = false;
                showError(context, code, "未找到");
                break;
            case 405:
                isValid = false;
                showError(context, code, "方法禁用");
                break;
            case 406:
                isValid = false;
                showError(context, code, "不接受");
                break;
            case 407:
                isValid = false;
                showError(context, code, "需要代理授权");
                break;
            case 408:
                isValid = false;
                showError(context, code, "请求超时");
                break;
            case 409:
                isValid = false;
                showError(context, code, "冲突");
                break;
            case 410:
                isValid = false;
                showError(context, code, "已删除");
                break;
            case 411:
                isValid = false;
                showError(context, code, "需要有效长度");
                break;
            case 412:
                isValid = false;
                showError(context, code, "未满足前提条件");
                break;
            case 413:
                isValid = false;
                showError(context, code, "请求实体过大");
                break;
            case 414:
                isValid = false;
                showError(context, code, "请求的 URI 过长");
                break;
            case 415:
                isValid = false;
                showError(context, code, "不支持的媒体类型");
                break;
            case 416:
                isValid = false;
                showError(context, code, "请求范围不符合要求");
                break;
            case 417:
                isValid = false;
                showError(context, code, "未满足期望值");
                break;

            case 500:
                isValid = false;
                showError(context, code, "服务器内部错误");
                break;
            case 501:
                isValid = false;
                showError(context, code, "尚未实施");
                break;

            case 502:
                isValid = false;
                showError(context, code, "错误网关");
                break;
            case 503:
                isValid = false;
                showError(context, code, "服务不可用");
                break;
            case 504:
                isValid = false;
                showError(context, code, "网关超时");
                break;
            case 505:
                isValid = false;
                showError(context, code, "HTTP 版本不受支持");
                break;
        }
        return isValid;
    }

    private static void showError(Activity context, Integer code, String msg) {
        // The prefix is chosen by range: 404 gets the request-error prefix and 503 gets the
        // server-error prefix. A code below 400 would show nothing.
        if (code >= 400 && code < 500) {
            TextDialog.getInstance(context).showMessage("请求错误: " + msg);
        } else if (code >= 500) {
            TextDialog.getInstance(context).showMessage("服务器错误: " + msg);
        }
    }

}
