// Stand-in for AMap's Inputtips (a Gaode web service): the stand-in data's places whose name holds the keyword.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        answer(query.keyword, query.city);
    }

    public void requestInputtips(String keyword, String city) throws AMapException {
        answer(keyword, city);
    }

    private void answer(String keyword, String city) {
        final List<Tip> tips = new ArrayList<>();
        for (Gazetteer g : Gazetteer.all()) {
            if (!g.isCity && g.name.contains(keyword) && g.inCity(city)) {
                Tip tip = new Tip();
                tip.setName(g.name);
                tip.setDistrict(g.province + (g.city.equals(g.province) ? "" : g.city));
                tip.setPostion(g.point());
                tip.address = g.address;
                tips.add(tip);
            }
        }
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
