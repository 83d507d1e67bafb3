/*
 * A fragment that only inflates fragment_mes_center into the container without attaching it. It
 * sets up no listeners or data of its own.
 */
package com.dratalia.times.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratalia.times.R;

public class FriendsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mes_center, container, false);
    }
}
