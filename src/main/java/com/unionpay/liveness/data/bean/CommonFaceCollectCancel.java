package com.unionpay.liveness.data.bean;

import androidx.annotation.Keep;

/**
 * 通用取消
 * */
@Keep
public class CommonFaceCollectCancel {
}
