/*
 * Static helpers that start other activities by intent: a mail draft, the dialer, a URL, or a
 * named activity of another app. The mail and dial helpers copy the address or number to the
 * clipboard when launching fails.
 */
package util.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.libs.comnutils.utils.Logger;

import helper.ClipboardHelper;

public abstract class IntentUtils
{
	
	/**
	 * 发送Email， 点失败会复制
	 *
	 * @param context
	 * @param emailAddress
	 */
	public static void sendEmail(Context context, String emailAddress)
	{
		try
		{
			// startActivity throws when no app handles mailto, and the catch turns that into a
			// clipboard copy.
			Uri uri = Uri.parse("mailto:" + emailAddress);
			Intent email = new Intent(Intent.ACTION_SENDTO, uri);
			context.startActivity(email);
		}
		catch (Exception e)
		{
			ClipboardHelper.copyText(context, emailAddress);
		}
	}
	
	public static boolean openOtherApp(Context context, String packageName, String activity)
	{
		try
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			ComponentName cn = new ComponentName(packageName, activity);
			intent.setComponent(cn);
			// FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an activity.
			// Any failure, such as a missing component, is logged and returns false.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}
		catch (Exception e)
		{
			Logger.error("SystemRouteUtil", "toOtherApp", e);
			return false;
		}
	}
	
	public static void openUrl(Context context, String url)
	{
		//判断是否自带http:或tmall:，若没有，则加上http://
		String tempUrl = url;
		if (!url.startsWith("http") && !url.startsWith("tmall"))
		{
			tempUrl = "http://" + url;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri contentUrl = Uri.parse(tempUrl);
		intent.setData(contentUrl);
		context.startActivity(intent);
	}
	
	/**
	 * 拨号
	 *
	 * @param phoneNums
	 */
	public static void dial(BaseActivity activity, String phoneNums)
	{
		try
		{
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNums));
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			ClipboardHelper.copyText(activity, phoneNums);
		}
	}
	
	
}
