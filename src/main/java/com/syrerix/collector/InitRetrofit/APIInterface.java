/*
 * Declares the HTTP endpoints of the collector backend as a Retrofit service. Each method names a
 * path relative to the Retrofit base URL and returns a Call that the caller runs with execute or
 * enqueue, and the configured converter turns the JSON reply into the declared type. Parameters
 * travel as URL query values, form-encoded fields, multipart parts or one converted request body,
 * and several methods mix query values with a body. Retrofit drops a query parameter whose value
 * is null, so optional values can be left out that way.
 */
package com.syrerix.collector.InitRetrofit;

import com.syrerix.collector.Activity.SelfCollector.BrandResponse;
import com.syrerix.collector.Activity.SelfCollector.CartQuery;
import com.syrerix.collector.Activity.SelfCollector.CartREsponse;
import com.syrerix.collector.Activity.SelfCollector.DepositHistory;
import com.syrerix.collector.Activity.SelfCollector.DeviceTokenResponse;
import com.syrerix.collector.Activity.SelfCollector.GetCollectionCenters;
import com.syrerix.collector.Activity.SelfCollector.SelfScanResponse;
import com.syrerix.collector.Activity.SelfCollector.StateListResponse;
import com.syrerix.collector.Activity.SelfCollector.SubmissionResponse;
import com.syrerix.collector.model.AvailabeRecyclersModule;
import com.syrerix.collector.model.CollectorreportsHistoryModule;
import com.syrerix.collector.model.CollectorreportsModule;
import com.syrerix.collector.model.DepositHistoryModule;
import com.syrerix.collector.model.DepositebottleModule;
import com.syrerix.collector.model.EditcollectorDetailsModule;
import com.syrerix.collector.model.GetProductList;
import com.syrerix.collector.model.LoginResponse;
import com.syrerix.collector.model.OtpResponse;
import com.syrerix.collector.model.ReSendOtpModule;
import com.syrerix.collector.model.SignUpModel;
import com.syrerix.collector.model.UpdateCustomer;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("apigetallcollectors")
    Call<GetCollectionCenters> AllCollectionCenters(@Query("lat") String lat, @Query("long") String lon);

    @GET("apigetnearestcollectors")
    Call<GetCollectionCenters> CollectionCenters(@Query("lat") String lat, @Query("long") String lon);

    @FormUrlEncoded
    @POST("apilogincollector")
    Call<LoginResponse> sign(@Query("email") String username, @Field("password") String password);

    /**
     * All eight values are sent as query parameters of a POST with no body, and the parameter name
     * qunatity must keep the server's spelling.
     */
    @POST("apidepositebottle")
    Call<DepositebottleModule> depositbottle(@Query("customer_id") String customer_id, @Query("collector_id") Integer collector_id, @Query("category") Integer category,@Query("product_name") String product_name,@Query("brand") String brand,@Query("recycle_code") String recycle_code,@Query("zip") String zip,@Query("qunatity") Integer quantity);

    @POST("apiaddvoucher")
    Call<DeviceTokenResponse> reducepoints(@Query("points") String points, @Query("mobile") String mobile);

    @POST("submission/reward/points")
    Call<SubmissionResponse> getsubmissionstatus(@Query("submission_id") String submission_id, @Query("collector_id") String collector_id);

    /**
     * Same request as getsubmissionstatus, but the reply stays a raw ResponseBody instead of being
     * converted, so the caller must read it and close it.
     */
    @POST("submission/reward/points")
    Call<ResponseBody> getsubmissionstatus2(@Query("submission_id") String submission_id, @Query("collector_id") String collector_id);

    /**
     * The reply must be a JSON array, which is converted into the list.
     */
    @GET("deposit/history")
    Call<ArrayList<DepositHistory>> getselfproducts(@Query("collector_id") String collectorId);

    @GET("apiscan")
    Call<ArrayList<SelfScanResponse>> getscanresponse(@Query("barcode") String barcode);

    /**
     * The configured converter turns the CartQuery object into the request body.
     */
    @POST("collector/product/add")
    Call<CartREsponse> getcart(@Body CartQuery cQuery);

    @GET("apigetallbrands")
    Call<ArrayList<BrandResponse>> getbrand(@Query("cat_id") String catid);

    @GET("statelist")
    Call<StateListResponse> statelisting();

    @POST("apiresendotp")
    Call<ReSendOtpModule> resendotp(@Query("mobile") String mobile, @Query("edit_mobile") String edit_mobile);

    @POST("apicheckotp")
    Call<OtpResponse> otp(@Query("mobile") String mobile, @Query("otp") String otp);

    @Multipart
    @POST("apisignupcollector")
    Call<SignUpModel> doCreateUserWithField(
            @Query("name") String name,
                                            @Query("email") String email,
                                            @Query("mobile") String mobile,
                                            @Part("password") RequestBody password,
                                            @Query("zip") String zip,
                                            @Query("user_type") String user,
                                            @Part MultipartBody.Part image,
                                            @Query("address") String address,
                                            @Query("lat") String latitude,
                                            @Query("long") String longitude,
                                            @Query("state") Integer state,
                                            @Query("address1") String address1);

    @GET("getavailaberecyclers")
    Call<AvailabeRecyclersModule> getAvailableRecycler();

    /**
     * POST with no parameters and no body.
     */
    @POST("apigetservicelist")
    Call<GetProductList> getproducts();


    @POST("apidepositHistory")
    Call<DepositHistoryModule> getDepositHistory(@Query("id") String id);

    @GET("geteditcollectordetails")
    Call<EditcollectorDetailsModule> getProfileDetails(@Query("collector_id") String id);

    @GET("apicollectorreports")
    Call<CollectorreportsModule> getCollectorReport(@Query("id") String id);

    @POST("getcollectorreportshistory")
    Call<CollectorreportsHistoryModule> getCollectorReportHistory(
            @Query("id") String id);

    @FormUrlEncoded
    @POST("changepasswordcustomer")
    Call<LoginResponse> changeapi(@Field("id") String id, @Field("password") String password
    );


    @Multipart
    @POST("editcollectordetails")
    Call<UpdateCustomer> updateprofile(@Query("collector_id") String id,
                                       @Query("name") String name,
                                       @Query("zip") String zip,
                                       @Part MultipartBody.Part image);

    /**
     * Both values are sent as form fields in the body.
     */
    @FormUrlEncoded
    @POST("apicollectorforgotpassword")
    Call<UpdateCustomer> forgotmailid(
            @Field("email_id") String email_id,
            @Field("mobile") String mobile);
}
