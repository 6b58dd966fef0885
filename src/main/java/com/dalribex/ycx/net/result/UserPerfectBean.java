package com.dalribex.ycx.net.result;

import java.util.List;

public class UserPerfectBean {
    private List<EducationListBean> educationList;
    private FilledListBean filledList;
    private List<FrequencyListBean> frequencyList;
    private List<HobbyListBean> hobbyList;
    private List<IncomeListBean> incomeList;
    private List<ProfessionListBean> professionList;

    public List<EducationListBean> getEducationList() {
        return educationList;
    }

    public FilledListBean getFilledList() {
        return filledList;
    }

    public List<FrequencyListBean> getFrequencyList() {
        return frequencyList;
    }

    public List<HobbyListBean> getHobbyList() {
        return hobbyList;
    }

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    public List<ProfessionListBean> getProfessionList() {
        return professionList;
    }

    public static class FilledListBean {
        private int educationId;
        private String educationName;
        private int frequencyId;
        private String frequencyName;
        private int hobbyId;
        private String hobbyName;
        private int incomeId;
        private String incomeName;
        private int professionId;
        private String professionName;

        public int getEducationId() {
            return educationId;
        }

        public String getEducationName() {
            return educationName;
        }

        public int getFrequencyId() {
            return frequencyId;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public int getHobbyId() {
            return hobbyId;
        }

        public String getHobbyName() {
            return hobbyName;
        }

        public int getIncomeId() {
            return incomeId;
        }

        public String getIncomeName() {
            return incomeName;
        }

        public int getProfessionId() {
            return professionId;
        }

        public String getProfessionName() {
            return professionName;
        }
    }

    public static class EducationListBean {
        private String description;
        private int id;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }
    }

    public static class FrequencyListBean extends EducationListBean {
    }

    public static class HobbyListBean extends EducationListBean {
    }

    public static class IncomeListBean extends EducationListBean {
    }

    public static class ProfessionListBean extends EducationListBean {
    }
}
