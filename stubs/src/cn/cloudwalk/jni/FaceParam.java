// Stand-in for CloudWalk's FaceParam (cn.cloudwalk liveness SDK), because the SDK is not served and
// its engine is a native ARM library. Detection limits: face size range, brightness ceiling and the
// motion threshold.
package cn.cloudwalk.jni;

public class FaceParam {

    public float max_face;
    public float min_face;
    public float max_brightness;
    public float flow_thres;
}
