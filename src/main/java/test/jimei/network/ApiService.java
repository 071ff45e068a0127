/*
 * Declares the client's map of the backend's HTTP API: each method names a path and HTTP verb and
 * says how its arguments are sent, whether as form fields, query parameters, path segments,
 * headers, a multipart file part or a raw request body. The matching response is turned into the
 * bean type the method returns. A Retrofit instance set up with an RxJava adapter and a JSON
 * converter would build the implementation. Most methods take the same three leading headers
 * (Authorization, version and device). The SMS login, phone check and share-code calls take no
 * Authorization header, so they can run before the user has a token. Some paths are declared twice
 * with different parameter sets, for example getBill and getBill2, or the two loginPhone methods,
 * so callers pick the overload that matches the filters they need.
 */
package test.jimei.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import test.jimei.bean.AgentCompany;
import test.jimei.bean.AgentDirectorAchievementBean;
import test.jimei.bean.AgentListBean;
import test.jimei.bean.AgentShareModel;
import test.jimei.bean.AliSign;
import test.jimei.bean.ApplyTeamNoExamine;
import test.jimei.bean.ArticleBean;
import test.jimei.bean.ArticleOne;
import test.jimei.bean.BannerBean;
import test.jimei.bean.BillBean;
import test.jimei.bean.BusinessSettlementBean;
import test.jimei.bean.CashBindListBean;
import test.jimei.bean.CheckShareCode;
import test.jimei.bean.ClockExamineListBean;
import test.jimei.bean.CompanyAchievementBean;
import test.jimei.bean.Empty;
import test.jimei.bean.Empty2;
import test.jimei.bean.InterviewNoExamine;
import test.jimei.bean.InterviewOrderBean;
import test.jimei.bean.InterviewOrderList;
import test.jimei.bean.LastPost;
import test.jimei.bean.LastShopBean;
import test.jimei.bean.MaxCashBean;
import test.jimei.bean.MemberSignedBean;
import test.jimei.bean.ModelBean;
import test.jimei.bean.ModelListBean;
import test.jimei.bean.ModelSignInfoBean;
import test.jimei.bean.MyFamilyBean;
import test.jimei.bean.MyInfo;
import test.jimei.bean.MyWalletBean;
import test.jimei.bean.NoExamine;
import test.jimei.bean.OfferBean;
import test.jimei.bean.OrderBean;
import test.jimei.bean.OrderDetail;
import test.jimei.bean.OrderListBean;
import test.jimei.bean.PersonalTag;
import test.jimei.bean.PostManage;
import test.jimei.bean.PostsBean;
import test.jimei.bean.QRTeamInfoBean;
import test.jimei.bean.SendInterviewBean;
import test.jimei.bean.ShopAddressInfoBean;
import test.jimei.bean.ShopBean;
import test.jimei.bean.ShopListBean;
import test.jimei.bean.ShopSignSettingBean;
import test.jimei.bean.ShopStatus;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.bean.TeamApplyListBean;
import test.jimei.bean.TeamChargeAgentDirectorListBean;
import test.jimei.bean.TeamChargeDirectorListBean;
import test.jimei.bean.TeamMemberListBean;
import test.jimei.bean.TeamModelListBean;
import test.jimei.bean.UpLoadFile;
import test.jimei.bean.UserInfoBean;
import test.jimei.bean.UserInfoBean2;
import test.jimei.bean.VersionUpdate;
import test.jimei.wxapi.WxPay;

/**
 * Each call returns an Observable; under Retrofit's RxJava adapter no request is sent until it is
 * subscribed, and each new subscription sends it again. Retrofit leaves out null Query, Field and
 * Header values, so a null filter such as status or keyWord is simply not sent. Primitive
 * parameters such as intention or the int id in getModelV2 can't be null, so they are always sent.
 * A null value bound to a Path parameter makes Retrofit throw instead. Paths that start with a
 * slash resolve from the host root rather than the base URL's path; with a base whose path is only
 * "/" both forms reach the same endpoint. ResponseBody results come back raw and unconverted, and
 * the caller must close them.
 */
