package com.ellaro.jni;

/**
 * 该类仅作为占位符使用!
 */
public final class R
{
}
