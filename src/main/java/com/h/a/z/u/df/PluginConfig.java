/*
 * A static holder for the SDK's configuration and a small key-value store. init must run first: it
 * parses the config asset, resets the working payment card, and loads the DB text from
 * SharedPreferences. setProperties merges new properties and re-derives the public URL fields,
 * each of which keeps its previous value when its key is absent. The DB lives in memory as a
 * JSONObject, and putDB and removeDB change only memory until saveDB writes it back. Every method
 * synchronizes on the class.
 */
package com.h.a.z.u.df;

import android.content.Context;
import android.content.SharedPreferences;

import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.PluginUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's settings. The game ships them in the asset {@link #CONFIG_ASSET}: "settings" (numbers
 * and flags), "properties" (strings; xData "dp" may replace them) and "payment" (the local card).
 * Every server URL is a property, so nothing here names a fixed address.
 */
public class PluginConfig {

	public static final String CONFIG_ASSET = "plugin.json";

	public enum SETTING_IDX {
		CMB_TYPE
	}

	/**
	 * Empty until init or setProperties finds the matching property key.
	 */
	public static String XDATA_URL = "";
	public static String CLOUD_API_URL = "";
	public static String CONF_PUSH_URL = "";
	public static String GEO_URL = "";
	public static String MORE_GAMES_URL = "";
	public static boolean HAS_PAYMENT = true;
	public static long LOAD_TIME_OUT = 10000;

	private static JSONObject settings = new JSONObject();
	private static JSONObject properties = new JSONObject();
	private static JSONObject originPayment = new JSONObject();
	/**
	 * Null means no card has been set. getPaymentData turns it into an empty object on demand.
	 */
	private static JSONObject paymentData;
	private static JSONObject db = new JSONObject();
	private static SharedPreferences store;

	/** Reads the game's config asset and the stored DB. */
	public static synchronized void init(Context context) {
		JSONObject config = new JSONObject();
		try {
			// A missing or malformed asset is only logged and leaves config empty, so every value
			// below falls back to its default.
			config = new JSONObject(new String(CommonUtil.readAll(context.getAssets().open(CONFIG_ASSET)), "UTF-8"));
		} catch (Exception e) {
			PluginUtils.println("no usable " + CONFIG_ASSET + ": " + e);
		}
		settings = config.optJSONObject("settings") != null ? config.optJSONObject("settings") : new JSONObject();
		originPayment = config.optJSONObject("payment") != null ? config.optJSONObject("payment") : new JSONObject();
		// Properties are reset before the merge, so values from an earlier init or a later
		// setProperties do not survive a re-init.
		properties = new JSONObject();
		paymentData = null;
		HAS_PAYMENT = settings.optBoolean("HAS_PAYMENT", true);
		LOAD_TIME_OUT = settings.optLong("LOAD_TIME_OUT", 10000);
		store = context.getSharedPreferences("plugin_db", Context.MODE_PRIVATE);
		try {
			// The stored "db" text defaults to "{}", and unparseable text starts an empty DB
			// rather than failing init.
			db = new JSONObject(store.getString("db", "{}"));
		} catch (JSONException e) {
			db = new JSONObject();
		}
		setProperties(config.optJSONObject("properties"));
	}

	/** Adds or replaces properties, and the URLs that they name. */
	public static synchronized void setProperties(JSONObject values) {
		// Existing keys missing from values stay as they are, and keys present in values overwrite
		// them.
		if (values != null) {
			Iterator<String> keys = values.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					properties.put(key, values.opt(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// For example, a later call that carries only appid leaves all five URLs unchanged.
		XDATA_URL = getProperty("xdata_url", XDATA_URL);
		CLOUD_API_URL = getProperty("cloud_api_url", CLOUD_API_URL);
		CONF_PUSH_URL = getProperty("push_url", CONF_PUSH_URL);
		GEO_URL = getProperty("geo_url", GEO_URL);
		MORE_GAMES_URL = getProperty("more_games_url", MORE_GAMES_URL);
	}

	/** A property as text; a JSON object property comes as its JSON. */
	public static synchronized String getProperty(String key, String defaultValue) {
		// Non-string values come back as text. For example, a number 5 gives "5".
		return properties.has(key) ? properties.optString(key) : defaultValue;
	}

	public static synchronized int getSetting(Context context, SETTING_IDX index) {
		// A missing setting gives 0. The JSON key is the enum name, for example "CMB_TYPE".
		return settings.optInt(index.name(), 0);
	}

	/** The current payment card; empty until one is set. */
	public static synchronized JSONObject getPaymentData() {
		// Once created, the same object is returned until setPaymentData replaces it, so changes
		// callers make to it persist.
		if (paymentData == null) {
			paymentData = new JSONObject();
		}
		return paymentData;
	}

	public static synchronized void setPaymentData(JSONObject card) {
		paymentData = card;
	}

	/** The game's own card from its config asset, never null. */
	public static synchronized JSONObject getOriginPaymentData(Context context) {
		try {
			// Copying through the text means callers can change the result without touching
			// originPayment.
			return new JSONObject(originPayment.toString());
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static synchronized boolean getDB(String key, boolean defaultValue) {
		return db.optBoolean(key, defaultValue);
	}

	public static synchronized String getDB(String key, String defaultValue) {
		return db.has(key) ? db.optString(key) : defaultValue;
	}

	public static synchronized void putDB(String key, String value) {
		try {
			// In org.json, putting a null value removes the key.
			db.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void removeDB(String key) {
		db.remove(key);
	}

	/** Writes the DB through, so that the next start finds it. */
	public static synchronized void saveDB() {
		if (store != null) {
			// Before init, store is null, so nothing is written and changes live only in memory.
			// commit writes synchronously.
			store.edit().putString("db", db.toString()).commit();
		}
	}
}
