/*
 * Fragment whose view is just the activity_unfinished layout.
 */
package com.telrolia.xindouyun.unfinished;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.xindouyun.R;

public class UnfinishedFragment extends Fragment {
    public UnfinishedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the inflated view isn't attached here; the fragment manager adds it to
        // the container.
        return inflater.inflate(R.layout.activity_unfinished, container, false);
    }
}
