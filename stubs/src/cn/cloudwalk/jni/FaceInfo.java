// Stand-in for CloudWalk's FaceInfo (cn.cloudwalk liveness SDK), because the SDK is not served and
// its engine is a native ARM library. One detected face.
package cn.cloudwalk.jni;

public class FaceInfo {
}