public interface ApiService {
    /**
     * As a field of an interface it is implicitly public, static and final. Retrofit rejects a
     * base URL that doesn't end in a slash, so the trailing one here must stay if this constant is
     * used as the base.
     */
    String BASETEST = "https://api.sample-backend.example/";
    /*-----------------------------------member-----------------------------------*/
    //user login
    @POST("base/v2/loginPhone")
    @FormUrlEncoded
    Observable<UserInfoBean> loginPhoneV2(@Field("phone") String phone, @Field("code") String code, @Field("shareCode") String shareCode, @Field("deviceCode") String deviceCode);

    //user login
    @POST("base/v2/loginPhone")
    @FormUrlEncoded
    Observable<UserInfoBean> loginPhone2(@Field("phone") String phone, @Field("code") String code, @Field("deviceCode") String deviceCode);

    //发送验证码
    @POST("base/v2/sendLoginSms")
    @FormUrlEncoded
    Observable<Empty> sendLoginSms(@Field("phone") String phone);

    //    校验手机号是否存在
    @POST("base/v2/checkPhone")
    @FormUrlEncoded
    Observable<Empty> checkPhoneV2(@Field("phone") String phone);

    //获取推荐链接里面的数据
    @FormUrlEncoded
    @POST("base/v2/checkShareCode")
    Observable<CheckShareCode> checkShareCodeV2(@Field("shareCode") String shareCode);

    //user loginout
    @GET("member/v2/loginOut")
    Observable<Empty> loginOutV2(@Header("Authorization") String token,
                                 @Header("version") String version, @Header("device") String device);

    //设置用户资料
    @POST("member/v2/setUserInfo")
    Observable<MyInfo> setUserInfoV2(@Header("Authorization") String token,
                                     @Header("version") String version, @Header("device") String device,
                                     @Query("nickname") String nickname, @Query("headPortrait") String headPortrait, @Query("province") String province, @Query("city") String city, @Query("county") String county, @Query("images") String images
            , @Query("video") String video, @Query("sex") Integer sex, @Query("autograph") String autograph
            , @Query("registerCode") String registerCode, @Query("height") String height, @Query("weight") String weight, @Query("expectMoney") String expectMoney
            , @Query("expectWorkAddress") String expectWorkAddress, @Query("workAsk") String workAsk, @Query("tag") String tag, @Query("coverIndex") Integer coverIndex);

