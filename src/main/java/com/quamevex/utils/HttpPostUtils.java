/*
 * Collects text parameters in order and sends them once as a form-encoded POST, returning the raw
 * response bytes. send builds the whole body first so its exact length can be declared, then
 * writes it, checks for status 200 and reads the reply into memory. Any failure is logged and
 * turned into null, and the connection is always disconnected.
 */
package com.quamevex.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 以表单（application/x-www-form-urlencoded, UTF-8）方式发送 POST 请求
 */
public class HttpPostUtils {

	/**
	 * 30 * 1000 ms, used for both connecting and each read.
	 */
	private static final int TIMEOUT = 30*1000;

	private String m_url;

	/**
	 * Parameters in the order they were added.
	 */
	private List<String[]> m_textParams = new ArrayList<String[]>();

	public HttpPostUtils(String url)
	{
		m_url = url;
	}

	/**
	 * 添加文本参数
	 * @param key 参数名
	 * @param value 参数值，null 按空字符串发送
	 */
	public void addTextParameter(String key, String value)
	{
		m_textParams.add(new String[] { key, value == null ? "" : value });
	}

	/**
	 * 发送请求
	 * @return 响应内容；url 无效、连接失败、状态码不是 200 时返回 null
	 */
	public byte[] send()
	{
		HttpURLConnection conn = null;
		try
		{
			byte[] body = buildBody().getBytes("UTF-8");

			URL url = new URL(m_url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT);//设置超时时间
			conn.setReadTimeout(TIMEOUT);//设置超时时间
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The declared length must equal the bytes written, which is why the body is encoded
			// before connecting.
			conn.setFixedLengthStreamingMode(body.length);

			// 发送请求参数
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.flush();
			os.close();

			int responseCode = conn.getResponseCode();
			// Other success codes such as 201 or 204 are also treated as failure and give null.
			if(responseCode != 200){
				throw new Exception("responseCode:"+responseCode);
			}

			// 读取响应
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			return out.toByteArray();
		}catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		finally
		{
			if (conn != null) {
				conn.disconnect(); 					//销毁连接
			}
		}
	}

	/**
	 * name1=value1&name2=value2, each name and value URL-encoded as UTF-8.
	 */
	private String buildBody() throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (String[] param : m_textParams) {
			if (sb.length() > 0)
				sb.append('&');
			// Example: ("name", "a b&c") becomes name=a+b%26c, since URLEncoder encodes a space as
			// +.
			sb.append(URLEncoder.encode(param[0], "UTF-8"));
			sb.append('=');
			sb.append(URLEncoder.encode(param[1], "UTF-8"));
		}
		return sb.toString();
	}
}
