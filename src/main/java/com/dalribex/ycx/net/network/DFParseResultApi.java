/*
 * Declares a Retrofit call that posts a multipart body with two headers, with the timeout argument
 * filling X-DF-API-SECRET. The leading slash resolves the path against the host root of the base
 * URL, and the Observable sends the request only when it is subscribed.
 */
package com.dalribex.ycx.net.network;

import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFVehiclePlateInfo;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface DFParseResultApi {

    /**
     * 加密的解析车牌
     */
    @POST("/sdk/parse_vehicle_plate_result")
    Observable<DFBodyResponse<DFVehiclePlateInfo>> parseCrypto(@Header("X-DF-API-ID") String appKey,
                                                               @Header("X-DF-API-SECRET") String timeout,
                                                               @Body MultipartBody photoByte);

}