    //设置昵称和头像
    @POST("member/v2/setUserInfo")
    Observable<MyInfo> setUserInfo2V2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device, @Query("nickname") String nickname, @Query("headPortrait") String headPortrait);

    //获取标签
    @GET("member/v2/getTagsList")
    Observable<PersonalTag> getTagsListV2(@Header("Authorization") String token,
                                          @Header("version") String version, @Header("device") String device);

    /**
     * 获取用户的资料（模特）
     */
    @GET("member/v2/getUserInfo")
    Observable<UserInfoBean2> getUserInfoV2(@Header("Authorization") String token,
                                            @Header("version") String version, @Header("device") String device);

    /**
     * 切换身份
     */
    @POST("member/v2/switchRole")
    Observable<Empty> switchRoleV2(@Header("Authorization") String token,
                                   @Header("version") String version, @Header("device") String device);

    //get family
    @GET("member/v2/getFamily")
    Observable<MyFamilyBean> getFamilyV2(@Header("Authorization") String authorization, @Header("version") String version,
                                         @Header("device") String device, @Query("page") Integer page, @Query("limit") Integer limit);

    //获取模特信息
    @GET("member/v2/getBaseModel")
    Observable<ModelBean> getBaseModelV2(@Header("Authorization") String token,
                                         @Header("version") String version, @Header("device") String device,
                                         @Query("id") Integer id);

    //获取模特列表
    @GET("member/v2/getBaseModelList")
    Observable<ModelListBean> getBaseModelListV2(@Header("Authorization") String token,
                                                 @Header("version") String version, @Header("device") String device,
                                                 @Query("page") Integer page,
                                                 @Query("limit") Integer limit, @Query("city") String city
            , @Query("height") String height, @Query("weight") String weight
            , @Query("intention") boolean intention, @Query("minMoney") String minMoney);

    //获取某个用户的资料
    @GET("base/v2/getModel/{id}")
    Observable<SomeOneInfoBean> getModelV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Path("id") int id);


    /*-----------------------------------order----------------------------------*/
    //创建预约订单
    @POST("interview/v2/createModelOrder")
    Observable<OrderBean> createModelOrderV2(@Header("Authorization") String authorization,
                                             @Header("version") String version, @Header("device") String device,
                                             @Query("id") Integer id,
                                             @Query("toMemberId") Integer toMemberId,
                                             @Query("modelIds") String modelIds,
                                             @Query("deposit") Number deposit,
                                             @Query("salary") Number salary,
                                             @Query("marketingMoney") Number marketingMoney,
                                             @Query("divideItemOne") String divideItemOne,
                                             @Query("divideItemTwo") String divideItemTwo,
                                             @Query("divideItemThree") String divideItemThree,
                                             @Query("proportion") String proportion,
                                             @Query("stay") String stay,
                                             @Query("stayData") String stayData,
                                             @Query("subsidy") String subsidy,
                                             @Query("traffic") String traffic);

    //获取模特预约订单
    @GET("interview/v2/getBasePageListVo")
    Observable<OrderListBean> getBasePageListVoV2(@Header("Authorization") String authorization,
                                                  @Header("version") String version, @Header("device") String device,
                                                  @Query("page") Integer page, @Query("limit") Integer limit, @Query("modelOrderPayEnum") String modelOrderPayEnum);

    //取消预约订单
    @POST("interview/v2/ModelOrderCancel")
    Observable<Empty> modelOrderCancelV2(@Header("Authorization") String authorization,
                                         @Header("version") String version, @Header("device") String device,
                                         @Query("id") Integer id);


    // 获取预约订单详情
    @GET("interview/v2/getModelOrder")
    Observable<OrderDetail> getModelOrderV2(@Header("Authorization") String authorization,
                                            @Header("version") String version, @Header("device") String device,
                                            @Query("id") Integer id);

    // 获取提现金额，可以提现的金额
    @POST("pay/v2/getCashModel")
    Observable<MaxCashBean> getCashModelV2(@Header("Authorization") String authorization,
                                           @Header("version") String version, @Header("device") String device);

    //    申请提现
    @POST("pay/v2/applyCash")
    Observable<Empty> applyCashV2(@Header("Authorization") String authorization,
                                  @Header("version") String version, @Header("device") String device,
                                  @Query("money") Number money, @Query("typeCode") String typeCode);

    //    完成订单   去支付
    @POST("pay/v2/payModelOrder")
    Observable<Empty> payModelOrderV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id);

    //    完成订单微信支付   去支付
    @POST("pay/v2/payModelOrderWx")
    Observable<WxPay> payModelOrderxWxV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id);

    //    获取流水记录
    @GET("wallet/v2/getBill")
    Observable<BillBean> getBill(@Header("Authorization") String authorization,
                                 @Header("version") String version, @Header("device") String device,
                                 @Query("page") Integer page, @Query("limit") Integer limit, @Query("typeCodeEnum") String typeCodeEnum);

    //    获取流水记录    不按类型筛选
    @GET("wallet/v2/getBill")
    Observable<BillBean> getBill2(@Header("Authorization") String authorization,
                                  @Header("version") String version, @Header("device") String device,
                                  @Query("page") Integer page, @Query("limit") Integer limit);

    //    获取钱包信息
    @GET("wallet/v2/getWallet")
    Observable<MyWalletBean> getWalletV2(@Header("Authorization") String token,
                                         @Header("version") String version, @Header("device") String device);

    //    绑定提现账号     bindingAccountV2
    @POST("/wallet/bindingAccountV2")
    Observable<String> bindingAccountV2(@Header("Authorization") String token
            , @Query("account") String account, @Query("name") String name
            , @Query("typeCode") String typeCode
            , @Query("memberId") Integer memberId, @Query("code") String code);

    //    发送绑定账号的验证码
    @POST("/wallet/sendBindingAccountSms")
    Observable<ResponseBody> sendBindingAccountSms(@Header("Authorization") String token
            , @Query("phone") String phone);

    //    校验绑定账号的验证码
    @POST("/wallet/checkPhoneCode")
    Observable<ResponseBody> checkPhoneCode(@Header("Authorization") String token
            , @Query("code") String code);


    //    获取绑定list     bindList
    @GET("/wallet/v2/getCashBindingList")
    Observable<CashBindListBean> getCashBindingListV2(@Header("Authorization") String token,
                                                      @Header("version") String version, @Header("device") String device);

    //    绑定支付宝账号    bindAliAccountV2
    @POST("/wallet/v2/bindAliAccount")
    Observable<Empty> bindAliAccountV2(@Header("Authorization") String token,
                                       @Header("version") String version, @Header("device") String device
            , @Query("authCode") String authCode);

    //    删除绑定的账号    deleteBindingAccount
    @POST("/wallet/v2/deleteBindingAccount")
    Observable<Empty> deleteBindingAccount(@Header("Authorization") String token,
                                           @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id);

    //    获取支付宝签名
    @GET("/wallet/v2/getAliSign")
    Observable<AliSign> getAliSignV2(@Header("Authorization") String token,
                                     @Header("version") String version, @Header("device") String device);

    //    发送修改手机的验证码      sendChangePhoneSms
    @POST("member/v2/sendChangePhoneSms")
    Observable<Empty> sendChangePhoneSmsV2(@Header("Authorization") String token,
                                           @Header("version") String version, @Header("device") String device);

    //    验证原手机号验证码    changeSmsIdentity
    @POST("member/v2/changeSmsIdentity")
    Observable<Empty> changeSmsIdentityV2(@Header("Authorization") String token,
                                          @Header("version") String version, @Header("device") String device, @Query("phone") String phone, @Query("smsCode") String smsCode);

    //    发送新手机的验证码  sendChangeNewPhoneSms
    @POST("member/v2/sendChangeNewPhoneSms")
    Observable<Empty> sendChangeNewPhoneSmsV2(@Header("Authorization") String token,
                                              @Header("version") String version, @Header("device") String device, @Query("phone") String phone);

    //    验证新手机号验证码，并且修改手机  changePhone
    @POST("member/v2/changePhone")
    Observable<Empty> changePhoneV2(@Header("Authorization") String token,
                                    @Header("version") String version, @Header("device") String device, @Query("phone") String phone, @Query("smsCode") String smsCode);


    /*----------------------------------document----------------------------*/
    //获取首页文章列表   素材库列表
    @GET("document/v2/getList")
    Observable<ArticleBean> getListV2(@Header("Authorization") String authorization,
                                      @Header("version") String version, @Header("device") String device,
                                      @Query("page") Integer page, @Query("limit") Integer limit, @Query("keyWord") String keyWord
            , @Query("categoryId") Integer categoryId);

    //获取商家列表
    @GET("shop/v2/list")
    Observable<ShopListBean> getShopListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device,
                                           @Query("page") Integer page, @Query("limit") Integer limit,
                                           @Query("keyWord") String keyWord, @Query("city") String city
            , @Query("salary") String salary, @Query("status") Integer status);

    //获取文章详情
    @GET("document/v2/getModel/{id}")
    Observable<ArticleOne> getDocumentDetailV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device,
                                               @Path("id") Integer id);

    //banner api
    @GET("document/v2/getBanner")
    Observable<BannerBean> getBannerV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit);

