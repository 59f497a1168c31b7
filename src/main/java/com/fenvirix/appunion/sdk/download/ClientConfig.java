/*
 * Holds the server domain and id strings as mutable statics, filled once when the class loads from
 * clientupdate_server.cfg at the external storage root. Each key (server, appid, sid, code)
 * overrides its field only when present. A missing file or a read error leaves the empty defaults,
 * and loadDomain later replaces Domain unless given null.
 */
package com.fenvirix.appunion.sdk.download;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ClientConfig {
	// 服务器域名 config
	public static String Domain = "";
	public static String Appid="";
	public static String Sid="";
	public static String Code="";
	public static boolean loaded = false;
	static {
		init();
	}
	
	private static void init() {
		File cfgFile = new File(Environment.getExternalStorageDirectory(), "clientupdate_server.cfg");
		if (cfgFile.exists() == false) {
			return;
		}
		Properties props = new Properties();
		FileInputStream is = null;
		try {
			is = new FileInputStream(cfgFile);
			props.load(is);
			
			if (props.getProperty("server") != null) 
				Domain = props.getProperty("server");
			if (props.getProperty("appid") != null) 
				Appid = props.getProperty("appid");
			if (props.getProperty("sid") != null) 
				Sid = props.getProperty("sid");
			if (props.getProperty("code") != null) 
				Code = props.getProperty("code");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed even when loading fails, and a close error is only printed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * 设置服务器域名
	 */
	public static void loadDomain(String url) {
		if(url != null) {
			ClientConfig.Domain = url;
		}
	}
}
