/*
 * Builds the network calls for channel data through the ApiService obtained from ApiManager. One
 * call posts the user's chosen channels as an ordered JSON array. The other fetches every
 * category. Both return Flowables that the presenter schedules and subscribes to.
 */
package com.telrolia.module_news.channeledit;

import com.google.gson.Gson;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_news.api.ApiConst;
import com.telrolia.module_news.api.ApiService;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.api.bean.UserChannelBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChannelEditModel extends BaseModel {

    /**
     * 保存选中频道
     * @param dataChannel
     * @return
     */
    public Flowable<UserChannelBean> updateUserChannel(List<Channel> dataChannel) {
        // Each channel becomes one entry keyed by its channelCode, and its list index is stored as
        // the order string, so the third channel gets "2". An empty list is sent as an empty JSON
        // array.
        List<UserChannel> userChannels = new ArrayList<>();
        for (int i = 0; i < dataChannel.size(); i++) {
            UserChannel userChannel = new UserChannel();
            userChannel.OBJEC_KEY = dataChannel.get(i).channelCode;
            userChannel.ORDER_ID = i + "";
            userChannels.add(userChannel);
        }
        String url = "http://news-api.example:8081" + ApiConst.API_USER_CHANNEL;
        // The list is serialized with Gson into a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(userChannels));
        return ApiManager.getInstance().getApiService(ApiService.class)
                .updateUserChannel(url, requestBody);

    }


    /**
     * 获得所有频道
     * @return
     */
    public Flowable<CategoryBean> getAllCateGory() {
        String url = "http://news-api.example:8081" + ApiConst.API_CATGORY;
        return ApiManager.getInstance().getApiService(ApiService.class)
                .getCategory(url, "1");
    }
}
