/*
 * Feeds WXEntryActivity the intents WeChat would send back, built by weChatAnswer from an SDK
 * response object, and checks the app's reaction to each. A bound account's login is stored with
 * type WECHAT and MainActivity starts. An unknown code, a cancel or a share answer only close the
 * screen. An unbound account goes to WXBindActivity, where a phone number and SMS code bind it.
 * The code string passed to answer selects the case, and SPUtil holds the stored login the
 * assertions read.
 */
package com.telrolia.xindouyun.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.VerificationInputLayout;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;
import com.telrolia.xindouyun.bind.WXBindActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ReplacementServer;

public class WXEntryActivityTest extends MeTestCase {

    /** What WeChat sends the app's WXEntryActivity after the user authorised a login or shared. */
    private static Intent weChatAnswer(BaseResp resp) {
        // toBundle writes the response's own fields. The extras added after it carry the sender
        // package, SDK version, checksum and command type, and getType keeps one builder for both
        // the login and the share response.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String pkg = "com.tencent.mm";
        return new Intent(Util.getApp(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x27000000)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0x27000000, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /**
     * Builds a login response with the given error and authorisation codes and starts the activity
     * with it. It then settles so that the network calls the answer triggers finish before the
     * caller asserts.
     */
    private WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void boundWeChatLogsInAndGoesHome() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "wx-code-zhangsan");
        // loginType and loginInfo are the SPUtil keys where a completed login is stored; "" is the
        // default when nothing was saved.
        assertEquals("WECHAT", SPUtil.get(Util.getApp(), "loginType", ""));
        assertTrue(((String) SPUtil.get(Util.getApp(), "loginInfo", "")).contains("AccessToken"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownLoginCodeTellsSoAndCloses() {
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_OK, "wx-code-unknown");
        assertEquals("获取绑定状态失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledLoginJustCloses() {
        // A cancel carries no code, so no request is made and loginInfo keeps its default "".
        WXEntryActivity activity = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(activity.isFinishing());
        assertEquals("", SPUtil.get(Util.getApp(), "loginInfo", ""));
    }

    @Test
    public void sharedPageAnswerJustCloses() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // No settle here: a share answer starts no request, so the activity is already finishing
        // when setup returns.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unboundWeChatIsBoundToAPhoneBySmsCode() {
        // An unbound account shows a toast, starts the bind screen and closes the entry screen.
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        assertEquals("该微信尚未绑定手机号，请先绑定", ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(WXBindActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        WXBindActivity activity = Robolectric.buildActivity(WXBindActivity.class, bind).setup().get();
        LoginInputLayout phone = activity.findViewById(R.id.lilPhone);
        VerificationInputLayout code = activity.findViewById(R.id.lilVerification);
        // Seven digits are rejected before any request, so the toast appears without settling.
        phone.setInputText("1370000");
        activity.findViewById(R.id.tvVerificationGet).performClick();
        assertEquals(activity.getString(R.string.login_error_wrong_tel), ShadowToast.getTextOfLatestToast());

        // A valid number first brings up a confirmation dialog, found below by its tag; its right
        // button sends the SMS.
        phone.setInputText("13700000003");
        activity.findViewById(R.id.tvVerificationGet).performClick();
        settle();
        com.telrolia.dialog.MaterialDialog confirm = (com.telrolia.dialog.MaterialDialog)
                activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        confirm.getView().findViewById(R.id.btnDialogRight).performClick();
        settle();
        // Once the code is sent, the button counts down from 60 seconds and stays disabled
        // meanwhile.
        assertEquals("60秒后重新获取", ((android.widget.TextView) activity.findViewById(R.id.tvVerificationGet)).getText().toString());
        assertFalse(activity.findViewById(R.id.tvVerificationGet).isEnabled());

        // Picks a code that differs from the one issued: "111111" if the server sent "000000",
        // otherwise "000000". If "123456" was sent, "000000" is entered and refused.
        code.setInput("000000".equals(ReplacementServer.smsCode("13700000003")) ? "111111" : "000000");
        activity.findViewById(R.id.llBinding).performClick();
        settle();
        assertEquals("验证码错误或已过期", dialogText(activity));

        // The issued code binds the account. The login is stored with type WECHAT and the phone
        // number, and MainActivity starts.
        code.setInput(ReplacementServer.smsCode("13700000003"));
        activity.findViewById(R.id.llBinding).performClick();
        settle();
        assertEquals("WECHAT", SPUtil.get(Util.getApp(), "loginType", ""));
        assertTrue(((String) SPUtil.get(Util.getApp(), "loginInfo", "")).contains("13700000003"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
