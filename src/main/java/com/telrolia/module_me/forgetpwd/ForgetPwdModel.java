/*
 * Model for the password-reset screen; it adds nothing to BaseModel.
 */
package com.telrolia.module_me.forgetpwd;

import com.telrolia.baselib.mvp.model.BaseModel;

public class ForgetPwdModel extends BaseModel {
}
