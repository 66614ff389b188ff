/*
 * Retrofit declaration of the backend endpoints. Each method maps to a path relative to the base
 * URL set in VideoApiFactory and returns a Call that the caller must execute or enqueue. Request
 * objects are serialized to JSON by the Gson converter and sent as the POST body. getIdsList is
 * the only GET.
 */
package com.template.aveeplayerstemplates.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.template.aveeplayerstemplates.AdsResponse;
import com.template.aveeplayerstemplates.VideoListRequest;
import com.template.aveeplayerstemplates.category.model.CategoryFilterResponse;
import com.template.aveeplayerstemplates.category.model.CategoryQuery;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.search.model.SearchRequest;
import com.template.aveeplayerstemplates.search.model.SearchResponse;
import com.template.aveeplayerstemplates.videodetails.model.ReportRequest;
import com.template.aveeplayerstemplates.videodetails.model.VideoIdRequest;
import com.template.aveeplayerstemplates.widget.ApiResponse;

public interface VideoApi {

    @POST("category-lang")
    Call<CategoryFilterResponse> getCategoryLanguages();

    /**
     * Takes a raw RequestBody, so the caller builds the content and media type itself and the Gson
     * converter is not used for this body.
     */
    @POST("video-upload")
    Call<ApiResponse> uploadVideo(@Body RequestBody body);

    @POST("register-notificaton")
    Call<ApiResponse> registerNotification(@Body DeviceRegistration request);

    @POST("save-viewlike")
    Call<ApiResponse> saveViewLike(@Body ViewLikeRequest request);

    @POST("popular-video")
    Call<VideoListResponse> getPopularVideos(@Body VideoListRequest request);

    @POST("video-list")
    Call<VideoListResponse> getVideoList(@Body CategoryQuery request);

    @POST("search-video")
    Call<VideoListResponse> searchVideos(@Body SearchRequest request);

    @POST("related-video")
    Call<VideoListResponse> getRelatedVideos(@Body VideoIdRequest idRequest);

    @POST("reports")
    Call<ApiResponse> reportVideo(@Body ReportRequest request);

    @POST("search-list")
    Call<SearchResponse> getSearchList();

    @POST("trending-video")
    Call<VideoListResponse> getTrendingVideos();

    @GET("ids-list")
    Call<AdsResponse> getIdsList();
}
