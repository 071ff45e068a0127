/*
 * Holds only string constants used to build HTTP request addresses: a few host prefixes, two
 * share-page links, and many endpoint paths grouped by module such as base, wallet, member, shop,
 * interview, signed, team and tencentIm. Nothing is computed at runtime. Every field is public
 * static final with a literal value, so Java inlines these strings into the callers at compile
 * time, and changing one means recompiling those callers. A full address is formed by joining one
 * host prefix with one path. A few entries end in a query key so that a value can be appended to
 * them.
 */
package test.jimei.network;

public class ApiUrl {

    //接口前缀地址
    public static final String WXAPPID = "YOUR_WX_APP_ID";
    /**
     * Each host prefix ends with a slash, so a path written without a leading slash, like most
     * below, appends directly. For example, joining TEST with base_v2_loginPhone puts
     * base/v2/loginPhone straight after the host's trailing slash.
     */
    public static final String LOCAL = "https://tunnel.example/";
    public static final String TEST = "https://api.sample.example/";
    /**
     * TEST2 uses plain http, while LOCAL and TEST use https.
     */
    public static final String TEST2 = "http://test.sample.example/";
    /**
     * The share code is concatenated right after the equals sign. Because it sits after the #
     * fragment, it is not sent to the server in the HTTP request; the page's client-side router
     * reads it.
     */
    public static final String loginShare = "http://share.sample.example/#/login?shareCode=";
    /**
     * Follows the same pattern as loginShare, but the appended value is a member id for the Poster
     * route.
     */
    public static final String posterShare = "http://share.sample.example/#/Poster?memberId=";


    //base/v2 以下
    public static final String base_v2_loginPhone = "base/v2/loginPhone";
    /**
     * Paths in this group carry the v2 segment. The one exception is base_loginPhone2 below, which
     * points at base/loginPhone without it.
     */
    public static final String base_v2_checkPhone = "base/v2/checkPhone";
    public static final String base_v2_sendLoginSms = "base/v2/sendLoginSms";
    public static final String base_v2_checkShareCode = "base/v2/checkShareCode";
    /**
     * The trailing 2 in the name does not appear in the path. The value is the unversioned login
     * endpoint, a different path from base_v2_loginPhone.
     */
    public static final String base_loginPhone2 = "base/loginPhone";
    public static final String base_v2_getModel = "base/v2/getModel";
    public static final String base_v2_getLastVersion = "base/v2/getLastVersion";

    //本人钱包相关
    public static final String wallet_v2_getWallet = "wallet/v2/getWallet";
    /**
     * These wallet paths have no leading slash. The binding-account wallet paths further down do
     * start with one, so the two sets produce differently shaped strings when joined to a prefix.
     */
    public static final String wallet_v2_getBill = "wallet/v2/getBill";
    public static final String wallet_v2_getTeamMemberCompanyList = "wallet/v2/getTeamMemberCompanyList";
    public static final String wallet_v2_getDirectorCompanyList = "wallet/v2/getDirectorCompanyList";


    //member/v2 以下
    public static final String member_v2_getUserInfo = "member/v2/getUserInfo";
    public static final String member_v2_getTagsList = "member/v2/getTagsList";
    public static final String member_v2_setUserInfo = "member/v2/setUserInfo";
    public static final String member_v2_switchRole = "member/v2/switchRole";
    public static final String member_v2_loginOut = "member/v2/loginOut";
    public static final String member_v2_getFamily = "member/v2/getFamily";
    public static final String member_v2_updateMemberLocation = "member/v2/updateMemberLocation";
    public static final String member_v2_getBaseModelList = "member/v2/getBaseModelList";
    public static final String member_v2_getBaseModel = "member/v2/getBaseModel";
    public static final String member_v2_changePhone = "member/v2/changePhone";
    public static final String member_v2_sendChangePhoneSms = "member/v2/sendChangePhoneSms";
    public static final String member_v2_sendChangeNewPhoneSms = "member/v2/sendChangeNewPhoneSms";
    public static final String member_v2_changeSmsIdentity = "member/v2/changeSmsIdentity";
    //获取经纪人分享名片参数
    public static final String member_v2_getAgentShareModel = "/member/v2/getAgentShareModel";
    /**
     * Ends with ?memberId=, so the caller appends the id directly and the result already carries a
     * query string. Any further parameter must then be joined with an ampersand rather than a
     * question mark.
     */
    public static final String member_v2_shareImages = "member/v2/shareImages?memberId=";

