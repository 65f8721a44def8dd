/*
 * Static helpers that convert dp to pixels, hide an activity's soft keyboard, and serialize
 * objects to and from private files in the app's files directory. saveObject and loadObject pair
 * by file name. loadObject returns null for a missing file or any read failure, and deletes the
 * file when its stored class no longer matches.
 */
package com.sytevo.hongkong.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 公共工具
 */
public class CommonUtils {

	public static int primaryIntValue = 19;
	public static int secondaryIntValue = 87;

	/**
	 * Rounds to the nearest pixel for positive values. Example: at density 1.5, 5 dp gives 7.5 +
	 * 0.5 = 8.0, so 8 px.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private static boolean fileExists(Context context, String fileName){
		File file = context.getFileStreamPath(fileName);
		return file.exists();
	}


	/**
	 * The existence check avoids opening a missing file. Each stream is closed in its own try, so
	 * a null or failing stream does not stop the other close.
	 */
	public static Serializable loadObject(Context context, String filename) {

		if (!fileExists(context, filename))
			return null;

		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(filename);
			in = new ObjectInputStream(fis);
			return (Serializable) in.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// A serialized class that no longer matches is deleted, so later loads return null
			// straight from the existence check.
			if (e instanceof InvalidClassException) {
				File data = context.getFileStreamPath(filename);
				data.delete();
			}
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * context must be an Activity because of the cast; if its window has no decor view yet,
	 * nothing is done.
	 */
	public static void hideKeyboard(Context context) {
		View view = ((Activity)context).getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * MODE_PRIVATE overwrites any existing file of that name. true is returned only after the
	 * object has been written and flushed.
	 */
	public static boolean saveObject(Context context, Serializable ser, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		boolean status = false;
		try {
			fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return status;
	}

}
