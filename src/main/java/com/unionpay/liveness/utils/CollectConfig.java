/*
 * Holds capture settings in static fields shared across the process. The instance setters write to
 * those statics and return this so calls can be chained. configure replaces the motion list, using
 * four default codes when none is given, caps the action count at the list size, and allocates a
 * frame map only when frames are recorded.
 */
package com.unionpay.liveness.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectConfig {

        //动作检测集合，里面的顺序是检测的顺序
        public static ArrayList<Integer> moveset = new ArrayList<>();
        public static ArrayList<Integer> motionList = new ArrayList<>();
        public static String videoPath = "";
        /**
         * Only faceCheck starts as true; recordFrames and showPreview start as false.
         */
        public static boolean recordFrames, showPreview, faceCheck = true;
        public static byte[] bestFrame;
        public static byte[] faceImage;
        public static byte[] bmpData;
        //动作视频数据，采集完成时随最佳人脸一起提交
        public static byte[] videoData;
        public static int maxFrames = 8, moveCount, requiredActions = 3;
        @Deprecated
        public static int maxRetries;
        //当前动作检测的个数
        public static int lastIndex = 0;
        public static int state = 0;
        public static boolean playSound = true;
        public static String licenceKey = "";
        /**
         * This stays null until configure runs with recordFrames true, and a later call with false
         * leaves the old map in place.
         */
        public static HashMap<Integer, byte[]> frameMap;

        //超时时间,默认超时时间为3000
        public static long timeoutMillis = 3000;

        public CollectConfig setLicence(String licence) {
            this.licenceKey = licence;
            return this;
        }

        public CollectConfig setMaxFrames(int max) {
            this.maxFrames = max;
            return this;
        }

        /**
         * @param motions      检测的动作List
         * @param actions      检测动作数量
         * @param recordVideo  是否需要动作视频
         * @param recordFrames 动作视频是否返回帧数据
         * @param maxRetries   活体检测失败后重试次数
         */
        public CollectConfig configure(ArrayList<Integer> motions, int actions,
                                       boolean recordVideo, boolean recordFrames, int maxRetries) {
            if (motions == null) {
                motions = new ArrayList<>();
                motions.add(1000);
                motions.add(1001);
                motions.add(1004);
                motions.add(1005);
            }
            // Clearing before adding replaces the list rather than appending to it, and every
            // instance sees the result because the list is static.
            this.moveset.clear();
            this.moveset.addAll(motions);
            // For example, four motions with 3 actions gives moveCount 3, and two motions with 3
            // actions gives 2.
            this.moveCount = Math.min(motions.size(), actions);
            // The recordVideo argument is stored as showPreview.
            this.showPreview = recordVideo;
            this.recordFrames = recordFrames;
            if (recordFrames) {
                this.frameMap = new HashMap<>();
            }
            this.maxRetries = maxRetries;
            return this;
        }
}
