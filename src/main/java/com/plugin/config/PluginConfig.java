/*
 * Keeps string settings read from a bundled XML asset in a process-wide map, behind a lazily
 * created singleton and static accessors. init loads each <property name="...">text</property>
 * element into the map, getConfig and isConfigExist read from it, and putConfig adds or replaces
 * entries at run time. A later init clears the map first, including entries added with putConfig.
 */
package com.plugin.config;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginConfig {
	public class ConfigKey {
		public static final String 	IS_NEED_SPLASH_SCREEN 			= "is_need_splash_sreen";
		public static final String	IS_SDK_SHARE					= "is_sdk_share";
		public static final String	SDK_URL							= "sdk_url";
		public static final String	SPLASH_SCREEN_DELAY_MILLIS		= "splash_screen_delay_millis";
		public static final String	ServerID						= "serverid";
	}

	private static final String	CONFIG_ELEMENT_TAG								= "property";
	private static final String	CONFIG_PATH 									= "fitfun_plugin_config.xml";
	private static final String	CONFIG_PROPERTY_KEY_NAME						= "name";
	
	private static PluginConfig	s_instance										= null;

	/**
	 * Static, yet created in the private constructor, so it stays null until getInstance has run
	 * once.
	 */
	private static Map<String,   // name
	String> m_config_map = null;

	
	private PluginConfig() {
		m_config_map = new HashMap<String, String>();
	}
	
	public static String getConfig(String name, String defaultValue) {
		return getInstance().getProperty(name, defaultValue);
	}

	private static PluginConfig getInstance() {
		if (s_instance == null) {
			s_instance = new PluginConfig();
		}

		return s_instance;
	}
	
	/**
	 * Uses containsKey, so a name stored with a null value returns null rather than the default.
	 */
	private String getProperty(String name, String defaultValue) {
		if (isPropertyExist(name)) {
			return m_config_map.get(name);
		}
		return defaultValue;
	}

	public static boolean init(Context context) {
		return getInstance().loadConfig(context);
	}
	
	public static boolean isConfigExist(String name) {
		return getInstance().isPropertyExist(name);
	}
		
	private boolean isPropertyExist(String name) {
		return m_config_map.containsKey(name);
	}

	/**
	 * A later property with the same name overwrites the earlier one. nextText reads only plain
	 * text, so a property holding child elements throws XmlPullParserException. Any I/O or parse
	 * error clears the map, dropping entries read before it, and returns false.
	 */
	private boolean loadProperty(InputStream stream) {
		m_config_map.clear();
		do {
        	XmlPullParser parser = Xml.newPullParser();
			try {
				parser.setInput(stream, "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) { // 文档没有结束
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (CONFIG_ELEMENT_TAG.equals(parser.getName())) {
							String name = parser.getAttributeValue(null, CONFIG_PROPERTY_KEY_NAME);
							String value = parser.nextText();
							m_config_map.put(name, value);
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
					}
					event = parser.next();
				}			
				return true; // 结束
			} 
			catch (IOException e) {
				e.printStackTrace();
				break;
			} 
			catch (XmlPullParserException e) {
				e.printStackTrace();
				break;
			}
        } while(false);
		
		m_config_map.clear();
		
		return false;
	}
	
	public static void putConfig(String name, String value) {
		// Called only so the constructor has created the map before the put.
		getInstance();
		m_config_map.put(name, value);
	}
	
	public boolean loadConfig(Context context) {
		if (context == null) {
			return false;
		}
		do {
	        // try-with-resources closes the asset stream whether parsing succeeds or not; a
	        // missing asset lands in the catch and returns false.
	        try (InputStream	stream = context.getAssets().open(CONFIG_PATH)) {
				return loadProperty(stream);
	        } catch (IOException e) {
	 			e.printStackTrace();
	 			break;
	 		}
	 		
		} while(false);
 		return false;
	}
}
