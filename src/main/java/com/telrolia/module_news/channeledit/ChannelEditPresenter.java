/*
 * Connects the channel-edit view to the model through RxJava chains that run on the io scheduler
 * and deliver on the main thread. The save chain keeps only channels typed TYPE_MY_CHANNEL and
 * sends them in one request. The load chain fetches all categories, drops any whose key matches a
 * selected channel's code, converts the rest to Channel objects and passes them to the view. Each
 * subscription is added to mCompositeDisposable, and errors are only printed.
 */
package com.telrolia.module_news.channeledit;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.api.bean.UserChannelBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class ChannelEditPresenter extends BasePresenterImpl<ChannelEditView, ChannelEditModel> {
    @Override
    protected ChannelEditModel getModel() {
        return new ChannelEditModel();
    }


    public void updateUserChannel(List<Channel> allData) {
        // toList gathers the filtered channels into one list, so a single request carries the
        // whole set; if nothing matches, an empty list is still sent.
        Disposable disposable = Flowable.fromIterable(allData)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Channel>() {
                    @Override
                    public boolean test(Channel channel) throws Exception {
                        return channel.getItemType() == ChannelAdapter.TYPE_MY_CHANNEL;
                    }
                }).toList()
                .toFlowable()
                .flatMap(new Function<List<Channel>, Publisher<UserChannelBean>>() {
                    @Override
                    public Publisher<UserChannelBean> apply(List<Channel> dataChannel) throws Exception {
                        return mModel.updateUserChannel(dataChannel);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserChannelBean>() {
                    @Override
                    public void accept(UserChannelBean userChannelBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * 获取所有频道，再取非我的频道
     * @param selectedList
     */
    public void getUnSelectedCateGory(List<Channel> selectedList) {
        // subscribeOn places the fetch and all the following steps on the io scheduler until
        // observeOn switches to the main thread.
        Disposable disposable = mModel.getAllCateGory().subscribeOn(Schedulers.io())
                .flatMap(new Function<CategoryBean, Publisher<CategoryBean.DataBean>>() {
                    @Override
                    public Publisher<CategoryBean.DataBean> apply(CategoryBean categoryBean) throws Exception {
                        // Flattens the response so each category is filtered on its own.
                        return Flowable.fromIterable(categoryBean.getData());
                    }
                })
                .filter(new Predicate<CategoryBean.DataBean>() {
                    @Override
                    public boolean test(CategoryBean.DataBean dataBean) throws Exception {
                        // Scans the whole selected list for each category and rejects it on the
                        // first match of T_KEY with channelCode. equals is called on getT_KEY(),
                        // so that value must be non-null.
                        for (Channel channel : selectedList) {
                            if (dataBean.getT_KEY().equals(channel.channelCode)) {
                                return false;
                            }
                        }
                        return true;
                    }

                })
                .toList()
                .toFlowable()
                .map(new Function<List<CategoryBean.DataBean>, List<Channel>>() {
                    @Override
                    public List<Channel> apply(List<CategoryBean.DataBean> dataBeans) throws Exception {
                        List<Channel> unSelectedList = new ArrayList<>();
                        // An empty result yields an empty list, so the view still builds a grid
                        // with just the two headers.
                        if (dataBeans.size() > 0) {
                            for (CategoryBean.DataBean bean : dataBeans) {
                                unSelectedList.add(new Channel(bean.getTITLE(), bean.getT_KEY()));
                            }
                        }
                        return unSelectedList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Channel>>() {
                    @Override
                    public void accept(List<Channel> unSelectedList) throws Exception {

                        // This is the only point where the view's grid gets built.
                        mView.setUnSelectedChannelList(unSelectedList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // Tracked, so the request can be disposed with the presenter.
        mCompositeDisposable.add(disposable);
    }

}
