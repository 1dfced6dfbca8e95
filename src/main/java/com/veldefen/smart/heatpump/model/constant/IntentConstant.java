package com.veldefen.smart.heatpump.model.constant;

/**
 * 用于 Intent 之间传递参数的时所需要的常量
 */

public interface IntentConstant {

  /**
   * 用于 Activity 之间传递的 Fragment 广播标识
   */
  String INTENT_ACTION = "intent_action";

  /**
   * 产品ID
   */
  String PRODUCT_ID = "product_id";

  // 选中的房间ID
  String SELECT_ROOM_ID = "select_room_id";

  // 产品图片地址
  String PRODUCT_IMAGE_URL = "product_image_url";

  //热点名称
  String HOT_NAME = "hot_name";

  // 连接方式类型 枚举
  String CONNECT_TYPE = "connect_type";

  /**
   * 选择图片请求码
   */
  int REQUEST_CHOOSE_PHOTO = 1001;

  /**
   * Request codes must stay distinct from the other REQUEST_ codes here, so results are not mixed
   * up.
   */
  int REQUEST_PICK_BY_CAMERA = 1008;

  /**
   * 选择图片的最大值
   */
  String KEY_MAX_PICTURE_COUNT = "max_select_count";

  /**
   * 选择图片的路径列表
   */
  String KEY_PICTURE_PATH_LIST = "picPathList";

  /**
   * 预览图片请求码
   */
  int REQUEST_PIC_PREVIEW = 1005;
}
