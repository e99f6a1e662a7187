/*
 * Static helpers for a game: random numbers and IDs, date and time fields read in the Asia/Seoul
 * zone, a multi-element base-10000 integer add and subtract, small array and string helpers, and
 * bitmap, file and preference I/O. Asset loaders read through the shared static assetManager,
 * which must be assigned before image_Load or text_Load is called. The file, download and
 * preference helpers work in GameInfo.mainActivity's private app storage. The stream-based loaders
 * catch their failures and return null or false, or ignore them.
 */
package com.sellefen.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sellefen.godhandmatgo.GameInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

@SuppressLint("SimpleDateFormat")
public class Utils {
	/**
	 * Seeded once from the clock and shared by every getRandomInt call.
	 */
	static Random random = new Random(System.currentTimeMillis());

	/**
	 * Selects the operation in bigNumberCalculation; any other value skips the element-wise step
	 * but still normalizes.
	 */
	public static final int PLUS = 0;
	public static final int MINUS = 1;

	/**
	 * While this is null, image_Load and text_Load hit an exception inside their try blocks and
	 * return null.
	 */
	public static AssetManager assetManager = null;

	/**
	 * Returns 0 to nRandom - 1; a zero or negative bound makes Random throw
	 * IllegalArgumentException.
	 */
	public static int getRandomInt(int nRandom) {
		return random.nextInt(nRandom);
	}

	public static String getUUID() {
		// A random UUID with its dashes removed gives 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static int getYear() {
		// Each getter builds a fresh Calendar in Asia/Seoul, so results follow that zone whatever
		// the device zone is, and separate calls can straddle a boundary.
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		return cal.get(Calendar.YEAR);
	}

	public static int getMonth() {
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		return cal.get(Calendar.MONTH) + 1;
	}

	public static int getDate() {
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		return cal.get(Calendar.DATE);
	}
	
	public static int getHour() {
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		return cal.get(Calendar.MINUTE);
	}