//    ----------------------------------

    //    商家登记
    @POST("shop/v2/shopCheckIn")
    Observable<Empty> shopCheckInV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device
            , @Body RequestBody requestBody);

    //    获取商家详情
    @GET("shop/v2/getModel/{id}")
    Observable<ShopBean> getShopV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device, @Path("id") Integer id);

    //    修改商家封面
    @POST("shop/v2/updateCover")
    Observable<Empty> upDateShopCoverV2(@Header("Authorization") String authorization
            , @Header("version") String version, @Header("device") String device
            , @Query("index") Integer index);

    /*-----------------------------------shop---------------------------------*/
    //    上传文件
    @POST("upload/v2/uploadFile")
    @Multipart
    Observable<UpLoadFile> uploadV2(
            @Header("Authorization") String authorization,
            @Header("version") String version,
            @Header("device") String device,
            @Part MultipartBody.Part file);

    //获取面试订单
    @GET("interview/v2/getInterviewOrderList")
    Observable<InterviewOrderList> getInterviewOrderList(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("status") Integer status);

    //获取面试订单     modelStatus 非null是订单 null是面试信息
    @GET("interview/v2/getInterviewOrderList")
    Observable<InterviewOrderList> getInterviewOrderList2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("status") Integer status
            , @Query("modelStatus") Integer modelStatus);

    //查询面试详情
    @GET("interview/v2/getInterviewOrderVo")
    Observable<InterviewOrderBean> getInterviewOrderVoV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id);

    //更新面试订单状态
    @POST("interview/v2/updateStatus")
    Observable<InterviewOrderBean> updateStatusV2(@Header("Authorization") String token,
                                                  @Header("version") String version, @Header("device") String device,
                                                  @Query("id") Integer id, @Query("status") Integer status);

    //面试通过
    @POST("interview/v2/adopt")
    Observable<Empty> interviewAdoptV2(@Header("Authorization") String token,
                                       @Header("version") String version, @Header("device") String device, @Query("id") Integer id);

    //拒绝面试
    @POST("interview/v2/refuse")
    Observable<Empty> interviewRefuseV2(@Header("Authorization") String token,
                                        @Header("version") String version, @Header("device") String device, @Query("id") Integer id, @Query("reason") String reason);


    //    团队相关
    //    扫码加入团队    joinTeamV2  三方使用
    @POST("team/v2/joinTeam")
    Observable<Empty> joinTeamV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("code") String code);

    //根据二维码中的code获取团队信息
    @GET("team/v2/getTeamName")
    Observable<QRTeamInfoBean> getTeamNameV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("code") String code);

    //        获取商家状态
    @GET("shop/v2/getShopStatus")
    Observable<ShopStatus> getShopStatusV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);

    //    商家确认    businessConfirm
    @POST("interview/v2/businessConfirm")
    Observable<Empty> businessConfirmV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device,
                                        @Query("id") Integer id);

    //    团队成员业绩    companyList
    @GET("wallet/v2/getTeamMemberCompanyList")
    Observable<CompanyAchievementBean> getTeamMemberCompanyListV2(@Header("Authorization") String token,
                                                                  @Header("version") String version, @Header("device") String device
            , @Query("time") String time);

    //    根据不同的经纪人获取业绩
    @GET("wallet/v2/getDirectorCompanyList")
    Observable<AgentDirectorAchievementBean> getDirectorCompanyListV2(@Header("Authorization") String token,
                                                                      @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("agentId") Integer agentId
            , @Query("teamId") Integer teamId
            , @Query("time") String time);

    //同意加入团队
    @POST("team/v2/confirm")
    Observable<Empty> teamConfirmV2(@Header("Authorization") String token,
                                    @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id
            , @Query("groupId") Integer groupId);

    //拒绝加入团队
    @POST("team/v2/refuse")
    Observable<Empty> teamRefuseV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("reason") String reason, @Query("id") Integer id);

    //获取团队申请列表
    @GET("team/v2/getTeamApplyList")
    Observable<TeamApplyListBean> getTeamApplyListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("status") Integer status);

    //获取团队模特列表
    @GET("team/v2/getTeamModelList")
    Observable<TeamMemberListBean> getTeamModelListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("roleCode") String roleCode
            , @Query("superiorId") Integer superiorId
            , @Query("status") Integer status);

    /**
     * 经纪人的模特邀请
     */
    @GET("team/v2/getAgentTeamModelList")
    Observable<TeamMemberListBean> getAgentTeamModelListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit, @Query("agentId") Integer agentId);

    //    经纪人获取报价      getOffer
    @GET("team/v2/getOffer")
    Observable<OfferBean> getOfferV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
    );

    /**
     * 按团队获取邀请
     */
    @GET("team/v2/getTeamGroupsMemberList")
    Observable<TeamModelListBean> getTeamGroupsMemberListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("teamId") Integer teamId
            , @Query("roleCode") String roleCode    // 模特  Model   经纪人  Agent
    );

    //    获取团队二维码
    @GET("team/v2/teamCode")
    Observable<ResponseBody> getQrCodeV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("teamCode") String teamCode);


    //    获取推荐经纪人（商家）
    @GET("team/v2/getRecommendServiceForShop")
    Observable<AgentListBean> getRecommendServiceForShopV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("shopId") String shopId);

    //    获取推荐经纪人（模特）
    @GET("team/v2/getRecommendServiceForModel")
    Observable<AgentListBean> getRecommendServiceForModelV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("memberId") String memberId);


