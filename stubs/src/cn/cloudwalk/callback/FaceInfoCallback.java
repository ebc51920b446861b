// Stand-in for CloudWalk's FaceInfoCallback (cn.cloudwalk liveness SDK), because the SDK is not
// served and its engine is a native ARM library.
package cn.cloudwalk.callback;

import cn.cloudwalk.jni.FaceInfo;

public interface FaceInfoCallback {

    void detectFaceInfo(FaceInfo[] faceInfos, int faceNum);

    void detectFinished();
}
