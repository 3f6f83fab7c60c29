package com.lc.occupationalinjury.api;

/**
 * 集中放置网络请求的常量
 *
 */
public interface ApiConn {

    /**
     * 是否是测试模式
     */
    boolean isTest = true;

    /**
     * http地址
     */
    String HTTP = "https://app-server.example/";


    /**
     * 用户协议链接
     */
    String USER_WEBURL = HTTP + "agree/user_agreement.html";

    /**
     * 用户隐私政策
     */
    String USER_PRIVACY_WEBURL = HTTP + "agree/privacy_statement.html";

    /**
     * app的分享地址
     */
    String SHAREMOBILE = HTTP;

    /**
     * 图片服务器
     */
    String IMAGE_URL = "https://media.example/";

    /**
     * 服务器
     */
    String SERVICE = HTTP + "api/";

    /**
     * 服务器（common）
     */
    String SERVICE2 = HTTP + "common/";

    /**
     * 获取视频第一帧图片的后缀
     */
    String VIDEO_FIRST_COVER = "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";

    /*****************************通用*****************************/
    /**
     * 图片上传
     */
    String UPLOAD_PIC = "common/upload";

    /*****************登录***********************/

    /**
     * 登录
     */
    String LOGIN_POST = "login/login";

    /**
     * 退出登录
     */
    String LOGOUT_POST = "login/layout";


    /**
     * 忘记登录密码->发送验证码
     */
    String FORGET_LOGIN_PSW = "sms/send";

    /**
     * 入驻会员使用获取验证码接口
     */
    String INLET_MEMBER_GET_CODE = "sms/send";

    /**
     * 入驻会员使用使用->注册接口
     */
    String INLET_MEMBER_REGISTER = "login/register";


    /**
     * 点赞
     */
    String VIDEO_PRAISE = "course/hits";

    /**
     * 取消点赞
     */
    String VIDEO_CANCLE_PRAISE = "course/hits";


    /********************我的页面*******************************/
    /**
     * 意见反馈
     */
    String FEEDBACK_POST = "my/feedback";

    /**
     * 获取个人信息
     */
    String MY_INFOMATION_POS = "my/view";

    /**
     * 获取首页
     */
    String MY_INFO = "my/index";


    /**
     * Relative path for changing the login password, named by ChangePasswordPost's annotation.
     * Like the other short paths here it has no host part, unlike the HTTP-prefixed constants.
     * Editing this text changes the endpoint that class targets.
     */
    String CHANGE_PASSWORD = "my/password";

    /**
     * 获取验证码->变更手机号
     */
    String CHANGE_PHONE = "change/phone";

    /**
     * 修改个人信息
     */
    String NICKNAME_UPDATE = "my/nickname";

    /**
     * 修改头像
     */
    String CHANGE_AVATAR = "my/avatar";


    /**
     * 我的收藏列表
     */
    String MY_COLLECT_LIST = "my/collect_list";

    /**
     * 我的取消收藏
     */
    String CANCLE_COLLECTED = "my/un_collect";


    /**************************首页*******************************/

    /**
     * 首页首页
     */
    String HOME_INDEX = "index/index";


    /****************************职业视频列表*****************************/

    /**
     * 视频列表
     */
    String COURSE_VIDEO_LIST = "course/lists";

    /**
     * 视频详情
     */
    String VIDEO_DETAILS = "course/view";


    /**
     * 视频收藏
     */
    String VIDEO_COLLECTED = "course/collect";

    /**
     * 视频取消收藏
     */
    String VIDEO_CANCLE_COLLECTED = "course/un_collect";


    /****************************健康资源资讯*****************************/

    /**
     * 文章列表
     */
    String ARTICLE_LIST = "article/lists";

    /**
     * 文章详情
     */
    String ARTICLE_DETAILS = "article/view";

    /**
     * 文章收藏
     */
    String ARTICLE_COLLECTED = "article/collect";

    /**
     * 文章取消收藏
     */
    String ARTICLE_CANCLE_COLLECTED = "article/un_collect";


    /****************************更多视频列表*****************************/

    /**
     * 视频列表
     */
    String RECOMMEND_VIDEO_LIST = "course/lists";


    /****************************帮助中心列表*****************************/

    /**
     * 帮助中心列表
     */
    String TIPS_LIST = "index/tips";


    /********************************************网页链接************************************/

    /**
     * 帮助中心文章详情
     */
    String HELP_CENTER_DETAILS = HTTP + "api/article/view?article_id=";

    /**
     * 商品详情地址
     */
    String GOODS_DETAILS_WEBURL = HTTP + "api/html/goods_view?goods_id=";


    /*********************************支付异步回调**************************************/

    /**
     * 支付宝异步回调
     */
    String ALIPAY_NOTIFYURL = HTTP + "api/ali/notifyurl";

    /**
     * 微信异步回调
     */
    String WECHAT_PAY_NOTIFYURL = HTTP + "api/wx/paidNotify";


}
