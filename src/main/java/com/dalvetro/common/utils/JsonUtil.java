/*
 * Wraps fastjson parsing and serialization so that failures are logged through LogUtil and come
 * back as null or an empty string instead of exceptions, and reads text files from the app's
 * assets. getAssetJson chains the asset reader into parseObject, so a missing asset becomes an
 * empty string and then null. The parsing methods skip empty input through StringUtil.isEmpty and
 * trim the text before parsing.
 */
package com.dalvetro.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 说明：json处理的相关工具类
 */
public class JsonUtil {

    /**
     * json转化为map对象
     * @param jsonStr
     * @return
     */
    public static Map<String, Object> convertJsonStrToMap(String jsonStr) {
        // The anonymous TypeReference subclass keeps the Map<String, Object> generic type at
        // runtime; unlike the other parsers, this one has no empty check and no catch.
        return JSON.parseObject(jsonStr, new TypeReference<Map<String, Object>>(){});
    }

    /**
     * 读取本地assets的xxx.json文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static <T> T getAssetJson(Context context, String fileName, Class<T> clazz) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;

        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are appended without their line breaks, which joins multi-line text; for the
            // lines "{" and "\"a\":1}" the result is {"a":1}.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            // Read errors, including a missing file, are only printed, and whatever was read so
            // far is still parsed below.
            e.printStackTrace();
        }finally {
            IOUtil.closeQuietly(bf);
        }
        return parseObject(stringBuilder.toString(), clazz);
    }

    /**
     * 读取本地assets的xxx.json文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getAssetStr(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;

        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            IOUtil.closeQuietly(bf);
        }
        // Returns the empty string when the asset cannot be opened.
        return stringBuilder.toString();
    }

    /**
     * json字符串转对象集合列表
     *
     * @param json
     * @return
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            // Null or empty input returns null without calling fastjson, and a parse error is
            // logged and also returns null, so callers cannot tell the two apart.
            if (!StringUtil.isEmpty(json))
                return JSON.parseArray(json.trim(), clazz);
        } catch (Exception e) {
            LogUtil.e("数据转换出错", "exception:" + e.getMessage());
        }

        return null;
    }

    /**
     * json字符串转对象
     *
     * @param json
     * @return
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            if (!StringUtil.isEmpty(json))
                return JSON.parseObject(json.trim(), clazz);
        } catch (Exception e) {
            LogUtil.e("数据转换出错", "exception:" + e.getMessage());
        }

        return null;
    }

    /**
     * 对象转json串
     * @param object
     * @param <T>
     * @return
     */
    public static <T> String toJson(T object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            LogUtil.e("数据转换出错", "exception:" + e.getMessage());
        }

        // Reached only when serialization throws.
        return "";
    }

    /**
     * java Type json字符串转对象
     *
     * @param json
     * @return
     */
    public static <T> T parseObject(String json, Type clazz) {
        try {
            if (!StringUtil.isEmpty(json))
                return JSON.parseObject(json.trim(), clazz);
        } catch (Exception e) {
            LogUtil.e("数据转换出错", "exception:" + e.getMessage());
        }

        return null;
    }

}
