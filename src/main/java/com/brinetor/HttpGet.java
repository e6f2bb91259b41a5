/*
 * Fetches a URL with a plain GET and returns the response body as one string, or null if opening,
 * reading or parsing the URL throws; errors are only printed.
 */
package com.brinetor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGet
{
	public static String executeHttpGet(String absoluteURL)
    {
    	HttpURLConnection httpRequest = null;
    	InputStreamReader is = null;
    	String resultStr = null;
    	
    	StringBuffer sb=new StringBuffer();
    	try
    	{
    		URL url = new URL(absoluteURL);
    		httpRequest = (HttpURLConnection)url.openConnection();
    		//Methed的默认值就是get。
    		httpRequest.setReadTimeout(5000);
			httpRequest.setConnectTimeout(5000);
    		
    		is = new InputStreamReader(httpRequest.getInputStream());
    		BufferedReader in = new BufferedReader(is);
    		String buff = null;
    		// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
    		while ((buff = in.readLine()) != null)
    		{
    		    sb.append(buff);
    		}
    		resultStr = sb.toString();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	finally
    	{
        	// Runs whether or not the read succeeded; the connection is disconnected before the
        	// reader is closed.
        	if (httpRequest != null)
        		httpRequest.disconnect();
    		if (is != null) {
    			try {
    				is.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	
    	return resultStr;
    }
}
