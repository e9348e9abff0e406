/*
 * Handles the WeChat SDK callback that this activity receives. The incoming intent goes through
 * handleIntent into onResp. A successful login response yields a code, which goes to
 * WXEntryPresenter. The presenter answers through one of the three WXEntryView methods. Each path
 * ends in finish(), sometimes after routing to the main entry or to WXBindActivity. The presenter
 * must be created and attached before init(), because onResp can call into it.
 */
package com.telrolia.xindouyun.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.xindouyun.bind.WXBindActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity<WXEntryPresenter> implements WXEntryView, IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType() in onResp to pick the login branch or the share branch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window fullscreen, since this activity only relays the callback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mPresenter = new WXEntryPresenter();
        mPresenter.attachView(this);

        init();
    }

    private void init() {

        // handleIntent dispatches the received intent to onReq or onResp of this handler.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied, cancelled and any unlisted error code all close the activity. Only ERR_OK goes
        // on to branch by response type.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    // A login-type response is cast to SendAuth.Resp to read the code that is
                    // exchanged for the binding state.
                    case RETURN_MSG_TYPE_LOGIN:
                        //用户换取access_token的code
                        String code = ((SendAuth.Resp)baseResp).code;

                        //获取微信授权状态
                        getBindWeXinState(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //微信分享
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    private void getBindWeXinState(String code) {
        //获取微信绑定状态
        mPresenter.getBindWeXinState(code);
    }

    /**
     * 已绑定微信成功,登录成功跳转首页
     */
    @Override
    public void getBindStateSuccess() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginStateChanged", true);
        // greenChannel skips ARouter interceptors. The bundle flags loginStateChanged as true for
        // the destination.
        ARouter.getInstance().build("/main/entry").greenChannel().with(bundle).navigation();

        finish();
    }

    /**
     * 获取微信绑定状态失败
     */
    @Override
    public void getBindStateFailed(String message) {
        // The message may be the text of a thrown exception, passed through from the presenter's
        // error path.
        showToast(message);
        finish();
    }

    /**
     * 未绑定微信,跳转绑定界面
     * @param openid 微信唯一标识
     */
    @Override
    public void isNotBindWeXin(String openid) {
        // The openid is handed to WXBindActivity under the "openid" extra.
        Intent intent = new Intent(WXEntryActivity.this, WXBindActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("openid", openid);
        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }
}
