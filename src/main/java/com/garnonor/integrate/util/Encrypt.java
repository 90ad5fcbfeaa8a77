/*
 * Reversible text encoding. Each UTF-8 byte is XORed with 15 and split into two 4-bit halves. Each
 * half is shifted into a letter by a random offset from 0 to 9, and a third letter records that
 * offset. Output is therefore three times the input length and differs between calls.
 */
package com.garnonor.integrate.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Encrypt {
  //加密
  public static String encrypt(String oldStr){
	    String newStr = "";
	    Random random = new Random();
	    try { 
		      byte[] plainText = oldStr.getBytes("UTF-8");
		      // Example for "A" (65) with offset 2: 65^15=78, halves 14 and 4, giving 81, 72, 69,
		      // i.e. "QHE".
		      byte[] newText = new byte[plainText.length * 3];
		      byte b1 , b2;
		      byte c1 , c2 ,c3;
		      int temp = 0;
		      for (int i = 0; i < plainText.length; i++) {
		    	  b1 = plainText[i];
		    	  b2 = (byte)(b1 ^ 15);
		    	  c1 = (byte)(b2 % 16);
		    	  c2 = (byte)(b2 / 16);
		    	  c3 = (byte)random.nextInt(10);
				  c1 = (byte)(c1 + 65 + c3);
		    	  c2 = (byte)(c2 + 65 + c3 + 1);
		    	  c3 = (byte)(c3 * 2 + 65);
		    	  newText[temp] = c1;
		    	  newText[temp + 1] = c2;
		    	  newText[temp + 2] = c3;
		    	  temp += 3;
		      }
		      newStr= new String(newText, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	      e.printStackTrace();
	    }
	    return newStr;
  }
  //解密
  public static String decrypt(String newStr){
	    String oldStr = "";
	    try {
	      byte[] plainText = newStr.getBytes("UTF-8");
	      // Reverses encrypt per triple: "QHE" gives offset (69-65)/2=2, halves 14 and 4, then
	      // 4*16+14=78 and 78^15=65. Bytes beyond the last full triple are dropped.
	      byte[] oldText = new byte[plainText.length / 3];
	      byte c1, c2 ,c3;
	      byte b1 , b2;
	      int temp = 0;
	      for (int i = 0; i < oldText.length; i++) {
	    	  c1 = plainText[temp];
	    	  c2 = plainText[temp + 1];
	    	  c3 = plainText[temp + 2];
	    	  temp += 3;
	    	  c3 = (byte)((c3 - 65) / 2);
	    	  c1 = (byte)(c1 - 65 - c3);
	    	  c2 = (byte)(c2 - 65 - c3 - 1);
	    	  b2 = (byte)(c2 * 16 + c1);
	    	  b1 = (byte)(b2 ^ 15);
	    	  oldText[i] = b1;
	      }
	      oldStr= new String(oldText, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	      e.printStackTrace();
	    }
	    return oldStr;
  }
}
