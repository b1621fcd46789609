/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and Retrofit builds the working
 * implementation at runtime (see RetrofitHelper). Every method returns an RxJava Observable that
 * emits a BasicResponse wrapping the typed payload. Fixed paths are relative and resolve against
 * whichever base URL the instance was built with. @Url methods take a path the caller builds, such
 * as one with an id appended. @QueryMap methods put every map entry in the query string, even on
 * POST and PUT.
 */
package com.caldemex.sthotel.network;

import com.caldemex.dpxlibrary.network.rxJava.entity.BasePage;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.bean.CheckAppVersion;
import com.caldemex.sthotel.bean.CityBean;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.bean.CustomerCheckMobileBean;
import com.caldemex.sthotel.bean.CustomerSendMobileBean;
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.bean.HotCityBean;
import com.caldemex.sthotel.bean.HotImage;
import com.caldemex.sthotel.bean.HouseBean;
import com.caldemex.sthotel.bean.ImageUrlBean;
import com.caldemex.sthotel.bean.OauthToken;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.bean.OrderPay;
import com.caldemex.sthotel.bean.Protocol;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.bean.ScheduleCalendarBean;
import com.caldemex.sthotel.bean.TagDistrictBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * With Retrofit's RxJava adapter, no request is sent until the returned Observable is subscribed,
 * and each subscription sends it again.
 */
public interface IdeaApiService {

    /**
     * 客户服务
     */
    @GET("customer/me")
    Observable<BasicResponse<CustomerBean>> customerMe();

    /**
     * Returns the district tag list with no parameters.
     */
    @GET("tag/district")
    Observable<BasicResponse<List<TagDistrictBean>>> tagDistrict();

    /**
     * The token request carries its parameters in the URL query, not a form body; Retrofit rejects
     * a map holding a null key or value.
     */
    @POST("oauth/token")
    Observable<BasicResponse<OauthToken>> oauthToken(@QueryMap Map<String, String> map);

    /**
     * On success the wrapper carries a plain String payload.
     */
    @POST("register")
    Observable<BasicResponse<String>> register(@QueryMap Map<String, String> map);

    /**
     * The raw BasicResponse has no type argument, so callers get no typed payload here.
     */
    @POST("forgetpwd")
    Observable<BasicResponse> forgetpwd(@QueryMap Map<String, String> map);

    /**
     * The version goes in the APP-VERSION header, so this POST has no parameters or body.
     */
    @POST("check/android/version")
    Observable<BasicResponse<CheckAppVersion>> checkAndroidVersion(@Header("APP-VERSION") String version);

    /**
     * 订单支付
     *
     * @param id
     * @return
     */
    @POST("app/order/homestay/pay")
    Observable<BasicResponse<OrderPay>> orderHomestayPay(@Query("id") String id);

    /**
     * Fetches the shared dictionary data in one call.
     */
    @GET("common/dictionary")
    Observable<BasicResponse<CommonDictionary>> commonDictionary();

    /**
     * Returns the hot-city list.
     */
    @GET("common/hot")
    Observable<BasicResponse<List<HotCityBean>>> commonHot();

    /**
     * Returns the house list with no filtering parameters.
     */
    @GET("house")
    Observable<BasicResponse<List<HouseBean>>> house();

    @GET
    Observable<BasicResponse<RoomDetail>> room(@Url String url);

    /**
     * The result is paged through BasePage, and the paging and filter keys come entirely from the
     * caller's map.
     */
    @GET("room/app")
    Observable<BasicResponse<BasePage<RoomDetail>>> roomApp(@QueryMap Map<String, String> map);


    /**
     * 房间日历
     * @param room
     * @param date
     * @return
     */
    @GET("schedule/calendar")
    Observable<BasicResponse<List<ScheduleCalendarBean>>> scheduleCalendar(@Query("room") String room, @Query("date") String date);

    /**
     * 酒店订单
     *
     * @return
     */
    @GET("app/order/homestay")
    Observable<BasicResponse<BasePage<OrderDetail>>> orderHomestay(@QueryMap Map<String, String> map);

    /**
     * 酒店订单详情
     * @param url
     * @return
     */
    @GET
    Observable<BasicResponse<OrderDetail>> appOrderHomeDetail(@Url String url);

