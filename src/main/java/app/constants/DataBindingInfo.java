package app.constants;

import androidx.databinding.BindingBuildInfo;

/**
 * 数据绑定配置
 */

@BindingBuildInfo
public class DataBindingInfo {
}
