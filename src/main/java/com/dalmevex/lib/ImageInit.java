/*
 * Sets up the Universal Image Loader singleton and supplies one shared set of display options for
 * image views. initImageLoader must run before any image is loaded through ImageLoader.
 * getDisplayImageOptions builds its options on the first call and returns that same object on
 * every later call.
 */
package com.dalmevex.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dalmevex.art.R;

public class ImageInit {
	
	//初始化图片Imageloader
	public static void initImageLoader(Context context){
				ImageLoaderConfiguration config = new ImageLoaderConfiguration
				.Builder(context)
			        .threadPriority(Thread.NORM_PRIORITY - 2)
		            .threadPoolSize(3)	    
			        .denyCacheImageMultipleSizesInMemory()  	                
			        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
			        .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) 
			        .memoryCacheSize(2 * 1024 * 1024)
			        .diskCacheSize(5 * 1024 * 1024)  
			        .diskCacheFileCount(1000)
			        .tasksProcessingOrder(QueueProcessingType.LIFO)
			        .build();   
		ImageLoader.getInstance().init(config);
	
	}
	private static DisplayImageOptions displayImageOptions;
	public static DisplayImageOptions getDisplayImageOptions(){
		if(displayImageOptions == null) {
			// The same drawable shows while loading, for an empty URI and on failure. ARGB_8888
			// decodes at 4 bytes per pixel.
			displayImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.imageback) // resource or drawable  
			.showImageForEmptyUri(R.drawable.imageback) // resource or drawable  
			.showImageOnFail(R.drawable.imageback) // resource or drawable  
			.cacheInMemory(true)//设置下载的图片是否缓存在内存中  
			.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中  
			.bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
			.displayer(new SimpleBitmapDisplayer())//SimpleBitmapDisplayer() 正常显示一张图片
			.resetViewBeforeLoading(true)//设置图片在下载前是否重置，复位  
			.build();//构建完成 
		}
		return displayImageOptions;
	}
}
