/*
 * Finds a byte pattern in an array with the Knuth–Morris–Pratt method. setPattern must run before
 * indexOf.
 */
package com.dalribex.ycx.bluetooth;

public class KmpMatcher {

    private byte[] pattern; //要匹配的模式部分
    private int matchedIndex;  //匹配到的开始位置
    private int[] failure; //匹配失败数字

    public int indexOf(byte[] data, int start) {
        if (data.length == 0 || start > data.length) return -1;
        int j = 0;
        for (int i = start; i < data.length; i++) {
            while (j > 0 && pattern[j] != data[i]) //情况一
                j = failure[j - 1];
            if (pattern[j] == data[i]) { //情况二
                j++;
            }
            if (j == pattern.length) { //已匹配长度等于模式长度，说明已经找到了。
                // Returns the first match at or after start; a start of data.length or more yields
                // -1.
                matchedIndex = i - pattern.length + 1;
                return matchedIndex;
            }
        }
        return -1;
    }

    // 构建模式部分的失败函数
    public void setPattern(byte[] pat) {
        this.pattern = pat;
        int plen = pattern.length;
        failure = new int[plen];
        int k = 0;
        for (int q = 1; q < plen; q++) {
            while (k > 0 && pattern[k] != pattern[q])
                k = failure[k - 1];
            if (pattern[k] == pattern[q])
                k++;
            // failure[q] is the length of the longest proper prefix that also ends at q; for 7e 10
            // 7e it is [0, 0, 1].
            failure[q] = k;
        }
    }
}
