/*
 * Sends one HTML message through commons-email's HtmlEmail. Callers pass the recipient, subject
 * and body to a constructor. sendHtmlMail first fills any blank host, user, password or sender
 * from Setting, then configures and sends the message, and reports failure as false instead of
 * throwing. getParam writes the looked-up values back into the fields, so a later send on the same
 * object reuses them.
 */
package com.dralaza.utils.email;

import com.dralaza.common.Setting;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

/**
 * 发送邮件 主要用于HTML邮件的发送 利用开源包apache commons-email
 * 使用方法：构造时传入收件人、主题、内容等参数，未设置的主机、用户名、密码、发件人从配置中读取，
 * 然后调用sendHtmlMail()发送
 * 
 */

public class Email {
    private String hostName;
    private String recipient; // 收件人

    private String from;

    private String userName;

    private String password;

    private String subject;// 主题

    /**
     * Read through toString only at send time, so text appended before the call is included. It
     * must not be null: that NullPointerException is not an EmailException and escapes the catch.
     */
    private StringBuffer content; // 邮件主体内容

    public Email() {
    }
   

    public Email(String hostName,String recipient, String userName,String password,String from,String subject,StringBuffer content) {
      this.hostName=hostName;
      this.recipient = recipient;
      this.from=from;
      this.userName=userName;
      this.password=password;
      this.subject = subject;
      this.content = content;
    }
    
    /**
     * Leaves host, user, password and sender null, so all four come from Setting when sending.
     */
    public Email(String recipient, String subject,StringBuffer content) {
      this.recipient = recipient;
      this.subject = subject;
      this.content = content;
    }
    

    /**
     * 邮件发送
     * 
     * @return 发送成功返回true，否则返回false
     */
    public boolean sendHtmlMail() {
        boolean isSuccess=true;
        HtmlEmail htmlEmail = new HtmlEmail();
        // HtmlEmail 邮件格式(HTML、plain/text都可以)
        getParam();//从配置文件中读取必须的整个邮件参数
        // getParam must run before these setters, or blank fields would reach HtmlEmail instead of
        // the configured defaults.
        htmlEmail.setHostName(hostName);// 设置邮件连接服务
        htmlEmail.setAuthentication(userName, password);// 设置邮件服务器的验证
        htmlEmail.setSubject(subject); // 也可以邮件中设置
        // Applies to both the subject and the HTML body.
        htmlEmail.setCharset("gb2312"); // 设置字符集
        try {
            htmlEmail.addTo(recipient);// 邮件收件人地址
            htmlEmail.setFrom(from);// 邮件发送人地址
            htmlEmail.setHtmlMsg(content.toString());// html内容
            htmlEmail.send();
        } catch (EmailException e) {
            // The stack trace is printed and the caller only sees false.
            isSuccess=false;
            e.printStackTrace();
        }
        return isSuccess;

    }

   //设置参数，使用缺省的参数
    private void getParam() {
       // A null or an empty string both count as unset and are replaced by the matching Setting
       // entry.
       if (hostName==null||hostName.equals("")){
         hostName=Setting.getString("emailhost");
       }
       if (userName==null||userName.equals("")){
         userName=Setting.getString("emailuser");
       }
       if (password==null||password.equals("")){
         password=Setting.getString("emailpassword");
       }
      
       if (from==null||from.equals("")){
         from=Setting.getString("emailfrom");
       }
    }


    public static void main(String[] args) {
     
    }

}
