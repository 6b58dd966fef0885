/*
 * Declares the Retrofit endpoints that post a multipart form to the service and return a parsed
 * recognition result. Each call goes to a fixed path and carries the API id and secret as
 * X-DF-API-ID and X-DF-API-SECRET headers. It yields an RxJava Observable of a response wrapper
 * typed to one model class. The request runs only once that Observable is subscribed.
 */
package com.ellaro.result.network;

import com.ellaro.result.model.DFBankCardInfo;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFDriverLicenseInfo;
import com.ellaro.result.model.DFIDCardInfo;
import com.ellaro.result.model.DFVehicleLicenseInfo;
import com.ellaro.result.model.DFVehiclePlateInfo;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface DFParseResultApi {

    /**
     * The leading slash makes each path resolve against the host root, so any path segment in the
     * base address is dropped.
     */
    @POST("/sdk/parse_bankcard_result")
    Observable<DFBodyResponse<DFBankCardInfo>> parseBankCardCrypto(
            @Header("X-DF-API-ID") String apiID,
            @Header("X-DF-API-SECRET") String apiSecret,
            @Body MultipartBody formBody);

    @POST("/ocr/driving_license")
    Observable<DFBodyResponse<DFDriverLicenseInfo>> parseDriverLicenseCrypto(
            @Header("X-DF-API-ID") String apiID,
            @Header("X-DF-API-SECRET") String apiSecret,
            @Body MultipartBody formBody
    );

    @POST("/ocr/idcard")
    Observable<DFBodyResponse<DFIDCardInfo>> parseIDCardCrypto(
            @Header("X-DF-API-ID") String apiID,
            @Header("X-DF-API-SECRET") String apiSecret,
            @Body MultipartBody formBody
    );

    @POST("/sdk/parse_vehicle_plate_result")
    Observable<DFBodyResponse<DFVehiclePlateInfo>> parseVehiclePlateCrypto(
            @Header("X-DF-API-ID") String apiID,
            @Header("X-DF-API-SECRET") String apiSecret,
            @Body MultipartBody formBody
    );

    @POST("/ocr/vehicle_license")
    Observable<DFBodyResponse<DFVehicleLicenseInfo>> parseVehicleScanCrypto(
            @Header("X-DF-API-ID") String apiID,
            @Header("X-DF-API-SECRET") String apiSecret,
            @Body MultipartBody formBody
    );
}