//----------------------------------------拓客----------------------------------------------

    //    商家新增岗位         addPosition
    @POST("shop/v2/addPosition")
    Observable<Empty> addPositionV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id, @Query("name") String name
            , @Query("height") String height, @Query("weight") String weight
            , @Query("cycle") String cycle, @Query("represent") String represent
            , @Query("salary") String salary, @Query("minSalary") String minSalary
            , @Query("minProportion") String minProportion
            , @Query("stay") String stay, @Query("stayData") String stayData
            , @Query("subsidy") String subsidy, @Query("traffic") String traffic
            , @Query("memberId") Integer memberId, @Query("memberName") String memberName
            , @Query("marketingMoney") String marketingMoney, @Query("oneProportion") String oneProportion, @Query("twoProportion") String twoProportion
            , @Query("threeProportion") String threeProportion, @Query("status") Integer status
            , @Query("city") String city);


    //    是否存在展示中岗位          existsShopPosition
    @GET("shop/v2/existsShopPosition")
    Observable<Empty> getExistsShopPositionV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);

//    ------------------------------------商家订单--------------------------------------------

    //    获取商家结算信息
    @GET("shop/v2/getFrontShopDto")
    Observable<BusinessSettlementBean> getFrontShopDtoV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);


    //    获取经纪人信息
    @GET("team/v2/getAgentAddress")
    Observable<AgentCompany> getAgentAddress(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);


    //app获取一下上个岗位的参数
    @GET("shop/v2/getLastShopPosition")
    Observable<LastPost> getLastShopPositionV2_1_3_0(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
    );

    //获取指定商家上个岗位的参数
    @GET("shop/v2/getLastShopPosition/{shopId}")
    Observable<LastShopBean> getLastShopPositionV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Path("shopId") Integer id
    );

    //    经纪人获取推广链接页面 经纪人点推广链接跳转
    @GET("/member/v2/getAgentShareModel")
    Observable<AgentShareModel> getAgentShareModel(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("keyWord") String keyWord
    );

    //    经纪人获取推广链接页面 经纪人点推广二维码跳转
    @GET("shop/v2/getAgentShareShopPositionList")
    Observable<PostsBean> getAgentShareShopPositionList(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page, @Query("limit") Integer limit
            , @Query("keyWord") String keyWord
    );

    //    添加举报信息
    @POST("report/v2/add")
    Observable<Empty> addReportV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Body RequestBody body);


