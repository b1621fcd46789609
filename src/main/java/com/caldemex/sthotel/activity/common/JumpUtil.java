/*
 * Starts the app's common screens, with their arguments packed into a Bundle under the string keys
 * declared here. Each open method builds the bundle and passes it, with the destination class, to
 * JumpItent.jump. The shorter overloads forward to the longest one with an empty title and a
 * dismiss animation of -1. Screens that read the extras, such as CommonShareActivity, look them up
 * through the same fields, so writer and reader stay in step. onClickCallServer instead shows a
 * confirmation dialog and then opens the phone dialer.
 */
package com.caldemex.sthotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.views.YXAlertView;

public class JumpUtil {

    public static String WEB_TITLE = "Web_Title";
    public static String WEB_URL = "Web_url";
    public static String WEB_CONTENT = "Web_content";
    public static String WEB_HTML = "Web_html";
    public static String WEB_DISMISS_ANIMATION = "Web_dismiss_animation";


    /**
     * Of these map keys, openMapViewContent writes only MAP_LONG and MAP_LAT.
     */
    public static String MAP_LONG = "map_long";
    public static String MAP_LAT = "map_lat";
    public static String MAP_S_LONG = "map_s_long";
    public static String MAP_S_LAT = "map_s_lat";

    public static String SHARE_TITLE = "share_title";
    public static String SHARE_DESC = "share_desc";
    public static String SHARE_WEB_URL = "share_web_utl";
    public static String SHARE_IMAGE_URL = "share_image_url";



    public static void openWebViewUrl(Activity activity, String url) {
        openWebViewUrl(activity , url ,"");
    }

    public static void openWebViewUrl(Activity activity, String url , String title) {
        openWebViewUrl(activity , url  , title , -1);
    }

    public static void openWebViewUrl(Activity activity, String url , String title , int dis_animation) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE ,title);
        // Each CommonWebActivity launcher sets exactly one of WEB_URL, WEB_HTML and WEB_CONTENT,
        // along with the title and the animation.
        bundle.putString(WEB_URL , url);
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);

        JumpItent.jump(activity , CommonWebActivity.class , bundle);
    }

    public static void openWebViewHtml(Activity activity, String html) {
        openWebViewHtml(activity , html ,"");
    }

    public static void openWebViewHtml(Activity activity, String html, String title) {
        openWebViewHtml(activity , html , title , -1);
    }

    public static void openWebViewHtml(Activity activity, String html , String title , int dis_animation) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE ,title);
        bundle.putString(WEB_HTML , html);
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);

        JumpItent.jump(activity , CommonWebActivity.class , bundle);
    }


    public static void openWebViewContent(Activity activity, String content) {
        openWebViewContent(activity , content ,"");
    }

    public static void openWebViewContent(Activity activity, String content, String title) {
        openWebViewContent(activity , content , title , -1);
    }

    public static void openWebViewContent(Activity activity, String content , String title , int dis_animation) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE ,title);
        bundle.putString(WEB_CONTENT , content);
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);

        JumpItent.jump(activity , CommonWebActivity.class , bundle);
    }

    /**
     * Builds the same bundle as the four-argument openWebViewUrl, with the path stored under
     * WEB_URL.
     */
    public static void openOffice(Activity activity, String path, String title, int dis_animation) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE ,title);
        bundle.putString(WEB_URL , path);
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);

        JumpItent.jump(activity , CommonWebActivity.class , bundle);
    }

    public static void openShare(Activity activity,
                                 String title,
                                 String desc,
                                 String share_url,
                                 String img_url,
                                 int dis_animation) {
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_TITLE ,title);
        bundle.putString(SHARE_DESC ,desc);
        bundle.putString(SHARE_WEB_URL , share_url);
        bundle.putString(SHARE_IMAGE_URL ,img_url);
        // CommonShareActivity.finish reads this value, and -1 leaves its exit transition at the
        // default.
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);

        JumpItent.jump(activity , CommonShareActivity.class , bundle);
    }



    public static void openMapViewContent(Activity activity, String longs, String lat) {
        openMapViewContent(activity , longs ,lat , "");
    }
    public static void openMapViewContent(Activity activity, String longs, String lat, String title) {
        openMapViewContent(activity , longs ,lat , title , -1);
    }

    public static void openMapViewContent(Activity activity, String longs , String lat, String title , int dis_animation) {
        Bundle bundle = new Bundle();
        // The map screen's title is stored under WEB_TITLE, the same key the web launchers use.
        bundle.putString(WEB_TITLE ,title);
        bundle.putString(MAP_LONG , longs);
        bundle.putString(MAP_LAT ,lat);
        bundle.putInt(WEB_DISMISS_ANIMATION ,dis_animation);
        JumpItent.jump(activity , CommonMapActivity.class , bundle);
    }

    public static void openRoom(Activity activity, String id) {

        Bundle bundle = new Bundle();
        // This key is a literal string, not one of the constants above, so RoomDetailActivity must
        // read the same text.
        bundle.putString("roomId", id);
        JumpItent.jump(activity, RoomDetailActivity.class, bundle);
    }

    public static void onClickCallServer(final Activity activity) {
        // The dialog text and the dial intent each use their own copy of the same literal number,
        // so both must be changed together.
        final YXAlertView alertView = new YXAlertView(activity, "400-123-4567", new YXAlertView.OnClickListener() {

            @Override
            public void onClickDone() {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed. The cancel and dismiss hooks do nothing.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "400-123-4567"));
                activity.startActivity(intent);

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onViewDismiss() {

            }
        });
        // Sets the confirm button's label to the Chinese for "Call".
        alertView.setDoneText("拨打电话");
        alertView.show();
    }
}