    //shop 相关
    public static final String shop_getMyShopInfo = "shop/getMyShopInfo";
    public static final String shop_v2_getModel = "shop/v2/getModel";
    public static final String shop_v2_list = "shop/v2/list";
    public static final String shop_v2_shopCheckIn = "shop/v2/shopCheckIn";
    public static final String shop_v2_getFrontShopDto = "shop/v2/getFrontShopDto";
    public static final String shop_v2_addPosition = "shop/v2/addPosition";
    public static final String shop_v2_setStatus = "shop/v2/setStatus";
    public static final String shop_v2_existsShopPosition = "shop/v2/existsShopPosition";
    public static final String shop_v2_getLastShopPosition = "shop/v2/getLastShopPosition";
    /**
     * Holds exactly the same string as shop_v2_getLastShopPosition, so both names reach the same
     * endpoint. Each is a separate literal, though, so editing one does not change the other.
     */
    public static final String shop_v2_getLastShopPosition_1_3_0 = "shop/v2/getLastShopPosition";
    public static final String shop_v2_getShopStatus = "shop/v2/getShopStatus";
    public static final String shop_v2_getShopAddress = "shop/v2/getShopAddress";
    public static final String shop_v2_getAgentShareShopPositionList = "shop/v2/getAgentShareShopPositionList";
    public static final String shop_v2_getPositionList = "shop/v2/getPositionList";
    public static final String shop_v2_updateCover = "shop/v2/updateCover";


    //im 模块
    public static final String im_v2_sendInterview = "im/v2/sendInterview";


    /**
     * Stands outside any group comment; it is the upload path under upload/v2.
     */
    public static final String upload_v2_uploadFile = "upload/v2/uploadFile";


    //获取代理商分享id
    public static final String getMyAgentId = "member/getMyAgentId";


    //团队相关接口 team/v2/
    public static final String team_v2_getTeamName = "team/v2/getTeamName";
    /**
     * Sits under the team heading but belongs to wallet. This entry and the six after it begin
     * with a slash, unlike most paths in the class. Three of them, sendBindingAccountSms,
     * bindingAccountV2 and checkPhoneCode, also omit the v2 segment.
     */
    public static final String wallet_v2_getCashBindingList = "/wallet/v2/getCashBindingList";
    public static final String wallet_sendBindingAccountSms = "/wallet/sendBindingAccountSms";
    public static final String wallet_v2_deleteBindingAccount = "/wallet/v2/deleteBindingAccount";
    public static final String wallet_v2_getAliSign = "/wallet/v2/getAliSign";
    public static final String wallet_bindingAccountV2 = "/wallet/bindingAccountV2";
    public static final String wallet_v2_bindAliAccount = "/wallet/v2/bindAliAccount";
    public static final String wallet_checkPhoneCode = "/wallet/checkPhoneCode";


    /**
     * None of the pay paths carries a leading slash or a query key, so they join to a host prefix
     * the same way the base group does.
     */
    public static final String pay_v2_getCashModel = "pay/v2/getCashModel";
    public static final String pay_v2_applyCash = "pay/v2/applyCash";
    public static final String pay_v2_payModelOrderWx = "pay/v2/payModelOrderWx";
    public static final String pay_v2_payModelOrder = "pay/v2/payModelOrder";

    //模特取消自己的预约
    public static final String interview_v2_ModelOrderCancel = "interview/v2/ModelOrderCancel";
    //订单详情页面
    public static final String interview_v2_getModelOrder = "interview/v2/getModelOrder";
    //获取预约列表，分页
    public static final String interview_v2_getBasePageListVo = "interview/v2/getBasePageListVo";
    //创建预约接口
    public static final String interview_v2_createModelOrder = "interview/v2/createModelOrder";
    /**
     * The unversioned counterpart of interview_v2_createModelOrder just above. The two names hold
     * different paths, so callers choose one explicitly.
     */
    public static final String interview_createModelOrder = "interview/createModelOrder";
    /**
     * The document paths have no group comment. Their getModel segment also ends base_v2_getModel
     * and shop_v2_getModel, so only the module prefix tells these endpoints apart.
     */
    public static final String document_v2_getList = "document/v2/getList";
    public static final String document_v2_getModel = "document/v2/getModel";
    public static final String document_v2_getBanner = "document/v2/getBanner";

