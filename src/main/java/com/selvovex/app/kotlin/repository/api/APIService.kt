/*
 * Declares the Retrofit contract for the app's REST backend. Retrofit turns each abstract method
 * into an HTTP request built from its annotations, and each method returns a Call that sends
 * nothing until the caller executes or enqueues it. A Call can run only once, so a retry needs a
 * clone. Endpoints are declared as overload pairs: one sends only the Authorization header, and
 * the other also sends a companyid header. JSON endpoints take body objects that the converter set
 * on the Retrofit builder serializes, while upload endpoints send multipart forms made of file
 * parts and named text parts. Methods typed Call<Void> give the caller only status and headers,
 * because Retrofit closes the body and drops it.
 */
package com.selvovex.app.kotlin.repository.api

import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.EmptyBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.IdBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.LikeBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.NotifiBody
import com.selvovex.app.dataproviders.api.request.bodyobjects.UserNameBody
import com.selvovex.app.kotlin.repository.data.ClipT
import com.selvovex.app.kotlin.repository.data.Companie
import com.selvovex.app.kotlin.repository.data.group.GroupT
import com.selvovex.app.kotlin.repository.data.user.User
import com.selvovex.app.kotlin.repository.data.user.UserBase

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at runtime from its annotations. Each
 * method must carry one HTTP method annotation, and each parameter must carry one Retrofit
 * annotation. Retrofit parses a method the first time that method is called. A broken annotation
 * therefore shows up as an IllegalArgumentException on that first call, not when the code is
 * compiled or when the service is created.
 */
interface APIService {


