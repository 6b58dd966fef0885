package com.dalribex.ycx.net.network;

import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFVehiclePlateInfo;

import okhttp3.MultipartBody;

import retrofit2.b.a;
import retrofit2.b.i;
import retrofit2.b.o;

import rx.Observable;

/**
 * Retrofit service for plate recognition; the key and secret go in headers and the image as a
 * multipart body.
 */
public interface DFParseResultApi {

    /**
     * 加密的解析车牌
     */
    @o(a = "/sdk/parse_vehicle_plate_result")
    Observable<DFBodyResponse<DFVehiclePlateInfo>> parseCrypto(@i(a = "X-DF-API-ID") String appKey,
                                                               @i(a = "X-DF-API-SECRET") String timeout,
                                                               @a MultipartBody photoByte);

}
