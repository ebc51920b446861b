/*
 * Renders bytes as strings of '0' and '1' characters, and turns objects into bytes and back using
 * Java serialization.
 */
package com.dalvetro.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteUtils {


    /**
     * 字节转换位向量
     *
     * @param byte_3      byte字节
     * @param bit_vector  位向量
     */
    public static void byteToBit(byte[] byte_3, StringBuilder bit_vector) {

        for (int j = 0; j < byte_3.length * 8; j++) {

            // Bit j is taken by shifting its byte left by j % 8 and masking 0x80, so bits come out
            // most significant first. For example, byte 5 gives "00000101"; at j = 5 the shift
            // yields 0xA0, whose top bit is set.
            bit_vector.append((byte_3[j / 8] << j % 8 & 0x80) == 0 ? '0' : '1');
        }
    }


    /**
     * 字节数组转换为位向量
     *
     * @param byte_3
     * @return
     */
    public static String byteToBit(byte[] byte_3) {
        StringBuilder bit_vector = new StringBuilder();

        // Same bit order as the overload above, but the bits go into a new builder that is
        // returned as a String.
        for (int j = 0; j < byte_3.length * 8; j++) {

            bit_vector.append((byte_3[j / 8] << j % 8 & 0x80) == 0 ? '0' : '1');
        }
        return bit_vector.toString();
    }

    /**
     * 把对象转换为byte数组
     *
     * @param obj
     * @return
     * @throws Exception
     */
    public static byte[] objectToByte(final Object obj) throws Exception {
        byte[] datas = null;
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteArrayOutput);
            // obj and everything it references must be Serializable; otherwise writeObject throws
            // NotSerializableException.
            out.writeObject(obj);
            datas = byteArrayOutput.toByteArray();
            return datas;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }


    /**
     * 把byte数组转换为对象
     *
     * @param in
     * @return
     * @throws Exception
     */
    public static Object byteToObject(final byte[] in) throws Exception {
        Object obj = null;
        ObjectInputStream inputS = null;
        try {
            inputS = new ObjectInputStream(new ByteArrayInputStream(in));
            // The returned object must be cast by the caller, and the bytes must come from Java
            // serialization with the classes present; otherwise an exception is thrown.
            obj = inputS.readObject();
            return obj;
        } finally {
            if (inputS != null) {
                inputS.close();
            }
        }
    }

}
