/*
 * Shows a fixed layout with no logic of its own: onCreateView inflates it against the container
 * without attaching it, leaving attachment to the fragment framework.
 */
package com.dalribex.ycx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;

public class OfficialBusinessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_official, container, false);

        return view;
    }
}
