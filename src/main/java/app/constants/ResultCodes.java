package app.constants;

/**
 * 返回码
 */
public class ResultCodes {
    // 接口返回结果码
    public static final int CODE_SUCCESS = 0;
}