	public static int getDayOfWeek(){
		Calendar cal = Calendar.getInstance(
				TimeZone.getTimeZone("Asia/Seoul"), Locale.KOREA);
		// Calendar numbers days from 1 for Sunday to 7 for Saturday.
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * Parses textDate with format and re-renders it with format_new; if parsing fails, the trace
	 * is printed and null is returned.
	 */
	public static String convertString2DateFormat(String textDate,
			String format, String format_new) {
		SimpleDateFormat transFormat = new SimpleDateFormat(format);
		SimpleDateFormat transFormat_New = new SimpleDateFormat(format_new);
		Date to = null;
		String strDate = null;
		try {
			to = transFormat.parse(textDate);
			strDate = transFormat_New.format(to);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDate;
	}

	public static int getNowTimeSec() {
		// Epoch seconds plus 32400 seconds, which is nine hours, the same offset as the Asia/Seoul
		// zone used above.
		return (int) (System.currentTimeMillis() / 1000) + 32400;
	}

	/**
	 * Each element holds four decimal digits, least significant first, and nChangeValue needs at
	 * least nPlusValue.length elements. For example, [9999,0] plus [2,0] gives 10001 at index 0,
	 * which carries 1 up and leaves [1,1]. The last element absorbs any carry, and negative
	 * elements are never borrowed.
	 */
	public static void bigNumberPlus(int[] nChangeValue, int[] nPlusValue) {
		for (int i = 0; i < nPlusValue.length; i++) {
			nChangeValue[i] += nPlusValue[i];

			if (i < nPlusValue.length - 1 && nChangeValue[i] / 10000 > 0) {
				nChangeValue[i + 1] += (nChangeValue[i] / 10000);
				nChangeValue[i] %= 10000;
			}
		}
	}
	
	/**
	 * After adding or subtracting element-wise, every element is made to share the sign of the
	 * highest nonzero one. For example, [0,1] minus [1,0] gives [-1,1]; the sign is positive with
	 * i=1, so index 0 borrows from index 1 and the result is [9999,0].
	 */
	public static void bigNumberCalculation(int[] nChangeValue, int[] nPlusValue, int nCalType) { // 왠간하면 이것만 사용하셔도 좋을듯..
		for (int i = 0; i < nPlusValue.length; i++) {
			if (nCalType == PLUS) {
				nChangeValue[i] += nPlusValue[i];
			} else if (nCalType == MINUS) {
				nChangeValue[i] -= nPlusValue[i];
			}
		}
		int i;
		
		// 0이 아닌 첫 자리수를 찾기..
		int sign = 99;
		// The highest nonzero digit gives the sign of the whole value. If every digit is zero,
		// sign stays 99 and nothing is normalized.
		for(i = nChangeValue.length - 1; i >= 0; i--)
		{
			if(nChangeValue[i] > 0){
				sign = 0;
				break;
			}
			else if(nChangeValue[i] < 0){
				sign = 1;
				break;
			}
		}
		

		// With all elements zero, the loop leaves i at -1 and sign at 99, so neither branch below
		// runs.
		if (i < 0){
			i = 0;
		}

		if (sign == 0) // 양수로 대입..
		{
			boolean change;

			// Borrowing can push a higher element below zero, so passes repeat until one pass
			// makes no change.
			do{
				change = false;
				for(int j = i - 1; j >= 0; j--) {
					if(nChangeValue[j] < 0){
						nChangeValue[j + 1]--;
						nChangeValue[j] += 10000;
						change = true;
					}
				}
			}while(change);

			// Values over 9999 then carry upward across the whole array, as in bigNumberPlus.
			for (i = 0; i < nChangeValue.length - 1; i++) {
				if (nChangeValue[i] / 10000 > 0) {
					nChangeValue[i + 1] += (nChangeValue[i] / 10000);
					nChangeValue[i] %= 10000;
				}
			}
		} else if (sign == 1) { // 음수로 대입..
			boolean change;

			// This mirrors the positive case: positive elements below i lend 10000 to make
			// themselves negative and raise the element above by one.
			do{
				change = false;
				for(int j = i - 1; j >= 0; j--) {
					if(nChangeValue[j] > 0){
						nChangeValue[j + 1]++;
						nChangeValue[j] -= 10000;
						change = true;
					}
				}
			}while(change);

			// Magnitudes over 9999 carry with negative sign. For example, [-12345,0] becomes
			// [-2345,-1].
			for (i = 0; i < nChangeValue.length - 1; i++) {
				if (Math.abs(nChangeValue[i]) / 10000 > 0) {
					// 만자리가 나오는 경우
					nChangeValue[i + 1] -= Math.abs(nChangeValue[i]) / 10000;
					nChangeValue[i] = -(Math.abs(nChangeValue[i]) % 10000);
				}
			}
		}
	}

	// 직접 구현한 정렬 함수
	public static void arraySort(byte[] originArray) {
		// Bubble sort in place, ascending by signed byte value; a full pass with no swap ends it.
		boolean swap = true;

		while (swap) {
			swap = false;
			for (int i = 0; i < originArray.length - 1; i++) {
				if (originArray[i] > originArray[i + 1]) {
					byte temp = originArray[i];
					originArray[i] = originArray[i + 1];
					originArray[i + 1] = temp;
					swap = true;
				}
			}
		}
	}

	/**
	 * Null comes back as null; otherwise only characters that Character.isDigit accepts are kept,
	 * so "a1b2" gives "12".
	 */
	public static String getOnlyNumberString(final String targetString) {
		if (targetString == null)
			return targetString;

		StringBuffer sb = new StringBuffer();
		char ch;
		int length = targetString.length();
		for (int i = 0; i < length; i++) {
			ch = targetString.charAt(i);

			if (Character.isDigit(ch))
				sb.append(ch);
		}

		return sb.toString();
	}

	/**
	 * Decodes an asset at full size as RGB_565, which uses two bytes per pixel and has no alpha,
	 * with dithering on; any failure yields null.
	 */
	public static Bitmap image_Load(String filename) {
		Bitmap bmp = null;
		InputStream in = null;
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;

		try {
			in = assetManager.open(filename, AssetManager.ACCESS_BUFFER);
			bmp = BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
		return bmp;
	}

	/**
	 * Same decoding as image_Load, but from a file in private app storage, such as one saved by
	 * isSaveBitmapFromURL.
	 */
	public static Bitmap byte_image_Load(String filename) {
		Bitmap bmp = null;
		InputStream in = null;
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;

		try {
			in = GameInfo.mainActivity.openFileInput(filename);
			bmp = BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
		return bmp;
	}
	/**
	 * Buffers the whole response in memory, then overwrites the private file imgName. An
	 * IOException returns false, other exceptions propagate, and the connection is always
	 * disconnected.
	 */
	public static boolean isSaveBitmapFromURL(String imgName, String siteUrl)
	{
	    URL myFileUrl;
	    HttpURLConnection conn = null;
	    try
	    {
	        myFileUrl = new URL(siteUrl);
	        conn = (HttpURLConnection) myFileUrl.openConnection();
	        conn.setDoInput(true);

	        conn.connect();
	        
            InputStream   btmpReader = conn.getInputStream();             
            ByteArrayOutputStream bout = new ByteArrayOutputStream();              
            int bytesRead = -1;              
            byte[] buffer = new byte[1024];              
            while ((bytesRead = btmpReader.read(buffer)) != -1) {                 
                 bout.write(buffer, 0, bytesRead);              
             }              
             byte[] imgBytes = bout.toByteArray();              
             bout.close();

             try (FileOutputStream fos = GameInfo.mainActivity.openFileOutput(imgName, Context.MODE_PRIVATE)) {
                 fos.write(imgBytes, 0, imgBytes.length);
             }
	        return true;
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	        return false;
	    }
	    finally
	    {
	    	if(conn != null)
	    		conn.disconnect();
	    }
	}

	public static byte[] text_Load(String filename) {
		byte[] buffer = null;
		InputStream in = null;

		try {
			in = assetManager.open(filename, AssetManager.ACCESS_BUFFER);
			// The buffer size comes from available(), and a single read call fills it.
			int size = in.available();
			buffer = new byte[size];
			in.read(buffer, 0, buffer.length);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
		return buffer;
	}

	/**
	 * Reads to end of stream without closing is, so the caller still owns it; returns null on
	 * IOException.
	 */
	public static byte[] inputStreamToByteArray( InputStream is ) {

		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];

		int read;

		try {

			while( (read = is.read(buffer)) != -1 )

				bo.write(buffer, 0, read);

			byte[] result = bo.toByteArray();

			bo.close();

			return result;

		} catch (IOException e) {

			e.printStackTrace();

		} return null;

	}

	
	public static void file_Write(byte[] buffer, String filename) {
		FileOutputStream out = null;

		try {
			// MODE_PRIVATE replaces any existing file of that name; every failure is silently
			// ignored.
			out = GameInfo.mainActivity.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(buffer, 0, buffer.length);
		} catch (Exception e) {
		} finally {
			
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	public static byte[] file_Read(String filename) {
		byte[] buffer = null;
		FileInputStream in = null;

		try {
			in = GameInfo.mainActivity.openFileInput(filename);
			// As in text_Load, available() sets the size and one read fills it; a missing file
			// returns null.
			int size = in.available();
			buffer = new byte[size];
			in.read(buffer, 0, buffer.length);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}

		return buffer;
	}

	public static void file_Delete(String filename) {
		// The boolean result of deleteFile is ignored, so a missing file goes unnoticed.
		GameInfo.mainActivity.deleteFile(filename);
	}

	public static String getPreferences(String prefName, String key) {
		// Mode 0 is MODE_PRIVATE. A missing key yields "empty", which cannot be told apart from a
		// stored "empty".
		SharedPreferences pref = GameInfo.mainActivity.getSharedPreferences(prefName, 0);
		return pref.getString(key, "empty");
	}

	public static void savePreferences(String prefName, String key, String value) {
		SharedPreferences pref = GameInfo.mainActivity.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static void removePreferences(String prefName, String key) {
		SharedPreferences pref = GameInfo.mainActivity.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public static void removeAllPreferences(String prefName) {
		SharedPreferences pref = GameInfo.mainActivity.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	public static void array_Init(byte[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			// Only the low 8 bits of value are kept.
			array[i] = (byte) value;
		}
	}

	/**
	 * Rows may differ in length; as above, only the low 8 bits of value are stored.
	 */
	public static void array_Init(byte[][] array, int value) {
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].length; j++)
				array[i][j] = (byte) value;
		}
	}

	public static void array_Init(short[] array, short value) {
		for (int i = 0; i < array.length; i++) {
			array[i] = value;
		}
	}

	public static void array_Init(int[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			array[i] = value;
		}
	}

	public static void array_Init(int[][] array, int value) {
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].length; j++)
				array[i][j] = value;
		}
	}

	/**
	 * A null array is accepted; the slots are cleared but the bitmaps are not recycled.
	 */
	public static void array_Init(Bitmap[] bmpArray) {
		if (bmpArray == null)
			return;

		for (int i = 0; i < bmpArray.length; i++) {
			bmpArray[i] = null;
		}
	}

	/**
	 * Linear search that returns true as soon as n is found.
	 */
	public static boolean arrayOverlapCheck(int[] value, int n) {
		for (int i = 0; i < value.length; i++) {
			if (value[i] == n)
				return true;
		}
		return false;
	}

	/**
	 * The body is empty, so calls have no effect.
	 */
	public static void DebugLog(String message) {
	}
}