    /**
     * Every path here starts with a slash. Retrofit resolves such a path against the host of the
     * base URL, which drops any path segment the base URL carries. The Authorization value is sent
     * exactly as passed, so the caller must include any scheme prefix. The static Accept and
     * Content-Type headers are added to every request made through this method.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/user")
    fun registerUser(
            @Header("Authorization") token: String,
            @Body user: UserBase
    ): Call<Void>

    /**
     * Company-scoped twin of the two-argument registerUser. Kotlin chooses between the two by the
     * type of the second argument: a String companyid selects this one, and a UserBase selects the
     * other. Both serialize the UserBase as the POST body to /v1/user.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/user")
    fun registerUser(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Body user: UserBase
    ): Call<Void>

    /**
     * The id is URL-encoded before it replaces {id}, so it always fills exactly one path segment.
     * For example, "a/b" is sent as /v1/user/a%2Fb. The converter turns the JSON reply into a
     * User. A reply it cannot read makes the Call fail instead of returning a partial object.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/user/{id}")
    fun getUserById(
            @Header("Authorization") token: String,
            @Path(value = "id") id: String
    ): Call<User>

    /**
     * Same GET as the two-argument getUserById, plus the companyid header. The header changes only
     * what is attached to the request, never the URL.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/user/{id}")
    fun getUserById(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Path(value = "id") id: String
    ): Call<User>

    /**
     * Query parameters are appended in the order they are declared, each written as the decimal
     * text of the Long. For example, limit 20 and offset 40 give /v1/user?limit=20&offset=40. The
     * result type is Void, so only the status code and headers reach the caller.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/user")
    fun getListOfUsers(
            @Header("Authorization") token: String,
            @Query(value = "limit") limit: Long,
            @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Kotlin separates this overload from the one above by arity: four arguments here, three
     * there. It produces the same query string, plus the companyid header.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/user")
    fun getListOfUsers(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Query(value = "limit") limit: Long,
            @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * POSTs the FollowingBody to /v1/follower, with the JSON converter producing the request body.
     * Success can be judged only from the status code, because the reply body is dropped.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
        @POST("/v1/follower")
    fun followerRequest(
        @Header("Authorization") token: String,
        @Body user: FollowingBody
    ): Call<Void>

    /**
     * Company-scoped twin of followerRequest. The companyid argument sits between the token and
     * the body, so argument order decides which overload runs.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/follower")
    fun followerRequest(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body user: FollowingBody
    ): Call<Void>

    /**
     * Unlike most JSON endpoints here, createChat returns the raw ResponseBody, unconverted. The
     * caller must close it, or read it fully with string() or bytes(), which closes it, so the
     * connection is released.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/chat")
    fun createChat(
        @Header("Authorization") token: String,
        @Body chatBody: ChatBody
    ): Call<ResponseBody>

    /**
     * Company-scoped twin of createChat. It also yields a raw ResponseBody that the caller has to
     * close.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/chat")
    fun createChat(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body chatBody: ChatBody
    ): Call<ResponseBody>

    /**
     * No user id is part of this request, so only the headers sent say whose chats are meant.
     * Paging works as for the other lists: limit 10 and offset 10 give
     * /v1/chat/my?limit=10&offset=10.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/chat/my")
    fun getMyChats(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getMyChats. Kotlin selects it by arity, four arguments against three.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/chat/my")
    fun getMyChats(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Combines a path segment with two query parameters. For example, uid "u1", limit 10 and
     * offset 0 give GET /v1/follower/u1?limit=10&offset=0.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/follower/{id}")
    fun getListOfFollowers(
        @Header("Authorization") token: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getListOfFollowers. The companyid is a header, so the URL it builds
     * is identical to the one above.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/follower/{id}")
    fun getListOfFollowers(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Same signature as getListOfFollowers, but on the following path. Swapping the two calls
     * compiles without complaint and silently requests the other relation.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/following/{id}")
    fun getListOfFollowings(
        @Header("Authorization") token: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getListOfFollowings. Kotlin selects it by arity, five arguments
     * against four.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/following/{id}")
    fun getListOfFollowings(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Fetches one notification by id. The uid value is encoded into the single {id} segment, and
     * the reply body is dropped.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/notification/{id}")
    fun getNotificationById(
        @Header("Authorization") token: String,
        @Path(value = "id") uid: String
    ): Call<Void>

    /**
     * Company-scoped twin of getNotificationById.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/notification/{id}")
    fun getNotificationById(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") uid: String
    ): Call<Void>

    /**
     * The id travels in the URL and the NotifiBody in the PUT body, independently of each other.
     * Nothing here checks that the two refer to the same notification.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/notification/read/{id}")
    fun readNotifi(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: NotifiBody
    ): Call<Void>

    /**
     * Company-scoped twin of readNotifi. The argument order is token, companyid, id, then body.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/notification/read/{id}")
    fun readNotifi(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path("id") id: String,
        @Body body: NotifiBody
    ): Call<Void>

    @PUT("/v1/notification/readall")
    fun readAllNotifi(
        @Header("Authorization") token: String,
        @Body body: EmptyBody
    ): Call<Void>

    /**
     * Company-scoped twin of readAllNotifi. It also has no static headers, and it sends the
     * companyid header alongside Authorization.
     */
    @PUT("/v1/notification/readall")
    fun readAllNotifi(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body body: EmptyBody
    ): Call<Void>

