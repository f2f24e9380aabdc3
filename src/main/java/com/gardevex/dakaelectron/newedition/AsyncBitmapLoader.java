/*
 * If a bitmap is already cached under the id, returns it at once. Otherwise returns null and
 * downloads the URL on a new thread. Once the download finishes, the main looper stores the bitmap
 * in the cache and passes it to the callback.
 */
package com.gardevex.dakaelectron.newedition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片：已加载过的直接返回，否则在线程中下载，完成后在主线程回调
 */
public class AsyncBitmapLoader {
	private Map<Integer, Bitmap> imageCache = new HashMap<Integer, Bitmap>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	public Bitmap loadBitmap(final int id, final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack) {
		if (imageCache.containsKey(id)) {
			return imageCache.get(id);
		}
		new Thread() {
			public void run() {
				try {
					InputStream is = new URL(imageURL).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					// A null decode is neither cached nor reported, and exceptions are only
					// printed. So on failure the callback never fires, and a later call with the
					// same id downloads again.
					if (bitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								imageCache.put(id, bitmap);
								imageCallBack.imageLoad(imageView, bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}
}
