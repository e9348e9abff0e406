/*
 * Response type for the alias bind and delete calls; isSuccess() and getError() come from
 * BaseHttpBean.
 */
package com.telrolia.module_notification.api.bean;

import com.telrolia.baselib.api.bean.BaseHttpBean;

public class AliesBind extends BaseHttpBean {

}
