/*
 * Converts the motion codes 1000, 1001, 1004 and 1005 to their UPLivenessMotion indices and joins
 * them into digit strings. It also picks a random code and trims the trailing separator from
 * accumulated result buffers. getMoveset and getMovesetTime fall back to the configured
 * CollectConfig.moveset, or to the elapsed time, when their buffer is empty.
 */
package com.unionpay.liveness.utils;

import android.text.TextUtils;

import bio.identify.util.Logger;

import com.unionpay.liveness.constants.UPLivenessMotion;

import java.util.ArrayList;
import java.util.Random;

public class MotionUtils {

    /**
     * 获取1个任意动作
     */
    public static int randomMotion() {

        Random random = new Random();
        // Each value from 0 to 3 maps to exactly one code, so the four codes are equally likely.
        int randomValue = random.nextInt(4);
        int randomMotion = 1004;
        switch (randomValue) {
            case 0:
                randomMotion = 1004;
                break;
            case 1:
                randomMotion = 1005;
                break;
            case 2:
                randomMotion = 1000;
                break;
            case 3:
                randomMotion = 1001;
                break;
        }

        return randomMotion;
    }

    public static int motionIndex(int movement) {

        // Codes outside the four known ones map to index 0.
        int index = 0;
        switch (movement) {
            case 1004:
                index = UPLivenessMotion.BLINK.getMotionIndex();
                break;
            case 1005:
                index = UPLivenessMotion.MOUTH.getMotionIndex();
                break;
            case 1000:
                index = UPLivenessMotion.YAW.getMotionIndex();
                break;
            case 1001:
                index = UPLivenessMotion.NOD.getMotionIndex();
                break;
        }
        return index;
    }

    public static String motionsToString(ArrayList<Integer> mMoveset) {

        // A null or empty list gives null, not an empty string.
        String result = null;

        if (mMoveset == null || mMoveset.size() == 0) {
            return result;
        }

        StringBuffer sb = new StringBuffer();
        for (Integer item : mMoveset) {
            // The indices are concatenated without separators.
            sb.append(motionIndex(item));
        }
        result = sb.toString();
        return result;
    }

    public static String motionsToStringWithCount(ArrayList<Integer> mMoveset, int active) {

        String result = null;

        if (mMoveset == null || mMoveset.size() == 0) {
            return result;
        }

        StringBuffer sb = new StringBuffer();
        // For example, three codes with active 5 logs the requested count and then joins all
        // three.
        if (active > mMoveset.size()) {
            Logger.warn("BioIdentify", "sb: " + active);
            active = mMoveset.size();
        }

        for (int i = 0; i < active; i++) {
            sb.append(motionIndex(mMoveset.get(i)));
        }
        result = sb.toString();
        return result;
    }

    public static String getMoveset(StringBuffer sb) {
        String result;
        if (TextUtils.isEmpty(sb)) {
            result = motionsToString(CollectConfig.moveset);
        } else {
            int mLen = sb.length();
            // This drops the final character, which is the separator after the last entry.
            result = sb.substring(0, mLen - 1);
            Logger.warn("BioIdentify", " getMoveset : " + result);
        }
        return result;
    }

    public static String getMovesetTime(StringBuffer sb, long aliveTime) {
        String result;
        if (TextUtils.isEmpty(sb)) {
            // With no recorded times, the result is the milliseconds elapsed since aliveTime; for
            // example, now 10500 and aliveTime 8000 gives "2500".
            result = String.valueOf(System.currentTimeMillis() - aliveTime);
        } else {
            int mLen = sb.length();
            result = sb.substring(0, mLen - 1);
            Logger.warn("BioIdentify", " getMovesetTime : " + result);
        }
        return result;
    }
}
