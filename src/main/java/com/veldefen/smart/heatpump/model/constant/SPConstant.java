package com.veldefen.smart.heatpump.model.constant;

/**
 * 保存在 SharedPreference 中所需要的常量 key 值
 */

public interface SPConstant {

  /**
   * token
   */
  String ACCESS_TOKEN = "accessToken";

  /**
   * freshToken
   */
  String REFRESH_TOKEN = "refreshToken";

  /**
   * 用户信息
   */
  String USER_PROFILE = "user_profile";

  /**
   * 上一次登录的用户
   */
  String LAST_LOGIN_USER = "last_login_user";

  /**
   * 每个用户被选中的家庭 ID
   */
  String CURRENT_HOUSE_ID = "userid_%d_houseid";

  /**
   * 当前用户的 手势密码模式
   */
  String CURRENT_USER_GESTURE_PATTERN = "current_user_%d_gesture_pattern";

  /**
   * 当前用户的的安全校验模式
   */
  String CURRENT_USER_SECURITY_MODE = "current_user_%d_security_mode";

  /**
   * APP 首次安装标识
   */
  String FIRST_INSTALL = "first_install";

  /**
   * 开发者模式
   */
  String DEVELOPER_MODE = "developer_mode";

  /**
   * 上传日志到服务器
   */
  String UPLOAD_LOG_TO_SERVER = "upload_log_to_server";

  /**
   * 密码登录时已同意隐私协议的标识
   */
  String IF_AGREE_PRIVACY_PWD = "if_agree_privacy_pwd";
  /**
   * Stored flags are looked up by these key strings, so changing a value orphans data already
   * saved on devices.
   */
  String IF_AGREE_PRIVACY = "if_agree_privacy";

  /**
   * 如果用户新注册时校验短信验证码时已经勾选同意
   */
  String IF_AGREE_PRIVACY_SMS = "if_agree_privacy_sms";

  /**
   * 保存上一次 Wifi 热点的名称
   */
  String HOME_WIFI_SSID = "home_wifi_ssid";

  /**
   * 保存上一次 Wifi 热点的密码
   */
  String HOME_WIFI_PWD = "home_wifi_pwd";

  /**
   * 当前语言
   */
  String CURRENT_LANG = "current_language";

  /**
   * 当前区域
   */
  String CURRENT_REGION = "current_region";

  /**
   * 选择的品牌
   */
  String SELECT_BRAND = "select_brand";

  /**
   * 品牌 logo
   */
  String BRAND_LOGO = "brand_logo";

  /**
   * 品牌 name
   */
  String BRAND_NAME = "brand_name";

  /**
   * 开发环境 rn server url
   */
  String RN_SERVER_URL = "rn_server_url";

  /**
   * 开发环境 rn server 调试开关
   */
  String RN_SERVER_DEBUG_SWITCH = "rn_server_debug_switch";

  /**
   * 设备 UUID
   */
  String DEVICE_UUID = "device_uuid";

}
