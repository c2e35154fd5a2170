/*
 * Turns an HTTP response body into a ReqResult. Any code other than 200 gives error 4114. XML and
 * JSON bodies are handed to their own parsers. Anything else is read as key=value lines, with an
 * optional numeric error code on the first line.
 */
package transport.parse;

import com.dalterex.libs.comnutils.utils.NumberUtils;
import com.dalterex.libs.comnutils.utils.StringUtils;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.transport.model.ReqResult;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import response.JsonResponseParser;
import response.ResponseParser;
import xml.XmlResponseParser;

public class RawResponseParser implements ResponseParser
{

	@Override
	public ReqResult parse(String body, int responseCode)
	{
		ReqResult r = new ReqResult();
		if (responseCode != HttpURLConnection.HTTP_OK)
		{
			Logger.warn("MSTARRawResHandler", "http getResponseCode():" + responseCode);
			r.errCode = 4114;
		}
		else
		{
			r.rawContent = body;
			// The XML and JSON branches replace r with the other parser's result, so this
			// rawContent is kept only in the key-value branch.
			body = body.trim();
			if (body.startsWith("<?xml"))
			{
				XmlResponseParser xmlHandler = new XmlResponseParser();
				r = xmlHandler.parse(body, responseCode);
			}
			else if (body.startsWith("{") && body.endsWith("}"))
			{
				JsonResponseParser jsonHandler = new JsonResponseParser();
				r = jsonHandler.parse(body, responseCode);
			}
			else
			{
				r.params = new HashMap<>();
				r.errCode = this.parseKeyValues(body, r.params);
			}
		}
		
		return r;
	}
	
	/**
	 * Returns -1 for empty content. A numeric first line counts as the error code only when there
	 * are at least two lines, and pairs are read only when the code is 0. Example: "0\nSize= 12"
	 * gives 0 and size -> 12, while "7\nx=1" gives 7 and an empty map.
	 */
	public int parseKeyValues(String content, Map<String, String> map)
	{
		int err = -1;
		if (StringUtils.isEmpty(content))
		{
			return -1;
		}
		String[] lines = content.split("\n");
		// Content made only of newlines splits into an empty array, because split drops trailing
		// empty strings, so it yields 0.
		if (lines.length <= 0)
		{
			return 0;
		}
		if (lines.length >= 2 && NumberUtils.isNumeric(lines[0].trim()))
		{
			// A first line that isNumeric accepts but Integer.valueOf rejects, such as a value
			// beyond int range, falls back to 0.
			try
			{
				err = Integer.valueOf(lines[0].trim());
			}
			catch (Exception e)
			{
				err = 0;
			}
		}
		else
		{
			err = 0;
		}
		if (0 == err)
		{
			for (String line : lines)
			{
				// Keys are trimmed and lower-cased, and values are trimmed. A repeated key
				// overwrites the earlier value, and a line starting with '=' is skipped.
				int pos = line.indexOf("=");
				if (pos > 0)
				{
					String key = line.substring(0, pos).trim().toLowerCase(Locale.ENGLISH);
					map.put(key, line.substring(pos + 1).trim());
				}
			}
			if (map.size() == 0)
			{
				//找不到key,可能返回no this key
				if (content.toLowerCase(Locale.ENGLISH).contains("no this key"))
				{
					err = -1;
				}
			}
		}
		
		return err;
	}
	
}
