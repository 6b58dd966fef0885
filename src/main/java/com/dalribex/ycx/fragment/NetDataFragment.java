/*
 * A fragment that only inflates the fragment_net_data layout, without attaching it to the
 * container, and returns it as its view.
 */
package com.dalribex.ycx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;

public class NetDataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_data, container, false);


        return rootView;
    }

}
