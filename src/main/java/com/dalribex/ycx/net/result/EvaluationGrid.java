package com.dalribex.ycx.net.result;

import java.util.List;

public class EvaluationGrid {
    private List<EvaluationBean> listEvaluationBad;
    private List<EvaluationBean> listEvaluationGood;

    public List<EvaluationBean> getListEvaluationBad() {
        return listEvaluationBad;
    }

    public List<EvaluationBean> getListEvaluationGood() {
        return listEvaluationGood;
    }

    public static class EvaluationBean {
        private String description;
        private String id;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }
    }
}
