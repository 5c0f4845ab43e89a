/*
 * Produces random RGB colors whose three channels each fall in a given range. setRcolor with
 * bounds stores the bounds and draws a color. setRcolor without arguments reuses bounds from the
 * constructor or the last call. getRcolor returns the latest color, or null before any draw.
 */
package com.dralaza.view.tag;

import java.awt.Color;
import java.util.Random;

public class RandomColor{
	private Color rcolor;  // 返回的颜色数值
	private int frontcolor;  // 颜色范围的下限	
	private int backcolor;   // 颜色范围的上限
	Random rand = new Random();   // 得到随机数产生器	
	
	public RandomColor(){
		rcolor = null;
	}
	
	public RandomColor(int frontcolor,int backcolor){
		rcolor = null;
		this.frontcolor = frontcolor;
		this.backcolor = backcolor;
	}

	public Color getRcolor(){
		return rcolor;
	}

	// 产生随机颜色
	public void setRcolor(){
		rcolor = makeRandomColor();
	}
	
	// 产生随机颜色
	public void setRcolor(int frontcolor,int backcolor){
		rcolor = makeRandomColor(frontcolor,backcolor);
	}

	// 产生随机颜色
	private Color makeRandomColor(int frontcolor,int backcolor){
		this.frontcolor = frontcolor;
		this.backcolor = backcolor;
		if(this.frontcolor > 255){
			this.frontcolor = 255;
		}

		if(this.backcolor > 255){
			this.backcolor = 255;
		}
		// Each channel is lower + nextInt(upper - lower), so it lies in [lower, upper): for
		// 200..240 a value from 200 to 239. Bounds above 255 are capped first. nextInt throws when
		// upper is not above lower, as with the zero bounds of the no-argument constructor.
		int r = this.frontcolor + rand.nextInt(this.backcolor - this.frontcolor);
		int g = this.frontcolor + rand.nextInt(this.backcolor - this.frontcolor);
		int b = this.frontcolor + rand.nextInt(this.backcolor - this.frontcolor);
		return new Color(r,g,b);
	}

	// 产生随机颜色
	private Color makeRandomColor(){
		if(frontcolor > 255){
			frontcolor = 255;
		}
		if(backcolor > 255){
			backcolor = 255;
		}
		int r = frontcolor + rand.nextInt(backcolor - frontcolor);
		int g = frontcolor + rand.nextInt(backcolor - frontcolor);
		int b = frontcolor + rand.nextInt(backcolor - frontcolor);
		return new Color(r,g,b);
	}


	/**
	 * Runs both ways of drawing a color and prints a line for each that returns a Color.
	 */
	public static void main(String[] args){
		RandomColor rc = new RandomColor();
		rc.setRcolor(12,123);
		Color c = rc.getRcolor();
		if(c instanceof Color){
			System.out.println("Successful");
		}
		rc = new RandomColor(12,123);
		rc.setRcolor();
		c = rc.getRcolor();
		if(c instanceof Color){
			System.out.println("Successful");
		}
	}
}
