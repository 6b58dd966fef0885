package com.dalribex.ycx.net.result;

public class AliScore {
    private int score;

    public int getScore() {
        return score;
    }
}
