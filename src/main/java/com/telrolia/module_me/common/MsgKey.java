/*
 * Event operation names and payload keys shared by the password-reset steps and their host
 * activity. Operations are matched with equals.
 */
package com.telrolia.module_me.common;

public class MsgKey {

    public static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
    public static final String MSG_EVENT_NEXT_STEP = "KEY_NEXT_STEP";
    public static final String MSG_EVENT_SET_NEW_PWD = "MSG_EVENT_SET_NEW_PWD";
    public static final String KEY_NEW_PASSWORD = "newPassword";

}
