package com.ellaro.result.model;

/**
 * Where the plate was found, as the cloud parse reply gives it ("rect"); only passed on.
 */
public class DFPlateRect {
}
