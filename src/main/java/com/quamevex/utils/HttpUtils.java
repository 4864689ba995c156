/*
 * Blocking HTTP helpers for three jobs: downloading a URL to a file with progress reported in
 * 5-point steps, reading a resource's Content-Length, and sending GET or POST requests whose
 * response body comes back as a string. Each method opens and closes its own connection and keeps
 * no state between calls. Only the timeout constant is shared, and only the download and size
 * methods use it.
 */
package com.quamevex.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUtils {

	/**
	 * 10 * 60 * 1000 ms is ten minutes, applied to both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10*60*1000;
	
	public interface HttpDownloadProgressMsg
	{
		/**
		 * Called from download with the reported percentage, always a multiple of 5.
		 */
		void OnProgress(float progress);
	}
	
	public enum enumHttpRequestMethod
	{
		enumHttpRequest_Post,
		enumHttpRequest_Get,
	}
	
	/**
	 * Returns true only when the status is 200 and the bytes written equal the reported
	 * Content-Length; any exception, including the one thrown for a non-200 status, gives false.
	 */
	public boolean download(String strUrlPath,String strFileStorePath,HttpDownloadProgressMsg msg)
	{
		try
		{   
			URL url = new URL(strUrlPath);   
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();    
			conn.setConnectTimeout(TIMEOUT);//设置超时时间
			conn.setReadTimeout(TIMEOUT);//设置超时时间

			int responseCode = conn.getResponseCode();
			if(responseCode != 200){
				throw new Exception("responseCode:"+responseCode);
			}

			File file = new File(strFileStorePath);  
			if (!file.getParentFile().exists())
			{
				file.getParentFile().mkdirs();
			}
			
			// Opened with append false, so an existing file at the path is overwritten.
			OutputStream os = new FileOutputStream(file,false);  
			InputStream is = conn.getInputStream();  
			byte[] buffer = new byte[1024];  
			int len = 0;  
			int count = conn.getContentLength();  
			int percent = 0;
			int totalLen = 0;
			while ((len = is.read(buffer)) != -1) {   
				os.write(buffer, 0, len);  
				totalLen += len;
				// Multiplying by 100L keeps the arithmetic in long, so totalLen * 100 cannot
				// overflow int past about 21 MB. The first chunk always reports 5; after that,
				// each chunk raises the mark by at most 5, and only once progress is 5 points past
				// it. For example, with count 1000, after 110 bytes 11 - 5 = 6 >= 5, so the mark
				// rises to 10.
				if (percent==0||((totalLen * 100L / count) - 5)>=percent)
				{
					if (percent!=0) {
						percent = percent+5;
					} else {
						percent = 5;
					}
					Log.e("HttpDownload","Download : "+percent);
					if (msg!=null)
						msg.OnProgress(percent);
				}
			}    
			if (conn != null) {   
				conn.disconnect(); 					//销毁连接   
			}   
			is.close();   
			os.close();   

			if (file.length()==count)
				return true;

			return false;
		}catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}

	}

	/**
	 * Returns the Content-Length of a 200 response, or -1 for any other status or exception; a
	 * response without that header also yields -1 from getContentLength.
	 */
	public int getDownloadFileSize(String strUrlPath)
	{
		try
		{   
			URL url = new URL(strUrlPath);   
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();    
			conn.setConnectTimeout(TIMEOUT);//设置超时时间
			conn.setReadTimeout(TIMEOUT);//设置超时时间

			int responseCode = conn.getResponseCode();
			if(responseCode != 200){
				throw new Exception("responseCode:"+responseCode);
			}

			int count = conn.getContentLength();  


			if (conn != null) {   
				conn.disconnect(); 					//销毁连接   
			}   

			return count;
		}catch(Exception ex)
		{
			ex.printStackTrace();
			return -1;
		}

	}
	
	/**
	 * Returns null when method is neither GET nor POST, including when it is null.
	 */
	public String request(enumHttpRequestMethod method, String url, String params )
	{
		if (method == enumHttpRequestMethod.enumHttpRequest_Get ) 
			return requestGet(url, params);
			else if (method == enumHttpRequestMethod.enumHttpRequest_Post)
				return requestPost(url, params);
		return null;
	}
	/**
	 * 向指定URL发送GET方法的请求
	 * 
	 * @param url
	 *            发送请求的URL
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return URL 所代表远程资源的响应结果
	 */
	public String requestGet(String url, String param) {
		// Response lines are joined with no separator, since readLine drops line terminators.
		String result = "";
		BufferedReader in = null;
		try {
			String urlNameString = url;
			// The query is appended after "?" only when param is non-empty, and it is appended as
			// given, without encoding.
			if (param!=null&&param.length()!=0)
				urlNameString = url + "?" + param;
			
			Log.e("HttpGet url", urlNameString);
			
			URL realUrl = new URL(urlNameString);
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");

			// 建立实际的连接
			connection.connect();
			// 获取所有响应头字段
			Map<String, List<String>> map = connection.getHeaderFields();
			if (map==null)
				return "";

			// 遍历所有的响应头字段
			for (String key : map.keySet()) {
				System.out.println(key + "--->" + map.get(key));
			}
			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送GET请求出现异常！" + e);
			e.printStackTrace();
			result = null;
		}
		// 使用finally块来关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		// A failure returns null, an empty body "".
		return result;
	}
	/**
	 * 向指定 URL 发送POST方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return 所代表远程资源的响应结果
	 */
	public String requestPost(String url, String param) {
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			// 设置通用的请求属性
			conn.setRequestProperty("accept", "*/*");
			// setDoOutput allows getOutputStream to be called; writing and flushing the body
			// before getInputStream sends it before the response is read.
			conn.setRequestProperty("connection", "Keep-Alive");
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(conn.getOutputStream());
			// 发送请求参数
			out.print(param);
			// flush输出流的缓冲
			out.flush();
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(
					new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！" + e);
			e.printStackTrace();
			// As in requestGet, null signals failure and an empty string an empty body.
			result = null;
		}
		// 使用finally块来关闭输出流、输入流
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public boolean upload(String url , String path, HttpDownloadProgressMsg msg)
	{
		return false;
	}
}
