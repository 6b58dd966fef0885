package com.ellaro.utils;

/**
 * Rotates NV21 frames (a width x height Y plane followed by interleaved VU rows at half
 * resolution) clockwise.
 */
public class DFImageUtils {

    public static byte[] rotateYUV420Degree90(byte[] data, int width, int height) {
        byte[] yuv = new byte[width * height * 3 / 2];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                yuv[i++] = data[y * width + x];
            }
        }
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                yuv[i++] = data[width * height + y * width + x];
                yuv[i++] = data[width * height + y * width + x + 1];
            }
        }
        return yuv;
    }

    public static byte[] rotateYUV420Degree180(byte[] data, int width, int height) {
        byte[] yuv = new byte[width * height * 3 / 2];
        int i = 0;
        for (int p = width * height - 1; p >= 0; p--) {
            yuv[i++] = data[p];
        }
        for (int p = width * height * 3 / 2 - 2; p >= width * height; p -= 2) {
            yuv[i++] = data[p];
            yuv[i++] = data[p + 1];
        }
        return yuv;
    }

    public static byte[] rotateYUV420Degree270(byte[] data, int width, int height) {
        return rotateYUV420Degree180(rotateYUV420Degree90(data, width, height), height, width);
    }
}
