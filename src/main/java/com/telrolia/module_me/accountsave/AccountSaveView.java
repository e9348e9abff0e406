/*
 * View contract for the account screen that adds nothing to BaseView.
 */
package com.telrolia.module_me.accountsave;

import com.telrolia.baselib.mvp.view.BaseView;

public interface AccountSaveView extends BaseView {
}
