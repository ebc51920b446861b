/*
 * Formats doubles and numeric strings as text with at most two decimals, exactly two decimals, or
 * thousands grouping.
 */
package com.dalvetro.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Formatter;

public class NumberUtils {

	public static String format(double _number) {
		DecimalFormat format = new DecimalFormat("#0.00");
		format.setRoundingMode(RoundingMode.HALF_UP);
		String result = format.format(_number);
		if (result != null && result.indexOf(".") > 0) {
			// Example: 12.50 becomes 12.5, and 12.00 becomes 12. and then 12.
			result = result.replaceAll("0+?$", "");// 去掉后面无用的零
			result = result.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
		}
		return result;
	}
	
	/**
	 * 保留小数点后面两位数
	 * @param d 传入double数字，例如12.0，想显示成12.00
	 * @return
	 */
	public static String format2(double d) {
		// Uses the default locale, so the decimal separator may not be a dot.
		return new Formatter().format("%.2f", d).toString();
	}
	
    public static String num2thousand(String str) { 
        // 将数字字符串每隔3位用逗号分隔开，解析失败返回空串
        String pattern = "#,###";
        NumberFormat nf = NumberFormat.getInstance(); 
        DecimalFormat df = new DecimalFormat(pattern); 
        String sumStr = ""; 
        try { 
            // Parsed by the default-locale NumberFormat, so "1234567.8" becomes 1,234,568 because
            // the pattern has no fraction digits.
            Number sum = nf.parse(str);            
            sumStr = df.format(sum); 
        } catch (Exception e) { 
            e.printStackTrace(); 
        } 
        return sumStr; 
    } 
    public static String numberFormat(double count)
    {
    	NumberFormat format = NumberFormat.getNumberInstance();
    	format.setMaximumFractionDigits(2);
    	format.setMinimumFractionDigits(0);
    	format.setRoundingMode(RoundingMode.HALF_UP);
    	// With grouping off, 1234.5 prints as 1234.5 rather than 1,234.5.
    	format.setGroupingUsed(false);
    	
    	return format.format(count);
    }
}