    //举报
    public static final String report_v2_add = "report/v2/add";
    /**
     * The signed entries appear here under the report heading and again in the signed group below.
     * All of them share the signed/v2 prefix.
     */
    public static final String signed_v2_getMemberSigned = "signed/v2/getMemberSigned";
    public static final String signed_v2_confirm = "signed/v2/confirm";

    //面试相关 新 interview/v2/
    public static final String interview_v2_refuse = "interview/v2/refuse";
    public static final String interview_v2_adopt = "interview/v2/adopt";
    public static final String interview_v2_updateStatus = "interview/v2/updateStatus";
    public static final String interview_v2_getSignUpNotShopId = "interview/v2/getSignUpNotShopId";
    public static final String interview_v2_businessConfirm = "interview/v2/businessConfirm";
    public static final String interview_v2_getInterviewOrderList = "interview/v2/getInterviewOrderList";
    public static final String interview_v2_getInterviewOrderVo = "interview/v2/getInterviewOrderVo";

    //签约相关接口 signed/v2
    public static final String signed_v2_join = "signed/v2/join";
    public static final String signed_v2_getIsSignSetting = "signed/v2/getIsSignSetting";
    public static final String signed_v2_getModelSignInfo = "signed/v2/getModelSignInfo";
    public static final String signed_v2_interviewNoExamine = "signed/v2/interviewNoExamine";
    public static final String signed_v2_applyTeamNoExamine = "signed/v2/applyTeamNoExamine";
    public static final String signed_v2_getSignedExamineList = "signed/v2/getSignedExamineList";
    public static final String signed_v2_getShopSignSetting = "signed/v2/getShopSignSetting";
    public static final String signed_v2_noExamineNew = "signed/v2/noExamineNew";
    public static final String signed_v2_setSignSetting = "signed/v2/setSignSetting";



    /**
     * Team paths continue here, apart from team_v2_getTeamName, which is declared earlier next to
     * the wallet entries.
     */
    public static final String team_v2_getTeamMemberList = "team/v2/getTeamMemberList";
    public static final String team_v2_getTeamModelList = "team/v2/getTeamModelList";
    public static final String team_v2_getTeamApplyList = "team/v2/getTeamApplyList";
    public static final String team_v2_getOffer = "team/v2/getOffer";
    public static final String team_v2_teamCode = "team/v2/teamCode";

    /**
     * Each tencentIm entry is a server path under tencentIm/v2 joined to a host prefix like the
     * others. None of them holds a query key.
     */
    public static final String tencentIm_v2_sendAgentsInfo = "tencentIm/v2/sendAgentsInfo";
    public static final String tencentIm_v2_sendRecruitInfo = "tencentIm/v2/sendRecruitInfo";
    public static final String tencentIm_v2_sendUserInfo = "tencentIm/v2/sendUserInfo";
    public static final String tencentIm_v2_shopToAgentSendMessage = "tencentIm/v2/shopToAgentSendMessage";

    public static final String tencentIm_v2_modelToAgentSendMessage = "tencentIm/v2/modelToAgentSendMessage";

    public static final String team_v2_getAgentAddress = "team/v2/getAgentAddress";

    /**
     * These names parallel signed_v2_confirm and interview_v2_refuse, but each uses its own module
     * prefix, so each one is a distinct endpoint.
     */
    public static final String team_v2_confirm = "team/v2/confirm";
    public static final String team_v2_refuse = "team/v2/refuse";
    public static final String team_v2_getTeamGroupsMemberList = "team/v2/getTeamGroupsMemberList";

    /**
     * The remaining team paths use the team/v2 prefix without a leading slash, the same form as
     * the team entries above.
     */
    public static final String team_v2_getBossLookAgentList = "team/v2/getBossLookAgentList";
    public static final String team_v2_joinTeam = "team/v2/joinTeam";
    public static final String team_v2_getAgentTeamModelList = "team/v2/getAgentTeamModelList";
    public static final String team_v2_getRecommendServiceForShop = "team/v2/getRecommendServiceForShop";
    public static final String team_v2_getRecommendServiceForModel = "team/v2/getRecommendServiceForModel";
}
