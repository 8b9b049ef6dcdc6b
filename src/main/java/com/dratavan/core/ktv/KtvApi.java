/*
 * Retrofit endpoint declarations for the KTV song feature. They list and search songs by page,
 * read a room's current song and queue, and post changes to that queue as form-encoded fields.
 * Each call returns a Single wrapping the server's BaseBean response.
 */
package com.dratavan.core.ktv;

import com.dratavan.core.bean.BaseBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KtvApi {


    //热点音乐列表
    @GET("api/ktv/listHotMusic")
    Single<BaseBean<List<MusicInfo>>> hotMusic(@Query("page") int page, @Query("pageSize") int pagerSize);

    //点歌
    @FormUrlEncoded
    @POST("api/ktv/chooseMusic")
    Single<BaseBean<String>> chooseMusic(@Field("musicId") int musicId, @Field("uid") long uid, @Field("roomUid") long roomUid);


    //音乐搜索
    @GET("api/ktv/searchMusic")
    Single<BaseBean<List<MusicInfo>>> searchMusic(@Query("searchKey") String key, @Query("page") int page, @Query("pageSize") int pagerSize);

    //获取当前房间演唱信息
    @GET("api/ktv/getRoomChooseMusics")
    Single<BaseBean<RoomMusicInfo>> getRoomMusic(@Query("roomUid") long roomUid);

    //切歌
    @FormUrlEncoded
    @POST("api/ktv/switchMusic")
    Single<BaseBean<String>> switchMusic(@Field("roomUid") long roomUid);

    //置顶音乐
    @FormUrlEncoded
    @POST("api/ktv/popMusic")
    Single<BaseBean<String>> popMusic(@Field("musicId") int musicId, @Field("targetUid") long targetUid, @Field("roomUid") long roomUid);

    //删除歌曲
    @FormUrlEncoded
    @POST("api/ktv/deleteUserChooseMusic")
    Single<BaseBean<String>> deleteUserChooseMusic(@Field("musicId") int musicId, @Field("targetUid") long targetUid, @Field("roomUid") long roomUid);

    //删除用户所有音乐
    @FormUrlEncoded
    @POST("api/ktv/deleteUserAllChooseMusic")
    Single<BaseBean<String>> deleteUserAllChooseMusic(@Field("targetUid") long targetUid, @Field("roomUid") long roomUid);

    //音乐错误
    @FormUrlEncoded
    @POST("api/ktv/musicError")
    Single<BaseBean<String>> musicError(@Field("musicId") int musicId, @Field("errorUid") long errorUid, @Field("errorMsg") String errorMsg);

    //清空房间所有音乐
    @FormUrlEncoded
    @POST("api/ktv/deleteRoomAllChooseMusic")
    Single<BaseBean<String>> deleteRoomAllChooseMusic(@Field("roomUid") long roomUid);
}
