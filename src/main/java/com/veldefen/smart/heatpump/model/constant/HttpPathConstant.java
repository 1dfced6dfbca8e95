package com.veldefen.smart.heatpump.model.constant;

/**
 * http请求路径常量
 */

public class HttpPathConstant {

  // 工程模式登录
  public static String engLogin = "/api/tecovie-auth/postToken";
  // 登录
  public static String loginBySmsOrPwdUrl = "/api/tecovie-smart-app/app/user/login";
  // 注销账号
  public static String deleteAccountBySmsUrl = "/api/tecovie-smart-app/app/user/cancel";
  // 登出
  public static String logoutUrl = "/api/tecovie-smart-app/app/user/logoff";
  // 注册
  public static String registerBySmsUrl = "/api/tecovie-smart-app/app/user/register";
  // 获取语言和区域
  public static String getRegionList = "/api/tecovie-smart-app/app/oversea/getAppInfo";
  // 获取语言
  public static String getSupportLang = "/api/tecovie-smart-app/app/oversea/getLang";
  // 获取语言文本
  public static String getLangText = "/api/tecovie-smart-app/app/oversea/getLangText";
  // 获取品牌信息
  public static String getBrandDetail = "/api/tecovie-smart-app/app/oversea/getBrandDetail";
  // 获取用户设置
  public static String getUserSetting = "/api/tecovie-smart-app/app/user/getUserSetting";
  // 更新用户设置
  public static String updateUserSetting = "/api/tecovie-smart-app/app/user/updateUserSetting";
  // 根据 MAC 获取设备详情
  public static String getDetailByMacUrl = "/api/tecovie-smart-app/app/user/device/getDetailByMac";

  // 获取 MAC 地址列表
  public static String getMacListByCode = "/api/tecovie-smart-app/app/user/device/get/by/code";

  // 注册获取验证码接口
  public static String getSmsCodeUrl = "/api/tecovie-smart-app/app/user/send/verify/code";

  // 校验用户输入的验证码
  public static String verifySMSCodeUrl = "/api/tecovie-smart-app/app/user/check/verify/code";

  // 注册接口前校验用户输入的验证码
  public static String verifyRegisterCodeUrl = "/api/tecovie-smart-app/app/user/verify/register/code";

  // 重置用户密码
  public static String resetPwdBySmsUrl = "/api/tecovie-smart-app/app/user/reset/password";

  // 修改手机号或邮箱
  public static String changePhoneOrEmail = "/api/tecovie-smart-app/app/user/modify/phone/email";

  // 获取个人信息
  public static String getUserProfileUrl = "/api/tecovie-smart-app/app/user/get/profile";

  // 修改个人信息
  public static String updateUserProfileUrl = "/api/tecovie-smart-app/app/user/modify/profile";

  // 获取房屋列表
  public static String getHouseListUrl = "/api/tecovie-smart-app/app/user/house/list/all";

  // 编辑房屋
  public static String updateHouseUrl = "/api/tecovie-smart-app/app/user/house/submit";

  // 删除房屋
  public static String deleteHouseUrl = "/api/tecovie-smart-app/app/user/house/remove";

  // 创建房屋
  public static String createHouseUrl = "/api/tecovie-smart-app/app/user/house/save";

  // 房屋成员查询
  public static String houseMembersUrl = "/api/tecovie-smart-app/app/user/house/members/list";

  // 分享房屋
  public static String shareHouseUrl = "/api/tecovie-smart-app/app/user/house/share";

  // 回复房屋邀请请求
  public static String replyInviteUrl = "/api/tecovie-smart-app/app/user/house/reply";

  // 主人将家庭成员从房屋移除
  public static String removeHouseMemberUrl = "/api/tecovie-smart-app/app/user/house/revoke";

  // 除去主人外的家庭成员自行退出某房屋
  public static String quitHouseMemberUrl = "/api/tecovie-smart-app/app/user/house/quit";

  // 获取房屋房间列表
  public static String getRoomListUrl = "/api/tecovie-smart-app/app/user/room/list";

  // 更新房间名称
  public static String updateRoomUrl = "/api/tecovie-smart-app/app/user/room/update";

  // 删除房间
  public static String deleteRoomUrl = "/api/tecovie-smart-app/app/user/room/remove";

  // 创建房间
  public static String createRoomUrl = "/api/tecovie-smart-app/app/user/room/save";

  // 房间排序更新
  public static String sortRoom = "/api/tecovie-smart-app/app/user/room/updateRoomSort";