//-------------------------------------------发短信-----------------------------------

    //     发送面试邀请
    @POST("im/v2/sendInterview")
    Observable<SendInterviewBean> sendInterviewV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id
            , @Query("interviewTime") String interviewTime
            , @Query("memberId") Integer memberId
            , @Query("address") String address
            , @Query("remarks") String remarks);

    //----模特签约信息
    @GET("signed/v2/getModelSignInfo")
    Observable<ModelSignInfoBean> getModelSignInfo(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
    );

    // 获取商家签到配置
    @GET("signed/v2/getShopSignSetting")
    Observable<ShopSignSettingBean> getShopSignSettingV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);

    // 是否有商家配置签到
    @GET("signed/v2/getIsSignSetting")
    Observable<Empty> getIsSignSettingV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);

    // 配置签到
    @POST("signed/v2/setSignSetting")
    Observable<Empty> setSignSettingV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id
            , @Query("signStartTime") String signStartTime
            , @Query("signEndTime") String signEndTime
            , @Query("maxSignDistance") Integer maxSignDistance
            , @Query("lat") Number lat
            , @Query("lng") Number lng
            , @Query("address") String address
            , @Query("status") Integer status
    );

    /**
     * 根据日期及用户id获取签到状态
     */
    @GET("signed/v2/getMemberSigned")
    Observable<MemberSignedBean> getMemberSignedV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("date") String date
            , @Query("memberId") Integer memberId
    );

    /**
     * 模特签到
     */
    @POST("signed/v2/join")
    Observable<Empty> joinV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("lat") Number lat
            , @Query("lng") Number lng
            , @Query("address") String address
    );

    /**
     * 更新用户位置
     */
    @POST("member/v2/updateMemberLocation")
    Observable<Empty> updateMemberLocationV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("lat") Number lat
            , @Query("lng") Number lng
    );


    /**
     * 获取签到审核列表
     */
    @GET("signed/v2/getSignedExamineList")
    Observable<ClockExamineListBean> getSignedExamineListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page
            , @Query("limit") Integer limit
            , @Query("status") Integer status
    );


    /**
     * 经纪人/团队／未审核的申请数量
     */

    @GET("signed/v2/applyTeamNoExamine")
    Observable<ApplyTeamNoExamine> applyTeamNoExamineV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);

    /**
     * 经纪人／团队未审核的面试数量
     */

    @GET("signed/v2/interviewNoExamine")
    Observable<InterviewNoExamine> interviewNoExamineV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);


    /**
     * 获取未审核数量
     */

    @GET("signed/v2/noExamineNew")
    Observable<NoExamine> noExamineNewV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device);


    /**
     * 确定签到（审核模特签到状态）
     */
    @POST("signed/v2/confirm")
    Observable<Empty> confirmV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id
            , @Query("state") Integer state
            , @Query("remark") String remark
    );

