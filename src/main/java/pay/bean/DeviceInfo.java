package pay.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * Every new instance starts with deviceType "1"; all other fields start null.
     */
    public String deviceType="1";//设备类型
    public String deviceId;//设备ID
    public String imei;//手机IMEI
    public String macAddress;//MAC地址
    public String wifiMac;//wifi mac
    public String ip;//ip地址
    public String baseStation;//基站信息
    public String phoneBrand;//手机品牌
    public String phoneModel;//手机型号
    public String AndroidId;//安卓Id
}
