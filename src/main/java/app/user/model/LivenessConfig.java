/*
 * Holds liveness-check settings in one shared instance and persists them to the private
 * preferences file named "DB". getInstance creates the object on first call without loading
 * anything, so fields keep Java defaults until loadFromPrefs runs; that method fills each
 * persisted field, using built-in defaults for absent keys. Setters change memory only, and
 * saveToPrefs must be called to store them; it writes the same keys synchronously and returns
 * whether the commit succeeded. lastUpdateTime is neither loaded nor saved.
 */
package app.user.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 活体检测配置信息
 */
public class LivenessConfig {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final String DEFAULT_CODE = "666";

    /**
     * Public and mutable, so code can also replace or reset the shared object directly;
     * getInstance creates one only while this is null.
     */
    public static LivenessConfig instance;

    /**
     * 服务器地址
     */
    public String serverAddr;
    /**
     * 选择性检测项
     */
    public boolean alive, voice, quality, fixMotion, introduce, tipsEnabled;
    /**
     * 选择性检测阈值
     */
    public float threshold;

    /**
     * 选择性检测动作个数
     */
    public int poseNum;

    /**
     * 单个动作超时时间
     */
    public int timeout, sideTimeout, lostFace;


    /**
     * 第二服务器地址
     */
    public String serverAddr2;

    //动作的取值参数
    public static final int MOTION_0 = 0;
    /**
     * Values for aliveFirstMotion; loadFromPrefs uses MOTION_0 when no first motion is stored.
     */
    public static final int MOTION_1 = 1;
    public static final int MOTION_2 = 2;
    public static final int MOTION_3 = 3;
    public static final int MOTION_4 = 4;
    public static final int MOTION_5 = 5;
    public static final int MOTION_6 = 6;

    /**
     * Starts at 0 on construction, and loadFromPrefs also falls back to 0, so an unloaded instance
     * and a freshly loaded one agree on this field.
     */
    public int language = 0;//动作语言

    public static LivenessConfig getInstance() {
        if (instance == null) {
            instance = new LivenessConfig();
        }
        return instance;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLostFace() {
        return lostFace;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public String getServerAddr2() {
        return serverAddr2;
    }

    public int getSideTimeout() {
        return sideTimeout;
    }

    public float getThreshold() {
        return threshold;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setPoseNum(int poseNum) {
        this.poseNum = poseNum;
    }

    public int getPoseNum() {
        return poseNum;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isFixMotion() {
        return fixMotion;
    }

    public boolean isIntroduce() {
        return introduce;
    }

    public boolean isTipsEnabled() {
        return tipsEnabled;
    }

    public void setAliveLevel(int aliveLevel) {
        this.aliveLevel = aliveLevel;
    }

    public int getAliveLevel() {
        return aliveLevel;
    }
    public int getLanguage() {
        return language;
    }

    public boolean isQuality() {
        return quality;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setLostFace(int lostFace) {
        this.lostFace = lostFace;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    public void setSideTimeout(int sideTimeout) {
        this.sideTimeout = sideTimeout;
    }

    public void setServerAddr2(String serverAddr2) {
        this.serverAddr2 = serverAddr2;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    /**
     * 首个检测动作，默认是0。
     */
    public int aliveFirstMotion;
    /**
     * 活体检测级别
     */
    public int aliveLevel;
    public int getAliveFirstMotion() {
        return aliveFirstMotion;
    }

    public void setAliveFirstMotion(int aliveFirstMotion) {
        this.aliveFirstMotion = aliveFirstMotion;
    }

    public void setIntroduce(boolean introduce) {
        this.introduce = introduce;
    }

    public void setTipsEnabled(boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
    /**
     * Reachable only through its getter and setter; the preference methods never touch it, so it
     * is 0 in every newly created instance.
     */
    public long lastUpdateTime;


    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setFixMotion(boolean fixMoton) {
        this.fixMotion = fixMoton;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public void loadFromPrefs(Context context) {
        // Key names must match those in saveToPrefs exactly, including the lowercase
        // "alivefirstmotion", which differs from the field name; renaming a key on one side only
        // makes the load fall back to its default.
        SharedPreferences sp = context.getSharedPreferences("DB", Context.MODE_PRIVATE);
        // 如服务器地址在此修改
        serverAddr = sp.getString("serverAddr", "http://203.0.113.10:8326/bioframe-api");
        serverAddr2 = sp.getString("serverAddr2", "http://203.0.113.10:9323/banking/http/any/request");
        alive = sp.getBoolean("alive", true);
        voice = sp.getBoolean("voice", true);
        quality = sp.getBoolean("quality", true);
        fixMotion = sp.getBoolean("fixMotion", false);
        introduce = sp.getBoolean("introduce", true);
        tipsEnabled = sp.getBoolean("tipsEnabled", false);
        // Defaults apply only while a key is absent: once saveToPrefs has run with, for example,
        // poseNum set to 5, the next load returns 5 instead of 3.
        threshold = sp.getFloat("threshold", 0.512f);
        poseNum =sp.getInt("poseNum",3);
        aliveFirstMotion = sp.getInt("alivefirstmotion", MOTION_0);
        timeout = sp.getInt("timeout", 10);
        sideTimeout = sp.getInt("sideTimeout", 10);
        lostFace = sp.getInt("lostFace", 1);
        aliveLevel = sp.getInt("aliveLevel", 1);
        language = sp.getInt("language", 0);
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Writes each field that loadFromPrefs reads, under the same key, so a save followed by a load
     * restores the same values.
     */
    public boolean saveToPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("serverAddr", serverAddr);
        editor.putString("serverAddr2", serverAddr2);
        editor.putInt("poseNum",poseNum);
        editor.putInt("alivefirstmotion", aliveFirstMotion);
        editor.putInt("timeout", timeout);
        editor.putInt("sideTimeout", sideTimeout);
        editor.putInt("lostFace", lostFace);
        editor.putInt("aliveLevel", aliveLevel);
        editor.putBoolean("alive", alive);
        editor.putBoolean("voice", voice);
        editor.putBoolean("quality", quality);
        editor.putBoolean("fixMotion", fixMotion);

        editor.putBoolean("introduce", introduce);
        editor.putBoolean("tipsEnabled", tipsEnabled);
        editor.putFloat("threshold", threshold);
        editor.putInt("language", language);
        // commit writes synchronously on the calling thread and returns false if the write fails,
        // whereas apply would return at once with no result.
        return editor.commit();
    }

}