/*-------------------------------------------------------我的派单中心--------------------------*/

    /**
     * 获取团队成员列表
     */
    @GET("team/v2/getTeamMemberList")
    Observable<TeamChargeDirectorListBean> getTeamMemberList(@Header("Authorization") String token
            , @Query("page") Integer page
            , @Query("limit") Integer limit
            , @Query("keyWord") String keyWord
            , @Query("teamId") Integer teamId
            , @Query("roleCode") String roleCode
            , @Query("superiorId") Integer superiorId
            , @Query("groupId") Integer groupId
            , @Query("status") Integer status);


    /**
     * 老板查看经纪人列表
     */
    @GET("team/v2/getBossLookAgentList")
    Observable<TeamChargeAgentDirectorListBean> getBossLookAgentListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page
            , @Query("limit") Integer limit);

    //    发送经纪人信息
    @POST("tencentIm/v2/sendAgentsInfo")
    Observable<Empty> sendAgentsInfoV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("agentId") Integer agentId
    );

    //    获取岗位列表
    @GET("shop/v2/getPositionList")
    Observable<PostManage> getPositionListV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page,
                                             @Query("limit") Integer limit, @Query("status") Integer status
    );

    //    设置状态
    @POST("shop/v2/setStatus")
    Observable<Empty2> setStatusV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("id") Integer id
    );

    //   获取商家地址
    @GET("shop/v2/getShopAddress")
    Observable<ShopAddressInfoBean> getShopAddressV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
    );


    /**
     * 经纪人发送模特招聘信息给商家，生成临时紧急面试单
     */
    @POST("interview/v2/getSignUpNotShopId")
    Observable<SignUpModelsBean> getSignUpNotShopIdV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("page") Integer page
            , @Query("limit") Integer limit
            , @Query("keyWord") String keyWord);

    /**
     * 经纪人发送模特招聘信息给商家
     */
    @POST("tencentIm/v2/sendRecruitInfo")
    Observable<Empty> sendRecruitInfoV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("recruitId") Integer recruitId
            , @Query("receiverId") Integer receiverId);

    /**
     * 商家发送模特招聘信息给经纪人
     */
    @POST("tencentIm/v2/shopToAgentSendMessage")
    Observable<Empty> shopToAgentSendMessageV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Body RequestBody body);

    /**
     * 经纪人发送商家信息给模特
     */
    @POST("tencentIm/v2/sendUserInfo")
    Observable<Empty> sendUserInfoV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device
            , @Query("memberId") Integer memberId
            , @Query("receiverId") Integer receiverId);

    /**
     * 经纪人模特相互发送消息
     */
    @POST("tencentIm/v2/modelToAgentSendMessage")
    Observable<Empty> modelToAgentSendMessageV2(@Header("Authorization") String token
            , @Body RequestBody body);


    /**
     * 获取最新版本
     */
    @GET("base/v2/getLastVersion")
    Observable<VersionUpdate> getLastVersionV2(@Header("Authorization") String token
            , @Header("version") String version, @Header("device") String device, @Query("clientType") String clientType, @Query("number") String number);


}
