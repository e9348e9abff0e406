/*
 * Logs in, opens the profile settings from the me tab, and checks the name, phone and sex rows. It
 * then runs the edit screen's validation and a name change delivered back as a result. Avatars are
 * picked through a faked gallery result, and the outcomes are read from stored preferences and
 * dialogs. Native graphics mode lets real PNG files be written and decoded.
 */
package com.telrolia.module_me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.MeTestCase;
import com.telrolia.module_me.R;
import com.telrolia.module_me.setting.edit.DataEditActivity;
import com.telrolia.module_me.widget.layout.OptionLayout;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.util.SPUtil;
import com.telrolia.xindouyun.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

/** Native graphics: the avatar is a real picture that Luban recompresses. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest extends MeTestCase {

    /**
     * Reads the value text of an option row.
     */
    private static String value(Activity activity, int id) {
        return ((OptionLayout) activity.findViewById(id)).getItemValue();
    }

    /** DataEditActivity as the row opens it, given text and saved. */
    private DataEditActivity edit(SettingActivity setting, int row, String text) {
        // Tapping the row starts the edit screen. The edit screen is built from that intent, given
        // the text and saved, and returned so the caller can read its dialog or its result.
        setting.findViewById(row).performClick();
        DataEditActivity edit = Robolectric.buildActivity(DataEditActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        ((LoginInputLayout) edit.findViewById(R.id.liDataEdit)).setInputText(text);
        edit.findViewById(R.id.btnSaveData).performClick();
        settle();
        return edit;
    }

    @Test
    public void editsTheProfileAndUploadsTheAvatar() throws Exception {
        logIn("zhangsan", "zs123456");
        MainActivity main = startApp().get();
        meTab(main).getView().findViewById(R.id.llUserLayout).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open.intent).setup().get();
        settle();
        // The three values are joined so one failure message shows all of them.
        assertEquals("张三 13800000001 男", value(setting, R.id.olName) + " " + value(setting, R.id.olPhone) + " " + value(setting, R.id.olSex));

        // An empty name and a seven-digit phone each leave a validation dialog on the edit screen.
        assertEquals("姓名不能为空", dialogText(edit(setting, R.id.olName, "")));
        assertEquals("手机号码格式不正确", dialogText(edit(setting, R.id.olPhone, "1380000")));
        DataEditActivity name = edit(setting, R.id.olName, "张小三");
        // The edit screen's result code and intent are fed back to the settings screen as its
        // activity result.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The gallery hands back a large PNG.
        File picture = new File(setting.getCacheDir(), "avatar.png");
        // Seeded random pixels give a large PNG that does not compress small, and the fixed seed
        // gives the same file on every run; 640 × 640 makes 409,600 ints.
        int[] noise = new Random(1).ints(640 * 640).toArray();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(noise, 640, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(setting, picture);
        ImageView icon = setting.findViewById(R.id.olAvatar).findViewById(R.id.ivRight2Icon);
        // The avatar image loads off the main thread, so the test polls for it.
        waitFor(() -> icon.getDrawable() != null);

        // Back on the me tab, the saved profile comes from the server: a new name, a JPEG avatar.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, null);
        // The RESULT_OK just delivered to the main screen makes the me tab reload the saved
        // profile.
        settle();
        assertEquals("张小三", ((TextView) meTab(main).getView().findViewById(R.id.tvUserName)).getText().toString());
        String user = (String) SPUtil.get(Util.getApp(), "userInfo", "");
        // The stored user JSON is the failure message. The pattern requires an upload url with
        // numeric path parts ending in .jpg, although the picture sent was a PNG.
        assertTrue(user, user.matches(".*HEAD_PORTRAIL\":\"http://api.example:8081/upload/\\d+/\\d+\\.jpg.*"));

        // A large file that is no picture can't be compressed: the upload fails with a message.
        File notes = new File(setting.getCacheDir(), "notes.txt");
        // 200 × 1024 = 204,800 zero bytes, a large file that holds no picture.
        Files.write(notes.toPath(), new byte[200 * 1024]);
        pick(setting, notes);
        assertEquals("头像上传失败", dialogText(setting));

        // A small picture whose name has no extension is uploaded as a copy named by its type.
        String uploaded = (String) SPUtil.get(Util.getApp(), "ATTA_ID", "");
        // The attachment id is read before the upload, so a changed value afterwards shows a new
        // upload happened.
        File small = new File(setting.getCacheDir(), "small");
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(setting, small);
        // The copy named small.png in the cache directory shows the extension was taken from the
        // file's type.
        assertTrue(new File(setting.getCacheDir(), "small.png").exists());
        assertNotEquals(uploaded, SPUtil.get(Util.getApp(), "ATTA_ID", ""));
    }

    /** The user taps the avatar row and the gallery hands back this file. */
    private void pick(SettingActivity setting, File picture) {
        // Tapping the avatar row records a for-result intent, which is answered with RESULT_OK and
        // the file's uri. settle() then runs the processing and the upload.
        setting.findViewById(R.id.olAvatar).performClick();
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
