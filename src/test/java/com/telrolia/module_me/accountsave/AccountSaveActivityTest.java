/*
 * Runs the account security screen on its own, with no server or login. Its phone row must show
 * the number with the middle four digits masked, and the back arrow must finish the activity.
 */
package com.telrolia.module_me.accountsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.R;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountSaveActivityTest extends AppTestCase {

    @Test
    public void showsTheMaskedPhoneAndGoesBack() {
        AccountSaveActivity activity = Robolectric.buildActivity(AccountSaveActivity.class,
                new Intent(Util.getApp(), AccountSaveActivity.class)).setup().get();
        TextView value = activity.findViewById(R.id.olPhone).findViewById(R.id.tvItemValue);
        assertEquals("130****0000", value.getText().toString());

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
