/*
 * Shows a fixed layout as a fragment with no state of its own: onCreateView inflates
 * fragment_ride_sharing into the container without attaching it, so the fragment manager adds the
 * view itself.
 */
package com.dalribex.ycx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;

public class RideSharingFragment extends Fragment {


    public RideSharingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ride_sharing, container, false);
    }

}
