package com.drareRen.photoeditor.ly;

import android.graphics.Bitmap;

public class AppConfig
{
	/**
	 * Page shown in the start screen WebView; links inside it are turned into market URIs.
	 */
	public static String moreAppsUrl = "https://www.moreapps.example/photoeditorly/moreapps.html";
	public static String moreAppsExitUrl = "https://www.moreapps.example/photoeditorly/moreappsexit.html";
	/**
	 * Set after a successful crop, before ErasePicActivity opens.
	 */
	public static Bitmap selectedBitmap;
	
	public static String imagePath;
	/**
	 * Folder in external storage where the edit screen saves pictures and My Pic lists them.
	 */
	public static String myPicFolderName = "PhotoEditorLy";

}