    /**
     * Note the plural path /v1/notifications, which differs from the singular /v1/notification
     * used by the single-item and read calls. It is paged with limit and offset.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/notifications")
    fun getListOfNotificatios(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getListOfNotificatios. Kotlin selects it by arity, four arguments
     * against three.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/notifications")
    fun getListOfNotificatios(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * A plain DELETE with no body and no query. The only inputs are the headers, so the target is
     * not named anywhere in the request line.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE("/v1/notification/deleteall")
    fun deleteListOfNotificatios(
        @Header("Authorization") token: String
    ): Call<Void>

    /**
     * Company-scoped twin of deleteListOfNotificatios.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE("/v1/notification/deleteall")
    fun deleteListOfNotificatios(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String
    ): Call<Void>

    /**
     * POSTs a DeviceBody to /v1/usersession. deleteNotificationsToken sends the same body type to
     * the same path with DELETE, so a caller can pass the same DeviceBody object to both.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/usersession")
    fun sendNewNotificationsToken(
        @Header("Authorization") token: String,
        @Body device: DeviceBody
    ): Call<Void>

    /**
     * Company-scoped twin of sendNewNotificationsToken.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/usersession")
    fun sendNewNotificationsToken(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body device: DeviceBody
    ): Call<Void>

    @HTTP(method = "DELETE", path = "/v1/usersession", hasBody = true)
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun deleteNotificationsToken(
        @Header("Authorization") token: String,
        @Body device: DeviceBody
    ): Call<Void>

    @HTTP(method = "DELETE", path = "/v1/usersession", hasBody = true)
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun deleteNotificationsToken(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body device: DeviceBody
    ): Call<Void>

    /**
     * POSTs an IdBody to /v1/clip/report. The parameter is named user, but the type is the shared
     * IdBody, which hideRequest and deleteAudioProfile also take.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/report")
    fun reportRequest(
        @Header("Authorization") token: String,
        @Body user: IdBody
    ): Call<Void>

    /**
     * Company-scoped twin of reportRequest.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/report")
    fun reportRequest(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body user: IdBody
    ): Call<Void>

    /**
     * POSTs the IdBody to the /v1/clip/block path. The method name and the path word differ, so
     * search by path when tracing this call.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/block")
    fun hideRequest(
            @Header("Authorization") token: String,
            @Body user: IdBody
    ): Call<Void>

    /**
     * Company-scoped twin of hideRequest.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/block")
    fun hideRequest(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Body user: IdBody
    ): Call<Void>

    /**
     * POSTs a LikeBody to /v1/clip/like. Whatever fields LikeBody holds are the whole request
     * payload, because no id goes in the path.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/like")
    fun likeRequest(
            @Header("Authorization") token: String,
            @Body user: LikeBody
    ): Call<Void>

    /**
     * Company-scoped twin of likeRequest.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/clip/like")
    fun likeRequest(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body user: LikeBody
    ): Call<Void>

    /**
     * Unlike deleteAudioProfile, the clip id travels as a query parameter and no body is sent. For
     * example, id "c9" gives DELETE /v1/clip/delete?id=c9, with the value URL-encoded.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE("/v1/clip/delete")
    fun deleteClipRequest(
        @Header("Authorization") token: String,
        @Query("id") id: String
    ): Call<Void>

    /**
     * Company-scoped twin of deleteClipRequest.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE("/v1/clip/delete")
    fun deleteClipRequest(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query("id") id: String
    ): Call<Void>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/videoprofile/{userid}")
    fun getVideoProfile(
        @Header("Authorization") token: String,
        @Path(value = "userid") id: String
    ): Call<Void>

    /**
     * Company-scoped twin of getVideoProfile.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/videoprofile/{userid}")
    fun getVideoProfile(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "userid") id: String
    ): Call<Void>

    /**
     * Same shape as getVideoProfile, on the audio profile path. The two signatures match, so the
     * compiler cannot catch a mix-up between them.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/audioprofile/{userid}")
    fun getAudioProfile(
        @Header("Authorization") token: String,
        @Path(value = "userid") id: String
    ): Call<Void>

    /**
     * Company-scoped twin of getAudioProfile.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/audioprofile/{userid}")
    fun getAudioProfile(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "userid") id: String
    ): Call<Void>

    // Retrofit only allows a body on DELETE through @HTTP with hasBody
    @Headers("Accept: application/json", "Content-Type: application/json")
    @HTTP(method = "DELETE", path = "/v1/clip/audioprofile/delete", hasBody = true)
    fun deleteAudioProfile(
        @Header("Authorization") token: String,
        @Body clip: IdBody
    ): Call<Void>

    /**
     * Company-scoped twin of deleteAudioProfile. Here the clip id travels inside the IdBody, not
     * in the query as it does for deleteClipRequest.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @HTTP(method = "DELETE", path = "/v1/clip/audioprofile/delete", hasBody = true)
    fun deleteAudioProfile(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body clip: IdBody
    ): Call<Void>

    /**
     * A PUT with no body and no query parameters. Retrofit fills in an empty request body, because
     * OkHttp does not accept a PUT without one.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/user/acceptprivacypolicy")
    fun setAcceptedprivacy(
        @Header("Authorization") token: String
    ): Call<Void>

    /**
     * Company-scoped twin of setAcceptedprivacy.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/user/acceptprivacypolicy")
    fun setAcceptedprivacy(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String
    ): Call<Void>

    /**
     * Fetches a clip by id through the {id} segment, and the reply body is dropped. Compare
     * getTimelineClips, whose clips are converted to ClipT.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/{id}")
    fun getClipById(
            @Header("Authorization") token: String,
            @Path(value = "id") id: String
    ): Call<Void>

    /**
     * Company-scoped twin of getClipById.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/clip/{id}")
    fun getClipById(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") id: String
    ): Call<Void>

    /**
     * The reply is converted into List<ClipT>. A body the converter cannot read as that list
     * surfaces as a failure of the Call, not as an empty list.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/timeline")
    fun getTimelineClips(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<List<ClipT>>

    /**
     * Adds lastupdate as a third query parameter. Unlike the overload above, it sets no static
     * headers. For example, limit 20, offset 0 and lastupdate 12345 give
     * /v1/timeline?limit=20&offset=0&lastupdate=12345.
     */
    @GET("/v1/timeline")
    fun getTimelineClips(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<List<ClipT>>

    /**
     * This and the lastupdate form above both take four arguments. Kotlin tells them apart by the
     * second argument: a String companyid here, a Long limit there.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/timeline")
    fun getTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<List<ClipT>>

    /**
     * The fullest timeline form: companyid header plus limit, offset and lastupdate, with no
     * static headers.
     */
    @GET("/v1/timeline")
    fun getTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<List<ClipT>>

    /**
     * Same /v1/timeline path as getTimelineClips. Only the extra Int categoryid query parameter
     * sets it apart. For example, limit 10, offset 0 and categoryid 3 give
     * /v1/timeline?limit=10&offset=0&categoryid=3.
     */
    @GET("/v1/timeline")
    fun getCategoryTimelineClips(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "categoryid") categoryid: Int
    ): Call<List<ClipT>>

