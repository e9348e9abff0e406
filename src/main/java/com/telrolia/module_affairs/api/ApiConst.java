/*
 * Holds the module's addresses and constants: a base host, the affairs site, a hotline string,
 * several web page addresses, and a relative REST path. Except for BASE and API_SERVICE_DATA, the
 * fields are not final, so any code can reassign them at runtime.
 */
package com.telrolia.module_affairs.api;

public class ApiConst {

    public static final String BASE = "http://api.sample.example:8081";
    /**
     * Because this field is not final, callers read whatever value it holds at that moment, not a
     * value fixed at compile time.
     */
    public static String API_AFFAIRS = "http://www.doumen.gov.cn/";
    public static String hotline = "0756-12345";
    public static String API_affair_service = "http://www.gdzwfw.gov.cn/portal/index?region=440403";

    public static String API_progress = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toJdSearch.do?openId=YOUR_OPEN_ID&from=singlemessage";
    public static String API_advisory = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=0";
    public static String API_complaint = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toTsOrder.do?type=1";
    public static String API_suggestion = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=4";
    public static String API_celebrate = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/order/toEdit.do?model=1&type=5";

    public static String API_knowledge = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/itemSearch/showzhk.do?openId=YOUR_OPEN_ID&from=singlemessage";
    public static String API_problem = "https://12345wx.zhwsbs.gov.cn/12345_weixinweb/item/catalogList.do?openId=YOUR_OPEN_ID&from=singlemessage";
    public static String API_net_politic = "http://www.doumen.gov.cn/hdjlpt";

    /**
     * This is only a path with a leading slash and no host, so it has to be joined to a base
     * address.
     */
    public static final String API_SERVICE_DATA = "/rest/api/v1/sssubiconlinkinfo/levelztree";

}
