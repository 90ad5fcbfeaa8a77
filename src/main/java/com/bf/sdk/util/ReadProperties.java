/*
 * Builds the SDK's PropertiesBean from two asset files. load first reads
 * developer_config.properties line by line, passes each line through decrypt, and parses the
 * joined text as properties. If that succeeds, its appId and logKey replace the appId and appKey
 * from config.properties; the remaining keys come only from config.properties. getValue turns each
 * developer value back from ISO-8859-1 bytes into UTF-8 text, and the subchannel comes from
 * ChannelUtil with "5001" passed as its second argument.
 */
package com.bf.sdk.util;

import android.content.Context;
import android.util.Log;

import com.bf.sdk.bean.PropertiesBean;
import com.garnonor.integrate.util.ChannelUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ReadProperties {
  
    /**
     * Properties.load on a stream decodes bytes as ISO-8859-1, so re-encoding to those bytes and
     * decoding them as UTF-8 restores text that was written as UTF-8. A missing key or an encoding
     * error returns null.
     */
    public static String getValue(Properties properties, String key) {
        if (properties.containsKey(key)) {
            String value = properties.getProperty(key);
            try {
                value = new String(value.getBytes("ISO-8859-1"), "utf-8");
                return value;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PropertiesBean load(Context context) {
        PropertiesBean mPropertiesBean = null;
        Properties properties=null;
        Properties developer_config = new Properties();
        // Stays true only if the whole developer file is opened, decoded and parsed. Any exception
        // clears it and leaves developer_config empty.
        boolean has_developer_config = true;
        try {
            /* developer */           
            InputStream in = context.getAssets().open("developer_config.properties");
            InputStreamReader mInStreamReader = new InputStreamReader(in);
            BufferedReader mBufferedReader = new BufferedReader(mInStreamReader);
            String tempString = null;
            String newString = "";
            while ((tempString = mBufferedReader.readLine()) != null) {
              // Each line is decoded on its own and rejoined with a newline, so Properties still
              // sees one entry per line.
              newString += decrypt(tempString) + "\n";
            }
            mBufferedReader.close();
            InputStream mIn = new ByteArrayInputStream(newString.getBytes("utf-8"));
            developer_config = new Properties();
            developer_config.load(mIn);
        } catch (Exception exception) {
          Log.e("TAG","get developer_config.properties wrong");
          has_developer_config = false;
        }       
                  
        // Both are read even when the developer file failed; they are then null and unused. If the
        // file parsed but lacks a key, that null is what goes into the bean.
        String developer_appid = getValue(developer_config, "appId");
        String developer_appkey = getValue(developer_config, "logKey");
        try {
            properties = new Properties();
            InputStream configIn = context.getAssets().open("config.properties");
            properties.load(configIn);
            configIn.close();
            String appId = has_developer_config==true ? developer_appid : properties.getProperty("appId", "").trim();
            String appKey = has_developer_config==true ? developer_appkey : properties.getProperty("appKey", "").trim();
            String advChannel = properties.getProperty("advChannel", "").trim();
            String orientation = properties.getProperty("orientation", "").trim();
            // Only isDebug defaults to "false". isFloatShow defaults to "", which
            // Boolean.parseBoolean also reads as false, since only "true" in any letter case gives
            // true.
            String isDebug = properties.getProperty("isDebug", "false").trim();
            String url = properties.getProperty("url", "").trim();
            String isFloatShow = properties.getProperty("isFloatShow", "").trim();
            String sdkVersion = properties.getProperty("sdkVersion", "").trim();
            String isOfficial = properties.getProperty("isOfficial", "").trim();
            mPropertiesBean = new PropertiesBean();
            mPropertiesBean.setAppId(appId);
            mPropertiesBean.setAppKey(appKey);
            mPropertiesBean.setAdvChannel(advChannel);
            mPropertiesBean.setOrientation(orientation);
            mPropertiesBean.setDebug(Boolean.parseBoolean(isDebug));
            mPropertiesBean.setUrl(url);
            mPropertiesBean.setFloatShow(Boolean.parseBoolean(isFloatShow));
            mPropertiesBean.setSdkVersion(sdkVersion);
            mPropertiesBean.setSubChannel(ChannelUtil.getChannel(context, "5001"));
            mPropertiesBean.setIsOfficial(isOfficial);
        } catch (IOException e) {
            e.printStackTrace();
        }

      return mPropertiesBean;
    }
  /**
   * Each group of three UTF-8 bytes yields one output byte. The third byte minus 'A', halved, is
   * subtracted from the first byte minus 'A' to give the low part. The second byte minus 'A',
   * minus that value and one, times 16 gives the high part, and the sum is XORed with 0x0f in
   * wrapping byte arithmetic. Bytes beyond a multiple of three are dropped; for example, a 7-byte
   * line gives 2 bytes.
   */
  public static String decrypt(String newStr) {
    String oldStr = "";
    try {
      byte[] plainText = newStr.getBytes("UTF-8");
      byte[] oldText = new byte[plainText.length / 3];
      for (int i = 0; i < oldText.length; i++) {
        byte c1 = plainText[3 * i];
        byte c2 = plainText[3 * i + 1];
        byte c3 = plainText[3 * i + 2];
        c3 = (byte) ((c3 - 'A') / 2);
        c1 = (byte) (c1 - 'A' - c3);
        c2 = (byte) (c2 - 'A' - c3 - 1);
        c2 = (byte) (c2 * 16);
        oldText[i] = (byte) (c1 + c2);
        oldText[i] = (byte) (oldText[i] ^ 0x0f);
      }
      oldStr = new String(oldText, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return oldStr;
  }
}