  // 获取设备列表
  public static String deviceListUrl = "/api/tecovie-smart-app/app/user/device/list";

  // 设备控制
  public static String controlDeviceUrl = "/api/tecovie-smart-app/app/user/device/ctrl";

  // 删除设备
  public static String deleteDeviceUrl = "/api/tecovie-smart-app/app/user/device/remove/by/device/id";

  // 修改设备的房间位置
  public static String updateDeviceRoomUrl = "/api/tecovie-smart-app/app/user/device/submit";

  // 修改设备的空间信息
  public static String updateDeviceSpaceUrl = "/api/tecovie-smart-app/app/user/device/update/space/detail";

  // 设备详情
  public static String deviceDetailUrl = "/api/tecovie-smart-app/app/user/device/detail";

  // 日志上传
  public static String logUploadUrl = "/api/tecovie-smart-app/app/debugger/log";

  // 刷新token
  public static String autoLoginUrl = "/api/tecovie-smart-app/app/user/refresh/token";

  // 上传用户头像
  public static String uploadUserAvatarUrl = "api/tecovie-smart-app/app/user/upload/avatar";

  // 获取用户未读通知数量
  public static String getUnreadMessageCountUrl = "/api/tecovie-smart-app/app/user/push/history/count/unRead";

  // 分页获取用户推送消息
  public static String pushMessageListUrl = "/api/tecovie-smart-app/app/user/push/history/page";

  // 处理用户消息
  public static String handleMessageUrl = "/api/tecovie-smart-app/app/user/push/history/handlerMsg";

  // 清除用户消息
  public static String clearMessageUrl = "/api/tecovie-smart-app/app/user/push/history/remove/all";

  // 公告详情
  public static String getPublishMessageDetailUrl = "/api/tecovie-smart-app/app/message/detail";

  // 投诉建议详情
  public static String getComplaintMessageDetailUrl = "/api/tecovie-smart-app/app/complaint/detail";

  // 根据区域信息获取天气信息
  public static String getAreaWeatherUrl = "/api/tecovie-smart-app/app/weather/area/to/weather";

  // 获取 APP 最新版本信息
  public static String getAppLatestVersionUrl = "/api/tecovie-smart-app/app/application/management/latest/app/version";

  // 查询产品配置说明
  public static String getDeviceConfigInstructionUrl = "/api/tecovie-smart-app/app/user/product/setting/detail";

  // 获取服务器插件版本
  public static String getPluginLatestVersionUrl = "/api/tecovie-smart-app/app/application/management/latest/plugin/version";

  //   设备分类列表
  public static String getDeviceCategoryUrl = "/api/tecovie-smart-app/app/product/category/list";

  // 设备模型列表展示
  public static String deviceModelListUrl = "/api/tecovie-smart-app/app/product/info/list";
  // 通过产品 key 发现设备
  public static String findDeviceByDeviceKey = "/api/tecovie-smart-app/app/user/device/find/by/product/key";
  // 通过随机码获取设备
  public static String getBindRandomUrl = "/api/tecovie-smart-app/app/user/device/get/by/random";
  // 提交反馈建议
  public static String submitSuggestionUrl = "/api/tecovie-smart-app/app/complaint/save";
  // 获取随机码
  public static String getRandomCodeUrl = "/api/tecovie-smart-app/app/get/random/code";
  // 通过随机码绑定设备
  public static String bindByRandomCodUrl = "/api/tecovie-smart-app/app/user/device/get/by/bind/key";
  // 导出用户账号信息
  public static String exportUserMsg = "/api/tecovie-smart-app/app/user/exportUserMsg";
  // 隐私保护协议 URL
  public static String privacyProtocolUrl = "https://www.vendor-site.example/privacy/doc/2000/en/privacy.html";

  // 用户协议 URL
  public static String userAgreementUrl = "https://www.vendor-site.example/privacy/doc/2000/en/service.html";

  // 校验用户密码
  public static String verifyUserPwd = "/api/tecovie-smart-app/app/user/validate/account";

  // engineer mode
  // 根据code 查询工程项目列表
  public static String getEngProjectList = "/api/tecovie-smart-emp/emp/listProject";
  // 根据产品类目id[品牌] 查询产品型号
  public static String getEngProductList = "/api/tecovie-smart-emp/emp/listProducts";
  // 根据projectCode 获取 mac地址
  public static String postDeviceCode = "/api/tecovie-smart-emp/emp/createMac";
}
