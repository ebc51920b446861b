package bio.identify.client;

/**
 * 校验视频结果
 */
public class CheckVideoResponse {
}
