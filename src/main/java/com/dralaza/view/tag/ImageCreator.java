/*
 * Builds a verification image in two steps. StringCreate draws a random string from RandomString
 * and records it in rst, then obtainImage paints that string onto a small RGB image with a random
 * background, a border, noise lines and per-character colors. Only the length constructor runs
 * both steps, so getBimgs and getRst stay null after the no-argument constructor. getRst returns
 * the same text that was painted.
 */
package com.dralaza.view.tag;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Random;

/**
 * 输出一个验证信息图片, 首先根据传入的参数创建一个随机字符串，然后根据该字符串重新构造出一个图片，最后返回一个BufferedImage
 */

public class ImageCreator{
	private int rslength = 0;  //将要产生的字符的长度
	RandomString rstr;  // 随机字符产生器
	RandomColor rscol;  // 随机颜色产生器

	private String rst;
	private BufferedImage bimgs;   // 最终的图片实例
	
	public ImageCreator(){		
	}
	
	public ImageCreator(int length){
		rslength = length;
		bimgs = obtainImage(StringCreate(rslength));
	}
	
	public void setRslength(int length){
		rslength = length;
	}
	
	public String getRst(){
		return rst;
	}
	
	private BufferedImage obtainImage(String str){
		rst = str;
		Random rand = new Random();
		ImageWriterHelper imhpl = new ImageWriterHelper();
		String[] fonts = imhpl.getFontName();   // 初始化得到字形名称				
		// The index is taken modulo the length of the array from ImageWriterHelper; its slot is
		// null when the wanted family is not installed.
		int position = Math.abs(rand.nextInt() % fonts.length);
		Font font = new Font(fonts[position],Font.PLAIN,16);  // 得到一种字形
		
		rscol = new RandomColor();  // 初始化颜色产生器

		int length = str.length();  // 要产生的字符串的长度
		int width = 24 * length;  // 图片的宽度,每个字占 24 个像素
		int height = 20;   // 图片的高度
		// For length 4: width 96 and cwidth (96-24)/4 = 18. A length of 0 makes this division
		// throw ArithmeticException.
		int cwidth = (width - 24)/length;  // 每个字符的宽度

		BufferedImage bimg = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		
		Graphics gc = bimg.getGraphics();
		
		// Background channels are drawn from 200 to 239 and the border from 10 to 49, so the
		// border is always darker than the background.
		rscol.setRcolor(200,240);

		gc.setColor(rscol.getRcolor());  // 设置底色
		gc.fillRect(0,0,width,height);  // 填滿背景

		gc.setFont(font);  // 设置字形

		rscol.setRcolor(10,50);
		gc.setColor(rscol.getRcolor());
		gc.drawRect(0,0,width-1,height-1);  // 画边框

		rscol.setRcolor(160,200);
		gc.setColor(rscol.getRcolor());
		for(int i = 0;i < 20;i++){
			int x = rand.nextInt(width);  // 得到一个随机的位置
			int y = rand.nextInt(height);  // 随机选择坐标
			int x1 = rand.nextInt(12);
			int y1 = rand.nextInt(12);
			gc.drawLine(x,y,x+x1,y+y1);  // 画线条
		}

		for(int i = 0;i < length;i++){
			String rs = str.substring(i,i+1);  // 取出一个字符
			gc.setColor(new Color(20 + rand.nextInt(60),20 + rand.nextInt(120),20 + rand.nextInt(180)));  // 随机得到一种颜色	
			// Even-index characters sit at x = cwidth*i + i + 12 with baseline i + 15, odd ones at
			// cwidth*i + i + 10 with baseline i + 12, so letters step up and down; with cwidth 18
			// and i = 1 that gives x 29, y 13.
			if(i % 2 == 0){
				gc.drawString(rs,cwidth * i + (i+12),i + 15);
			}else{
				gc.drawString(rs,cwidth * i + (i+10),i + 12);
			}
		}
		// The graphics context is released once all drawing is done; the image keeps its pixels.
		gc.dispose();
		return bimg;
	}
	
	/**
	 * @return 一个随机字符串
	 */
	public String StringCreate(int length){
		rstr = new RandomString(length);  // 初始化字符串生成器
		String str = rstr.ObtainRandString(); // 产生一个验证字符串
		rst = str;
		return str;
	}
	
	/**
	 * @return 返回一个图片
	 */
	public BufferedImage getBimgs(){
		return bimgs;
	}
}