    /**
     * 申请闭单
     * @param id
     * @param memo
     * @return
     */
    @POST("order/homestay/apply-settlement")
    Observable<BasicResponse<Boolean>> appOrderApplySettlement(@Query("id") String id, @Query("memo") String memo);

    /**
     * 取消订单
     * @param id
     * @param memo
     * @return
     */
    @POST("order/homestay/cancel")
    Observable<BasicResponse<Boolean>> orderHomeCancel(@Query("id") String id, @Query("memo") String memo);

    /**
     * 获取门锁密码
     */
    @GET
    Observable<BasicResponse<Boolean>> appOrderPwd(@Url String url);

    /**
     * 创建订单
     * @param map
     * @return
     */
    @POST("app/order/homestay/create")
    Observable<BasicResponse<Number>> orderHomestayCreate(@QueryMap Map<String, String> map);

    /**
     * 获取入住人
     * @param url
     * @return
     */
    @GET
    Observable<BasicResponse<GuestBean>> guestInfo(@Url String url);

    /**
     * 获取所有入住人
     * @return
     */
    @GET("guest/customer/")
    Observable<BasicResponse<List<GuestBean>>> guestCustomer();

    /**
     * 创建入住人
     * @param map
     * @return
     */
    @POST("guest/app")
    Observable<BasicResponse<Number>> guest(@QueryMap Map<String, String> map);

    /**
     * 删除入住人
     * @return
     */
    @DELETE
    Observable<BasicResponse<Number>> guestDelete(@Url String url);

    /**
     * 更新入住人
     * @param map
     * @return
     */
    @PUT
    Observable<BasicResponse<Number>> guestUpdate(@Url String url,@QueryMap Map<String, String> map);

    /**
     * 上传头像
     * @param photo
     * @return
     */
    @Multipart
    @POST("upload/avator")
    Observable<BasicResponse<Boolean>> uploadAvator(@Part MultipartBody.Part photo);

    /**
     * 上传证件照
     * @return
     */
    @Multipart
    @POST("upload/cert")
    Observable<BasicResponse<String>> uploadCert(@Part MultipartBody.Part file, @Query("photoType") String photoType);

    /**
     * Sends both values as query parameters and returns a list of strings.
     */
    @POST("search")
    Observable<BasicResponse<List<String>>> search(@Query("roomId") String roomId, @Query("photoType") String photoType);

    /**
     * 实名认证
     * @return
     */
    @POST("customer/verified")
    Observable<BasicResponse<Boolean>> customerVerified(@Query("name") String name,@Query("certificateNumber") String certificateNumber);

    /**
     * 根据手机号查看用户信息
     * @return
     */
    @GET("customer/checkmobile")
    Observable<BasicResponse<CustomerCheckMobileBean>> checkmobile(@Query("mobile") String mobile);


    /**
     * Sends the map's entries as query parameters on a GET.
     */
    @GET("customer/send")
    Observable<BasicResponse<CustomerSendMobileBean>> sendmobile(@QueryMap Map<String, String> map);

    /**
     * 更新用户信息
     * @param map
     * @return
     */
    @POST("customer/me/update")
    Observable<BasicResponse<CustomerBean>> customerMeUpdate(@QueryMap Map<String, String> map);

    /**
     * 获取房间信息
     */
    @GET
    Observable<BasicResponse<List<RoomDetail>>> roomRecommend(@Url String url);
    /**
     * 获取城市所有区域
     */
    @GET("building/allDistrict")
    Observable<BasicResponse<List<CityBean>>>buildingAllDistrict();
    /**
     * 获取热门城市图片
     */
    @GET("building/hot/image")
    Observable<BasicResponse<List<HotImage>>>buildingHotImage();

    /**
     * 获取首页主题图片
     */
    @GET("building/theme/image")
    Observable<BasicResponse<List<HotImage>>>buildingThemeImage();

    /**
     * 获取首页轮播图
     */
    @POST("photo/carousel")
    Observable<BasicResponse<List<String>>>photoCarousel();

    /**
     * Returns the settings payload as an ImageUrlBean.
     */
    @GET("setting")
    Observable<BasicResponse<ImageUrlBean>>setting();

    /**
     * 获取协议
     */
    @POST("protocol")
    Observable<BasicResponse<Protocol>>protocol();

    /**
     * 检查手机号是否注册
     */
    @GET("register/checkmobile")
    Observable<BasicResponse<CustomerCheckMobileBean>>registerCheckmobile(@Query("mobile") String mobile);


}
