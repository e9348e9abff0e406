/*
 * Starts ImageSelectActivity with an ImageConfig extra from either an activity or a support
 * fragment, so the selected paths return to whichever of them launched it.
 */
package com.telrolia.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 打开图片选择界面；选中的图片路径以 "result"（ArrayList<String>）返回
 */
public class ISNav {

    /**
     * One shared instance; the class keeps no other state.
     */
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * @param source Activity 或 support Fragment
     */
    public void toImageSelectActivity(Object source, ImageConfig config, int requestCode) {
        // Fragment is checked first and started from the fragment so its own onActivityResult
        // receives the result; any other source type starts nothing.
        if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            fragment.startActivityForResult(intent(fragment.getContext(), config), requestCode);
        } else if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), requestCode);
        }
    }

    private static Intent intent(Context context, ImageConfig config) {
        Intent intent = new Intent(context, ImageSelectActivity.class);
        // The config travels as a Serializable extra under KEY_CONFIG, which ImageSelectActivity
        // reads back.
        intent.putExtra(ImageSelectActivity.KEY_CONFIG, config);
        return intent;
    }
}
