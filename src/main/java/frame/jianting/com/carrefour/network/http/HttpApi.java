/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one relative path
 * and HTTP verb, and Retrofit builds the implementation that performs the call. Every method
 * returns an RxJava Flowable, so no request is sent until something subscribes. All methods except
 * the image download wrap the parsed body in ResBaseModel, typed by the expected payload. Paged
 * lists take their page as a path segment or as a query parameter depending on the endpoint. Image
 * upload is the only multipart request.
 */
package frame.jianting.com.carrefour.network.http;

import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.me.bean.CityModel;
import frame.jianting.com.carrefour.ui.me.bean.CodeModel;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.ui.me.bean.HistoryBean;
import frame.jianting.com.carrefour.ui.me.bean.HistoryOraderModel;
import frame.jianting.com.carrefour.ui.me.bean.IncomeListModel;
import frame.jianting.com.carrefour.ui.me.bean.IncomeViewModel;
import frame.jianting.com.carrefour.ui.me.bean.MessageModel;
import frame.jianting.com.carrefour.ui.me.bean.PublicBean;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.me.bean.VersionBean;
import frame.jianting.com.carrefour.ui.orader.bean.KefuModel;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.ui.orader.bean.OrderStatusModel;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface  HttpApi {

    //图片下载
    @GET("common/downloadImg/{id}")
    Flowable<ResponseBody> downloadPicFromNet(@Path("id") String id);

    //客服
    @POST("orders/back")
    Flowable<ResBaseModel<KefuModel>> postBack(@Query("orderNo") String orderNo, @Query("reason") String reason, @Query("remark") String remark);

    //校验手机号与短信验证码
    @POST("user/checkPhone")
    Flowable<ResBaseModel<CodeModel>> postCheckPhone(@Query("phone") String phone, @Query("vcode") String vcode);

    //注册
    @POST("user/signIn")
    Flowable<ResBaseModel> postReg(@Query("phone") String phone, @Query("vcode") String vcode, @Query("realName") String realName, @Query("loginPwd") String loginPwd, @Query("idCard") String idCard, @Query("idCardImg") String idCardImg, @Query("employeeId") String employeeId, @Query("area") String area);

    //重置密码
    @POST("user/resetPwd")
    Flowable<ResBaseModel> postResetPwd(@Query("phone") String phone, @Query("vcode") String vcode, @Query("newPwd") String newPwd);

    //修改手机号 oldVcode 为校验原手机号(user/checkPhone)返回的 vcode
    @POST("user/resetPhone")
    Flowable<ResBaseModel> postResetPhone(@Query("oldVcode") String oldVcode, @Query("phone") String phone, @Query("vcode") String vcode);

    //登陆
    @POST("user/signUp")
    Flowable<ResBaseModel<LoginModel>> postLogin(@Query("phone") String phone, @Query("pwd") String pwd);

    //刷新token
    @POST("common/refreshToken")
    Flowable<ResBaseModel<LoginModel>> postRefreshToken();

    //解绑
    @POST("user/unbind")
    Flowable<ResBaseModel> postUnbind();

    //绑定员工id
    @POST("user/bind")
    Flowable<ResBaseModel> postBind(@Query("employeeId") String employeeId);

    //签约
    @POST("user/reex")
    Flowable<ResBaseModel> postReex(@Query("realName") String realName, @Query("idCard") String idCard, @Query("idCardImg") String idCardImg, @Query("employeeId") String employeeId, @Query("area") String area);


    //获取验证码
    @GET("common/sendCode")
    Flowable<ResBaseModel> getSendCode(@Query("phone") String phone, @Query("type") String type);


    //获取用户信息
    @GET("user/info")
    Flowable<ResBaseModel<UserInfoModel>> getUserInfo();

    //修改用户信息
    @POST("user/info")
    Flowable<ResBaseModel> putEditUserInfo(@Query("headIcon") String headIcon, @Query("area") String area, @Query("deliveryMode") String deliveryMode);


    /**
     * 上传图片
     */
    @Multipart
    @POST("common/uploadImg")
    Flowable<ResBaseModel<PublicBean>> postImg(@Part("description") RequestBody description, @Part MultipartBody.Part file, @Query("type") String type);


    //获取所有区域
    @GET("common/allArea")
    Flowable<ResBaseModel<ArrayList<CityModel>>> getAllArea();

    //运营详情
    @GET("user/incomeView")
    Flowable<ResBaseModel<IncomeViewModel>> getInComeView();

    //承运详情
    @GET("user/income/{page}")
    Flowable<ResBaseModel<ArrayList<IncomeListModel>>> getIncome(@Path("page") int page);

    //签收
    @POST("orders/signOff")
    Flowable<ResBaseModel> postSignOff(@Query("orderNo") String orderNo, @Query("receivingWay") String receivingWay, @Query("vcode") String vcode, @Query("remark") String remark);

    //出库
    @POST("orders/check")
    Flowable<ResBaseModel> postCheck(@Query("orderNo") String orderNo);

    //上传多包图片
    @POST("orders/checkDetail")
    Flowable<ResBaseModel> postCheckDetail(@Query("orderNo") String orderNo, @Query("pkgs") String pkgs);

    //版本更新
    @GET("getLatestVersion")
    Flowable<ResBaseModel<VersionBean>> getLatestVersion(@Query("current_version") String version);

    //字典数据接口
    @GET("common/dict")
    Flowable<ResBaseModel<DictModel>> getDict();

    //消息
    @GET("user/news/{page}")
    Flowable<ResBaseModel<ArrayList<MessageModel>>> getMessage(@Path("page") int page, @Query("size") int size);

    //已选定 - 我的订单列表查询
    @GET("orders/my")
    Flowable<ResBaseModel<ArrayList<OraderModel>>> getMyOreder();

    //待选定 - 发现订单列表查询
    @GET("orders/discovery")
    Flowable<ResBaseModel<ArrayList<OraderModel>>> getDiscovery(@Query("page") int page);

    //订单详情
    @GET("orders/order/{orderNo}")
    Flowable<ResBaseModel<OraderDetailModel>> getOrderDetail(@Path("orderNo") String orderNo);

    //运营首页
    @GET("orders/historyView")
    Flowable<ResBaseModel<HistoryBean>> getHistoryView();

    //已完结
    @GET("orders/history/{page}/{size}/{status}")
    Flowable<ResBaseModel<ArrayList<HistoryOraderModel>>> getHistoryOreder(@Path("page") int page, @Path("size") int size, @Path("status") String status);

    //抢单
    @POST("orders/grab")
    Flowable<ResBaseModel<OrderStatusModel>> postGradb(@Query("orderNo") String orderNo);


}