    /**
     * Query order follows parameter order, so lastupdate comes before categoryid:
     * ?limit=10&offset=0&lastupdate=5&categoryid=3.
     */
    @GET("/v1/timeline")
    fun getCategoryTimelineClips(
        @Header("Authorization") token: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long,
        @Query(value = "categoryid") categoryid: Int
    ): Call<List<ClipT>>

    /**
     * Five arguments, the same count as the lastupdate overload above. Kotlin separates the two by
     * the second argument: a String companyid here, a Long limit there.
     */
    @GET("/v1/timeline")
    fun getCategoryTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "categoryid") categoryid: Int
    ): Call<List<ClipT>>

    /**
     * Company-scoped form with both lastupdate and categoryid, six arguments in all.
     */
    @GET("/v1/timeline")
    fun getCategoryTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long,
        @Query(value = "categoryid") categoryid: Int
    ): Call<List<ClipT>>

    @GET("/v1/clip/user/{id}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getUserClips(
            @Header("Authorization") token: String,
            @Path(value = "id") uid: String,
            @Query(value = "limit") limit: Long,
            @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * The lastupdate variant of getUserClips. It has no static headers, and it adds &lastupdate=…
     * after offset.
     */
    @GET("/v1/clip/user/{id}")
    fun getUserClips(
        @Header("Authorization") token: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getUserClips. Kotlin selects it over the lastupdate form by the type
     * of the second argument.
     */
    @GET("/v1/clip/user/{id}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getUserClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped lastupdate variant: six arguments, with no static headers.
     */
    @GET("/v1/clip/user/{id}")
    fun getUserClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") uid: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<Void>

    /**
     * Chat clips are paged like the other lists, but no lastupdate variant exists. The reply body
     * is dropped.
     */
    @GET("/v1/clip/chat/{id}")
    fun getChatTimelineClips(
        @Header("Authorization") token: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getChatTimelineClips.
     */
    @GET("/v1/clip/chat/{id}")
    fun getChatTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<Void>

    /**
     * Unlike the chat form, this group form is typed List<ClipT>, so the clips reach the caller
     * converted.
     */
    @GET("/v1/clip/group/{id}")
    fun getGroupTimelineClips(
        @Header("Authorization") token: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<List<ClipT>>

    /**
     * Group timeline with lastupdate appended after offset.
     */
    @GET("/v1/clip/group/{id}")
    fun getGroupTimelineClips(
        @Header("Authorization") token: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<List<ClipT>>

    /**
     * Company-scoped group timeline. It takes five arguments, as the lastupdate form does, and
     * Kotlin separates the two by the second argument's type.
     */
    @GET("/v1/clip/group/{id}")
    fun getGroupTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long
    ): Call<List<ClipT>>

    /**
     * Company-scoped group timeline with lastupdate.
     */
    @GET("/v1/clip/group/{id}")
    fun getGroupTimelineClips(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path(value = "id") id: String,
        @Query(value = "limit") limit: Long,
        @Query(value = "offset") offset: Long,
        @Query(value = "lastupdate") lastupdate: Long
    ): Call<List<ClipT>>

    /**
     * Multipart POST. The unnamed thumbnail part must carry its own Content-Disposition, as
     * MultipartBody.Part.createFormData builds. Each named RequestBody part gets a form-data
     * header with the annotation's name. The request holds no video file part; the video is
     * referred to only by the videoid text part.
     */
    @Multipart
    @POST("/v1/video")
    fun uploadVideo(
            @Header("Authorization") token: String,
            @Part thumbnail: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("videoid") videoid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("thumbnailchecksum") thumbnailchecksum: RequestBody
    ): Call<Void>

    /**
     * Same /v1/video path and parts as uploadVideo, plus a trailing chatid text part. Parts go out
     * in parameter order, so chatid is last.
     */
    @Multipart
    @POST("/v1/video")
    fun chatVideo(
            @Header("Authorization") token: String,
            @Part thumbnail: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("videoid") videoid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
            @Part("chatid") chatid: RequestBody
    ): Call<Void>

    /**
     * Company-scoped twin of uploadVideo. The companyid goes in a header, not in a form part.
     */
    @Multipart
    @POST("/v1/video")
    fun uploadVideo(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped twin of chatVideo.
     */
    @Multipart
    @POST("/v1/video")
    fun chatVideo(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
        @Part("chatid") chatid: RequestBody
    ): Call<Void>

    /**
     * Same form as uploadVideo with a trailing groupid part. This company-scoped overload is
     * declared before the plain one.
     */
    @Multipart
    @POST("/v1/video")
    fun groupVideo(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
        @Part("groupid") groupid: RequestBody
    ): Call<Void>

    /**
     * Plain groupVideo. It differs from the overload above only by the missing companyid header.
     */
    @Multipart
    @POST("/v1/video")
    fun groupVideo(
        @Header("Authorization") token: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
        @Part("groupid") groupid: RequestBody
    ): Call<Void>

    /**
     * Posts to /v1/video/reply. The parentid part sits between videoid and privacy, and parts are
     * sent in that order.
     */
    @Multipart
    @POST("/v1/video/reply")
    fun uploadReplayVideo(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody
    ): Call<Void>

    /**
     * Plain twin of uploadReplayVideo.
     */
    @Multipart
    @POST("/v1/video/reply")
    fun uploadReplayVideo(
        @Header("Authorization") token: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody
    ): Call<Void>

    /**
     * The largest clip form: one file part, three image parts, then named text parts. A single
     * imagechecksum part is sent however many images there are. With fewer images, use the
     * overloads that drop image2, image1, or all images together with imagechecksum.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("categoryid") categoryid: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody

    ): Call<Void>

    /**
     * chatid is placed right after authorid, whereas saveClip sends privacy and then categoryid.
     * Parts follow parameter order, so the text parts appear in a different order in the request.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Same layout as chatClip, with groupid in place of chatid, on the same /v1/clip path.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Posts to /v1/clip/reply, with parentid where chatClip has chatid.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Eleven parameters, the same count as the company-scoped two-image saveClip. Kotlin separates
     * them by the second argument: a MultipartBody.Part here, a String companyid there.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Part file: MultipartBody.Part,
            @Part image0: MultipartBody.Part,
            @Part image1: MultipartBody.Part,
            @Part image2: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody,
            @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain three-image chatClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain three-image groupClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain three-image replyClip.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part image2: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Two-image saveClip. It has ten parameters, as the company-scoped one-image form does, and
     * again the second argument's type picks the overload.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Part file: MultipartBody.Part,
            @Part image0: MultipartBody.Part,
            @Part image1: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody,
            @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain two-image chatClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain two-image groupClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain two-image replyClip.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * One-image saveClip: one file part and one image part, still followed by imagechecksum.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Part file: MultipartBody.Part,
            @Part image0: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody,
            @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain one-image chatClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain one-image groupClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain one-image replyClip.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * No images: the imagechecksum part is dropped along with them. That leaves one file part and
     * five text parts.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Part file: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain chatClip without images or imagechecksum.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain groupClip without images or imagechecksum.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain replyClip without images or imagechecksum.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped two-image saveClip. As noted above, it shares its arity with the plain
     * three-image form.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Part file: MultipartBody.Part,
            @Part image0: MultipartBody.Part,
            @Part image1: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody,
            @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped two-image chatClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped two-image groupClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped two-image replyClip.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part image1: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped one-image saveClip, ten parameters in all.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Part file: MultipartBody.Part,
            @Part image0: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody,
            @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped one-image chatClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped one-image groupClip.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped one-image replyClip.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part image0: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody,
        @Part("imagechecksum") imagechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped saveClip without images. It has eight parameters, and no imagechecksum.
     */
    @Multipart
    @POST("/v1/clip")
    fun saveClip(
            @Header("Authorization") token: String,
            @Header("companyid") companyid: String,
            @Part file: MultipartBody.Part,
            @Part("title") title: RequestBody,
            @Part("authorid") authorid: RequestBody,
            @Part("privacy") privacy: RequestBody,
            @Part("categoryid") categoryid: RequestBody,
            @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped chatClip without images.
     */
    @Multipart
    @POST("/v1/clip")
    fun chatClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("chatid") chatid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped groupClip without images.
     */
    @Multipart
    @POST("/v1/clip")
    fun groupClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("groupid") groupid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Company-scoped replyClip without images.
     */
    @Multipart
    @POST("/v1/clip/reply")
    fun replyClip(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("parentid") parentid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * The Connection header value is supplied on every call. OkHttp adds its default Keep-Alive
     * only when that header is absent, so the caller's value replaces it. Unlike saveClip, no
     * privacy part is sent.
     */
    @Multipart
    @POST("/v1/clip/audioprofile")
    fun saveAudioProfile(
        @Header("Authorization") token: String,
        @Header("Connection") connection: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("categoryid") categoryid: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain twin of saveAudioProfile. It still requires the Connection argument.
     */
    @Multipart
    @POST("/v1/clip/audioprofile")
    fun saveAudioProfile(
        @Header("Authorization") token: String,
        @Header("Connection") connection: String,
        @Part file: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("authorid") authorid: RequestBody,
        @Part("categoryid") categoryid: RequestBody,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Like uploadVideo, it sends a thumbnail file part and refers to the video by videoid. It adds
     * a trailing categoryid part and posts to /v1/clip/videoprofile.
     */
    @Multipart
    @POST("/v1/clip/videoprofile")
    fun saveVideoProfile(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
        @Part("categoryid") categoryid: RequestBody
    ): Call<Void>

    /**
     * Plain twin of saveVideoProfile.
     */
    @Multipart
    @POST("/v1/clip/videoprofile")
    fun saveVideoProfile(
        @Header("Authorization") token: String,
        @Part thumbnail: MultipartBody.Part,
        @Part("title") title: RequestBody,
        @Part("videoid") videoid: RequestBody,
        @Part("privacy") privacy: RequestBody,
        @Part("thumbnailchecksum") thumbnailchecksum: RequestBody,
        @Part("categoryid") categoryid: RequestBody
    ): Call<Void>

    /**
     * The smallest upload: one file part and its filechecksum, with no title or author part.
     */
    @Multipart
    @POST("/v1/image")
    fun saveImage(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Part file: MultipartBody.Part,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    /**
     * Plain twin of saveImage.
     */
    @Multipart
    @POST("/v1/image")
    fun saveImage(
        @Header("Authorization") token: String,
        @Part file: MultipartBody.Part,
        @Part("filechecksum") filechecksum: RequestBody
    ): Call<Void>

    @PUT("/v1/user")
    fun setName(
        @Header("Authorization") token: String,
        @Body body: UserNameBody
    ): Call<Void>

    /**
     * Company-scoped twin of setName.
     */
    @PUT("/v1/user")
    fun setName(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body body: UserNameBody
    ): Call<Void>

    /**
     * The reply is converted into List<Companie>. This plain form needs no company id in order to
     * list companies.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/company/my")
    fun getUserCompanies(
        @Header("Authorization") token: String
    ): Call<List<Companie>>


    /**
     * Company-scoped twin of getUserCompanies. It returns the same list type.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/company/my")
    fun getUserCompanies(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String
    ): Call<List<Companie>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/my")
    fun getMyGroups(
        @Header("Authorization") token: String,
        @Query("limit") limit: Long,
        @Query("offset") offset: Long
    ): Call<List<GroupT>>

    /**
     * Company-scoped twin of getMyGroups.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/my")
    fun getMyGroups(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Query("limit") limit: Long,
        @Query("offset") offset: Long
    ): Call<List<GroupT>>

    /**
     * The group is converted into a single GroupT. A reply the converter cannot read makes the
     * Call fail.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/{id}")
    fun getGroupById(
        @Header("Authorization") token: String,
        @Path("id") uid: String
    ): Call<GroupT>

    /**
     * Company-scoped twin of getGroupById.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/{id}")
    fun getGroupById(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path("id") uid: String
    ): Call<GroupT>

    /**
     * POSTs a GroupInviteBody to /v1/group/user/invite.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/group/user/invite")
    fun inviteToGroup(
        @Header("Authorization") token: String,
        @Body invite: GroupInviteBody
    ): Call<Void>

    /**
     * Company-scoped twin of inviteToGroup.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/group/user/invite")
    fun inviteToGroup(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body invite: GroupInviteBody
    ): Call<Void>

    /**
     * Same path and body type as inviteToGroup. The HTTP method alone decides which request the
     * server receives, PUT here and POST there.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/group/user/invite")
    fun respToInviteToGroup(
        @Header("Authorization") token: String,
        @Body invite: GroupInviteBody
    ): Call<Void>

    /**
     * Company-scoped twin of respToInviteToGroup.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("/v1/group/user/invite")
    fun respToInviteToGroup(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body invite: GroupInviteBody
    ): Call<Void>

    /**
     * POSTs a GroupBody to /v1/group. The reply body is dropped, so any id of the new group cannot
     * reach the caller through this call.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/group")
    fun createGroup(
        @Header("Authorization") token: String,
        @Body group: GroupBody
    ): Call<Void>

    /**
     * Company-scoped twin of createGroup.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/v1/group")
    fun createGroup(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Body group: GroupBody
    ): Call<Void>

    /**
     * Member list keyed by the {id} segment, with no paging parameters. The reply body is dropped.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/members/{id}")
    fun getGroupMembersById(
        @Header("Authorization") token: String,
        @Path("id") uid: String
    ): Call<Void>

    /**
     * Company-scoped twin of getGroupMembersById.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/group/members/{id}")
    fun getGroupMembersById(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path("id") uid: String
    ): Call<Void>

    /**
     * Takes only headers: no path id, no query and no body.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/invites/my")
    fun getUserInvites(
        @Header("Authorization") token: String
    ): Call<Void>

    /**
     * Company-scoped twin of getUserInvites.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/invites/my")
    fun getUserInvites(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String
    ): Call<Void>

    /**
     * The phrase is URL-encoded into one path segment, and the query follows in declaration order.
     * For example, "red car" with type "a", limit 10 and offset 0 gives
     * /v1/search/red%20car?type=a&limit=10&offset=0.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/search/{phrase}")
    fun getSearch(
        @Header("Authorization") token: String,
        @Path("phrase") phrase: String,
        @Query("type") type: String,
        @Query("limit") limit: Long,
        @Query("offset") offset: Long
    ): Call<Void>

    /**
     * Company-scoped twin of getSearch, with seven arguments. Kotlin picks it by arity over the
     * six-argument form.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/v1/search/{phrase}")
    fun getSearch(
        @Header("Authorization") token: String,
        @Header("companyid") companyid: String,
        @Path("phrase") phrase: String,
        @Query("type") type: String,
        @Query("limit") limit: Long,
        @Query("offset") offset: Long
    ): Call<Void>

}
