/*
 * Bottom dialog that lists car types fetched from the server and reports the tapped one.
 * onActivityCreated sizes the window and calls setupList. setupList builds the adapter over
 * carTypes and then loads the list. The response is parsed with Gson and appended to carTypes
 * before the adapter is notified. A tap passes the item to the listener and dismisses the dialog.
 */
package com.dalribex.ycx.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarTypeAdapter2;
import com.dalribex.ycx.base.BaseRecyclerAdapter;
import com.dalribex.ycx.bean.CarType;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChooseCarTypeFragment extends DialogFragment {
    private OnCarTypeSelectedListener listener;
    private CarTypeAdapter2 adapter;
    RecyclerView recyclerView;
    private  ArrayList<CarType> carTypes;

    public ChooseCarTypeFragment(){
        carTypes=new ArrayList<>();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_choose_car_type, null);
        recyclerView=(RecyclerView)dialogView.findViewById(R.id.mRecyclerView);
        return dialogView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only the listed items or other dialog controls can close it, not a tap outside.
        getDialog().setCanceledOnTouchOutside(false);
        setupList();
    }

    private void setupList() {
         recyclerView.setHasFixedSize(true);
         recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.dividing_line_color)).build());
        adapter = new CarTypeAdapter2(carTypes);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is called without a null check, so it must be set before any tap.
                listener.onCarTypeSelected(carTypes.get(position));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        loadCarTypes();
    }

    private void loadCarTypes() {

        ServerApi2.getCarTypeList(new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                ResultData resultdata = (ResultData) response;
                handleResult(resultdata);
            }
            public void handleResult(ResultData resultData) {

                JSONArray jsonArray = resultData.getResultJsonArray();
                Gson gson = new Gson();
                List<CarType> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<CarType>>() {
                }.getType());
                // Appends rather than replaces, so every run of setupList adds the fetched list
                // again.
                carTypes.addAll(list);
                adapter.notifyDataSetChanged();
            }


        });

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        // Returns a fixed 1 instead of the id from the commit.
        return 1;
    }

    public void setOnCarTypeSelectedListener(OnCarTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCarTypeSelectedListener {

        public void onCarTypeSelected(CarType carType);
    }
}
