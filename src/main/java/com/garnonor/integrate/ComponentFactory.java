/*
 * Reads two asset files to set up channel plugins. loadComponentInfo fills a map from type number
 * to class name using plugin_config.xml. initComponent looks a type up in that map and builds the
 * class by reflection, passing SDKGarnonor's context as the Activity argument. If the XML can't be
 * read, a fixed table of Simulate classes is used instead, and every type counts as supported
 * while the parsed map is empty. getSDKConfigData turns developer_config.properties, decrypted
 * line by line, into an SDKConfigData and falls back to fixed values on failure. loadComponentInfo
 * must run (through init) before initComponent, because lookups read the maps it fills.
 */
package com.garnonor.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.util.ConstantUtil;
import com.garnonor.integrate.util.Encrypt;
import com.garnonor.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory
{
  private static ComponentFactory instance;
  
  /**
   * Filled from plugin_config.xml; while it is empty, lookups fall through to supportedTest.
   */
  private Map<Integer, String> supportedComponents = new HashMap();
  
  /**
   * Filled only when plugin_config.xml fails to load.
   */
  private Map<Integer, String> supportedTest = new HashMap();
  
  @SuppressLint("UseSparseArrays")
private ComponentFactory() {}
  
  public static ComponentFactory getInstance()
  {
    if (instance == null) {
      synchronized (ComponentFactory.class)
      {
        if (instance == null) {
          instance = new ComponentFactory();
        }
      }
    }
    return instance;
  }
  
  /**
   * The Activity argument is unused; loading reads assets through SDKGarnonor's context, which
   * must already be set.
   */
  public void init(Activity context)
  {
    loadComponentInfo();
  }
  
  private boolean isSupportComponent(int commonType)
  {
	  // An empty parsed map lets every type pass, so the fallback table decides which class is
	  // used.
	  return this.supportedComponents.isEmpty() ? true : this.supportedComponents.containsKey(commonType);
  }
  
  private String getComponentName(int commonType)
  {
    return isSupportComponent(commonType) ? this.supportedComponents.isEmpty() ? this.supportedTest
    		.get(commonType) : this.supportedComponents.get(commonType) : null;
  }
  
  public SDKConfigData getSDKConfigData(Context context)
  {
    Properties pro = new Properties();
    
    try
    {
      InputStream is = context.getAssets().open("developer_config.properties");
      InputStreamReader isReader = new InputStreamReader(is);
      BufferedReader bufReader = new BufferedReader(isReader);
      String newString = "";
      String line = "";
      
      // 每行单独解密
      while ((line = bufReader.readLine()) != null)
      {
          // Each line goes through Encrypt.decrypt on its own and is rejoined with a newline, so
          // Properties.load still sees one key per line.
          newString = newString + Encrypt.decrypt(line) + "\n";
      }
      
  	bufReader.close();
  	InputStream s = new ByteArrayInputStream(newString.getBytes("utf-8"));
      pro.load(s); 
    }
    catch (Exception e)
    {
      Log.e("TAG", "get developer_config.properties wrong");
      // Any failure while opening, decrypting or loading the file ends here, and the six fixed
      // simulated values are set on the properties.
      setSimulateChannelConfigData(pro);
    }
    return new SDKConfigData(pro);
  }
  
  public Object initComponent(int commonType)
  {
	    Object object = null;
	    try
	    {
	      if (!isSupportComponent(commonType)) {
	        LogUtil.e("The config of channel is not support plugin type:" + commonType);
	      } else {
	        String name = getComponentName(commonType);

			// The target class needs a constructor taking one Activity; if the class can't be
			// found or built, the exception is printed and null is returned.
			object = Class.forName(name).getDeclaredConstructor(Activity.class).newInstance(SDKGarnonor.getInstance().getContext());
	      }
	    }
	    catch (ClassNotFoundException e)
	    {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return object;
  }
  
  public void loadComponentInfo()
  {
    XmlPullParser pullParser = Xml.newPullParser();
    AssetManager assets = SDKGarnonor.getInstance().getContext().getAssets();
    try
    {
      InputStream is = assets.open("plugin_config.xml");
      pullParser.setInput(is, "utf-8");

      int type = pullParser.getEventType();
      while (type != XmlPullParser.END_DOCUMENT) {
        switch (type)
      	{
      	case XmlPullParser.START_TAG: 
      		String tag = pullParser.getName();
      		if ("plugin".equals(tag)) {

      			// Attributes are read by position, so the class name must be the first attribute
      			// and the type number the second; a non-numeric type throws and switches to the
      			// test table.
      			String name = pullParser.getAttributeValue(0);
      			int commonType = Integer.parseInt(pullParser.getAttributeValue(1));

      			this.supportedComponents.put(commonType, name);
      		}
        }
        type = pullParser.next();
      }
      is.close();
    }
    catch (Exception e) {
      LogUtil.e("Exception ===> " + e);
      // If parsing fails partway, the entries already parsed stay, and a non-empty parsed map then
      // hides the test table.
      setSupportTest();
    }
  }
  
  private void setSupportTest()
  {
    this.supportedTest.put(ConstantUtil.TYPE_USER, "com.garnonor.achive.SimulateUser");
    this.supportedTest.put(ConstantUtil.TYPE_PAY, "com.garnonor.achive.SimulatePay");
    this.supportedTest.put(ConstantUtil.TYPE_SHARE, "com.garnonor.achive.SimulateShare");
  }
  
  private void setSimulateChannelConfigData(Properties pro)
  {
    String appId = "10086";
    
    int isDebugTmp = 1;
    
    int logOpenTmp = 0;
    
    String sdkVersion = "1.0.2";
    
    String advChannel = "10086";
    
    String channelName = "ceshi";
    
    pro.setProperty("appId", appId);
    pro.setProperty("isDebug", String.valueOf(isDebugTmp));
    pro.setProperty("logOpen", String.valueOf(logOpenTmp));
    pro.setProperty("sdkVersion", sdkVersion);
    pro.setProperty("advChannel", advChannel);
    pro.setProperty("channelName", channelName);
  }
}
