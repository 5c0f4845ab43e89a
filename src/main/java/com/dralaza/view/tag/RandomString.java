/*
 * Produces random strings from fixed alphabets using one shared static SecureRandom. The instance
 * methods draw from 62 letters and digits, with the length set in the constructor or passed in.
 * The static password method draws from the 52 letters only. ImageCreator uses the
 * constructor-length form for verification codes.
 */
package com.dralaza.view.tag;

import java.security.SecureRandom;
import java.util.Random;

public class RandomString{
	static String rcodescope = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";  // 字符集合
	static String rcodescope1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";  // 字符集合
	private int ircodelength;  // 生成随机字符的长度
	private char[] rcodearray = rcodescope.toCharArray();  // 将字符转化为数组
	private static char[]rcodearray2 = rcodescope1.toCharArray();  //密码随机用
	static Random rand = new SecureRandom();

	public RandomString(){
		ircodelength = 0;
	}

	public RandomString(int length){
	    ircodelength = length;
	}

	// 随机产生一个字符串
	public String ObtainRandString(){
		char[] temp = new char[ircodelength];
		for(int i = 0; i < temp.length;i++){
			// Each character is picked independently, so repeats can occur. A length of 0 gives an
			// empty string.
			int iposition = Math.abs(rand.nextInt()) % rcodearray.length;
			temp[i] = rcodearray[iposition];
		}
		return new String(temp);
	}

	// 根据提供的长度产生一个随机字符串
	public String ObtainRandString(int length){
		char[] temp = new char[length];
		for(int i = 0;i < temp.length;i++){
			int iposition = Math.abs(rand.nextInt()) % rcodearray.length;
			temp[i] = rcodearray[iposition];
		}
		return new String(temp);
	}
	
	//得到一个密码
	public static String ObtainRandStringForPwd(int length){
		char[] temp = new char[length];
		for(int i = 0;i < temp.length;i++){
			// Digits are left out here because this alphabet holds letters only.
			int iposition = Math.abs(rand.nextInt()) % rcodearray2.length;
			temp[i] = rcodearray2[iposition];
		}
		return new String(temp);
	}

	/**
	 * Prints one sample from each way of getting a string.
	 */
	public static void main(String[] args){
		RandomString rans = new RandomString();
		String str = rans.ObtainRandString(4);
		System.out.println("提供无参构造函数" + str);
		rans = new RandomString(5);
		str = rans.ObtainRandString();
		System.out.println("提供有参构造函数" + str);
		System.out.println("随机密码: "+ ObtainRandStringForPwd(8));
	}
}
