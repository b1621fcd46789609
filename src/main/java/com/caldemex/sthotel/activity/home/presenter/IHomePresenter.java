/*
 * Loads the home screen's data with one RxJava chain of five sequential API requests and hands the
 * results to an attached IHomeFragment. Each flatMap step stores the data of the response it
 * received in a field, then starts the next request, so the fields fill in order. install must
 * come before getData for results to reach a view. uninstall detaches the view; a chain that is
 * still running then finishes without calling it.
 */
package com.caldemex.sthotel.activity.home.presenter;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.activity.home.ic.IHomeFragment;
import com.caldemex.sthotel.base.Presenter;
import com.caldemex.sthotel.bean.HotCityBean;
import com.caldemex.sthotel.bean.HotImage;
import com.caldemex.sthotel.bean.HouseBean;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IHomePresenter implements Presenter<IHomeFragment> {

    /**
     * Null until install and after uninstall, so every callback checks it before use.
     */
    private IHomeFragment iHomeFragment = null;

    /**
     * Written by the flatMap steps on the io thread and read later on the main thread in
     * onSuccess. They keep the previous load's values until a new load overwrites them.
     */
    private List<String> hots = null;
    private List<HotImage> hotImages = null;
    private List<HotCityBean> cityBeans = null;
    private List<HotImage> themes = null;

    @Override
    public void install(IHomeFragment iHomeFragment) {
        this.iHomeFragment = iHomeFragment;
    }

    @Override
    public void getData() {
        // One service instance is captured as final so each anonymous flatMap step can start the
        // next request.
        final IdeaApiService ideaApiService = RetrofitHelper.getApiService();

        // Each request starts only after the previous one emits, and an error in any step ends the
        // chain before the later requests are made.
        ideaApiService.photoCarousel()
                .flatMap(new Function<BasicResponse<List<String>>, ObservableSource<BasicResponse<List<HotImage>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<HotImage>>> apply(final BasicResponse<List<String>> listBasicResponse) throws Exception {
                        hots = listBasicResponse.getData();//1
                        return ideaApiService.buildingHotImage();//2
                    }
                })
                .flatMap(new Function<BasicResponse<List<HotImage>>, ObservableSource<BasicResponse<List<HotCityBean>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<HotCityBean>>> apply(BasicResponse<List<HotImage>> listBasicResponse) throws Exception {
                        hotImages = listBasicResponse.getData();//2
                        return ideaApiService.commonHot();//3
                    }
                })
                .flatMap(new Function<BasicResponse<List<HotCityBean>>, ObservableSource<BasicResponse<List<HotImage>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<HotImage>>> apply(BasicResponse<List<HotCityBean>> listBasicResponse) throws Exception {
                        cityBeans = listBasicResponse.getData();//3
                        return ideaApiService.buildingThemeImage();//4
                    }
                })
                .flatMap(new Function<BasicResponse<List<HotImage>>, ObservableSource<BasicResponse<List<HouseBean>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<HouseBean>>> apply(BasicResponse<List<HotImage>> listBasicResponse) throws Exception {
                        themes = listBasicResponse.getData();//4
                        return ideaApiService.house();//5
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<HouseBean>>>() {
                    // subscribeOn(io) runs the requests and flatMap functions off the main thread,
                    // and observeOn(mainThread) delivers these callbacks on the main thread, where
                    // the view may be touched. Here the last response only marks completion: the
                    // view gets the four lists stored by the earlier steps.
                    @Override
                    public void onSuccess(BasicResponse<List<HouseBean>> listBasicResponse) {
                        if (iHomeFragment != null) {
                            iHomeFragment.reloadHot(hots);
                            iHomeFragment.reloadHotCityImg(hotImages);
                            iHomeFragment.reloadHotCity(cityBeans);
                            iHomeFragment.reloadThemeHouses(themes);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // Both failure paths report to the same onLoadError callback, after the
                        // base observer's handling has run.
                        if (iHomeFragment != null) {
                            iHomeFragment.onLoadError(errorMsg);
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        super.onException(reason);
                        if (iHomeFragment != null) {
                            // toString turns the reason into text so it fits the string-based
                            // error callback.
                            iHomeFragment.onLoadError(reason.toString());
                        }
                    }
                });

    }

    @Override
    public void uninstall() {
        // No subscription is kept, so a running chain is not disposed; its callbacks see null and
        // skip the view.
        iHomeFragment = null;
    }
}
