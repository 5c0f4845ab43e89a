package com.dralaza.view.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class VerifyCodeImageTag extends TagSupport{

	/**
	 * id and name default to "" and both must be set for any output.
	 */
	private String id="";   //图片TAG标记ID属性
	private String name="";  //图片TAG标记name属性
	private String width;    //图片TAG标记宽度属性
	private String height=""; // 图片TAG标记高度属性
	private String filepath;   //图片TAG标记图片来源
	private String isrand; 
	private PageContext pageContext;
	private int vrlength;
	private String onclick;
	String rstr;
	ImageWriter imgw;
	
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}
	/**
	 * @param height the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}
	/**
	 * @param filepath the filepath to set
	 */
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	/**
	 * @param isrand the isrand to set
	 */
	public void setIsrand(String isrand) {
		this.isrand = isrand;
	}	
	/**
	 * @param onclick the onclick to set
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
	
	/**
	 * @param pageContext
	 */
	public void setPageContext(PageContext pageContext){
		this.pageContext = pageContext;
	}
	/**
	 * @return pageContext
	 */
	public PageContext getPageContext(){
		return pageContext;
	}
	
	/**
	 * @param vrlength
	 */
	public void setVrlength(String vrlength){
		// A non-numeric value throws NumberFormatException.
		this.vrlength = Integer.parseInt(vrlength);
	}
	
	public VerifyCodeImageTag(){
		width = "";
		onclick = "";
		isrand = "true";   // 默认为随机生成
		filepath = "";   // 来源文件路径
		imgw = null;
	}
	
	@Override
	public int doStartTag() throws JspException{
		// Nothing is written when id or name is empty, or when pageContext is null.
		if(!(id.equals("") || name.equals(""))){
			try{
				if(pageContext != null){
					if(isrand.equals("true")){  //随机生成
						imgw = new ImageWriter(vrlength);
						rstr = imgw.getstrrandcode();
					}
					// Both width and height must be non-empty. In that case onclick is never
					// emitted.
					if(!(width.equals("") || height.equals(""))){    
						pageContext.getOut().write("<img src='"+ filepath + "' width='" + width 
						+ "' height='" + height + "' id='" + id + "' name='" + name + "'/>");	
					}else if(!onclick.equals("")){						
						onclick = FunctionParser(onclick);
						System.out.println(onclick);						
						// onclick is left unquoted here because FunctionParser wraps it in single
						// quotes.
						pageContext.getOut().write("<img src='" + filepath + "' id='" + id + "' name='" + name +"' onclick=" + onclick + " />");   //参数的字符串必须加''
					}else{
						pageContext.getOut().write("<img src='" + filepath + "' id='" + id + "' name='" + name +"'/>");	
					}						
				}
			}catch(IOException e){
				// Only the message of the IOException is carried into the JspTagException.
				throw new JspTagException(e.getMessage());
			}
		}
		return super.doStartTag();
	}
	
	/**
	 * 处理函数调用字符串,将参数中的单引号替换为双引号,并在整体两端加入单引号
	 * @param  fstr   原始的函数调用字符串
	 * @return 返回两端加单引号的函数调用字符串
	 */	
	public String FunctionParser(String fstr){
		// Example: show('a') becomes 'show("a")'. Only quotes between the first '(' and the first
		// ')' after it are swapped. Without that ')' the quotes up to the end are swapped, and
		// without '(' the prefix is "".
		StringBuffer stbf = new StringBuffer("'");		
		int beginpoint = fstr.indexOf("(") + 1;
		String begin = fstr.substring(0,beginpoint);
		int endpoint = fstr.indexOf(")", beginpoint);
		if(endpoint == -1)
			endpoint = fstr.length();
		String end = fstr.substring(endpoint,fstr.length());
		String param = fstr.substring(beginpoint,endpoint);
		char[] fp = param.toCharArray();
		stbf.append(begin);
		for(int i = 0;i < fp.length;i++){
			if(fp[i] == '\''){
				stbf.append("\"");
			}else{
				stbf.append(fp[i]);
			}
		}
		stbf.append(end + "'");	
		return stbf.toString();
	}	
}
