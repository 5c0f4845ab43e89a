/*
 * Disguises a string by shifting each of its ISO-8859-1 bytes by a fixed amount, and restores it
 * by shifting the bytes back. toEnCrypt stores its result in enstr as well as returning it.
 * toDeCrypt keeps no state.
 */
package com.dralaza.utils.codec;

import java.nio.charset.StandardCharsets;

/**
 *  邮箱加密
 */
public class EnCrypt {
     /**
      * Holds the latest toEnCrypt result, or the value given to the constructor; toDeCrypt leaves
      * it unchanged.
      */
     private String enstr="";//加密后字符串
      
     public EnCrypt (){}
     
     public EnCrypt (String enstr){
        this.enstr=enstr;
     }  

     //邮箱加密
     public String toEnCrypt(String str){
        //将字符串保存到字节数组中
         byte[] b=str.getBytes(StandardCharsets.ISO_8859_1);
         for (int i=0;i<b.length ;i++ ){
           // Java bytes are signed, so characters above 127 are negative here and also take this
           // branch; only the byte 127 reaches the else branch. For example, 'a' (97) becomes 'i'
           // (105).
           if (b[i]<127){  //*********注意编码，英文系统编码
               b[i]+=8;
           }else if (b[i]>60){
             b[i]+=16;
           }    
         }  
         enstr=new String(b, StandardCharsets.ISO_8859_1);         
         return enstr;
     }
     
     //邮箱解密
     public String toDeCrypt(String str){
        //将字符串保存到字节数组中
         byte[] b=str.getBytes(StandardCharsets.ISO_8859_1);
         for (int i=0;i<b.length ;i++ ){
           // Reverses the shift, so 'i' (105) comes back as 'a' (97).
           if (b[i]<127){  //*********注意编码，英文系统编码
               b[i]-=8;
           }else if (b[i]>60){
             b[i]-=16;
           }    
         }  
         String destr=new String(b, StandardCharsets.ISO_8859_1);
         return destr;
     }

    /**
     * Demo that encrypts a sample address, decrypts the result and prints both.
     */
    public static void main(String[] args){
        String str="someone@mail.example";
        EnCrypt enc=new EnCrypt();
        String enstr=enc.toEnCrypt(str);
        System.out.println(enstr);
        String destr=enc.toDeCrypt(enstr);
        System.out.println(destr);
       
    }

}
