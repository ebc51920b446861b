/*
 * Loads images into ImageViews through the app's generated Glide API, using shared placeholder,
 * error and fallback drawables. The short entry points only choose the drawables, a corner radius,
 * or whether the path is first passed through FilePrefixUtil.getImageUrl, and then delegate to
 * loadImage2View. The GIF, banner, validation and scaling loaders build their own requests
 * instead. Every loader returns early when the view is null or its Activity is finishing, and most
 * of them switch to the application context when the view's context is not an Activity.
 */
package com.evlevik.xgh.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UiUtil;

public class ImageLoadUtil {
	public static final String TAG = "ImageLoadUtil";

	/**
	 * Prefixes the path with FilePrefixUtil and uses common_photo as placeholder, error and
	 * fallback drawable, with no rounding.
	 */
	public static void displayImage(String url, ImageView iv) {
		loadImage2View(FilePrefixUtil.getImageUrl(url), iv, R.drawable.common_photo,
				R.drawable.common_photo, R.drawable.common_photo);
	}

	/**
	 * Builds exactly the same request as the two-argument displayImage.
	 */
	public static void displayHeadImage(String url, ImageView iv) {
		loadImage2View(FilePrefixUtil.getImageUrl(url), iv, R.drawable.common_photo, R.drawable.common_photo,
				R.drawable.common_photo);
	}
	
	/**
	 * Uses the prefixed path and common_photo for all three states, and rounds the corners by
	 * cornerRadiusValue pixels when that value is positive.
	 */
	public static void displayImageWithCorner(String url, ImageView iv, int cornerRadiusValue) {
		loadImage2View(FilePrefixUtil.getImageUrl(url), iv, R.drawable.common_photo, R.drawable.common_photo,
				R.drawable.common_photo, cornerRadiusValue);
	}

	/**
	 * Unlike the two-argument overload, passes the path on unchanged without FilePrefixUtil; the
	 * radius of 0 leaves the corners square.
	 */
	public static void displayImage(String url, ImageView iv, @DrawableRes int placeHolderResId) {
		displayImage(url, iv, placeHolderResId, 0);
	}

	/**
	 * One drawable serves as placeholder, error and fallback; a radius of 0 or less means no
	 * rounding.
	 */
	public static void displayImage(String url, ImageView iv, @DrawableRes int placeHolderResId, int cornerRadiusValue) {
		loadImage2View(url, iv, placeHolderResId, placeHolderResId, placeHolderResId, cornerRadiusValue);
	}

	/**
	 * Uses the path as given, without FilePrefixUtil.
	 */
	public static void displayCommonImage(String imgPath, ImageView iv) {
		loadImage2View(imgPath, iv, R.drawable.common_photo, R.drawable.common_photo,
				R.drawable.common_photo);
	}

	/**
	 * Banner requests use banner_comm_photo for all three states and skip the rounding and frame
	 * options of loadImage2View.
	 */
	public static void loadBannerImage(String imgPath, ImageView iv) {
		loadBannerImage2View(imgPath, iv, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo,
				R.drawable.banner_comm_photo);
	}

	/**
	 * Any of the three drawables may be 0, and loadImage2View then leaves that state unset.
	 */
	public static void displayImage(String linkPath, ImageView iv, @DrawableRes int placeHolderResId,
			@DrawableRes int errorResId, @DrawableRes int fallbackResId) {
		loadImage2View(FilePrefixUtil.getImageUrl(linkPath), iv, placeHolderResId, errorResId, fallbackResId);
	}

	/**
	 * Same request as displayCommonImage, with the radius of 0 written out.
	 */
	public static void loadImage(String imgPath, ImageView iv) {
		loadImage2View(imgPath, iv, R.drawable.common_photo, R.drawable.common_photo,
				R.drawable.common_photo, 0);
	}

	/**
	 * 显示GIF动图
	 *
	 * @param url       GIF图片路径
	 * @param imageView 承载动图的ImageView
	 */
	public static void loadGIFImage(String url, final ImageView imageView, final int loopCount) {
		// Returns silently without a view, then prefixes the path and resolves the context the
		// same way loadImage2View does.
		if (imageView == null) {
			return;
		}
		url = FilePrefixUtil.getImageUrl(url);
		Context context = imageView.getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		} else {
			context = BaseApplication.getInstance();
		}
		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.common_photo)
				.error(R.drawable.common_photo)
				.fallback(R.drawable.common_photo);
		DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
		// A CustomTarget is used instead of into(imageView) so the loop count can be set on the
		// decoded GifDrawable before it is started.
		GlideApp.with(context)
				.load(url)
				.apply(options.skipMemoryCache(false).diskCacheStrategy(diskCacheStrategy))
				.into(new CustomTarget<Drawable>() {
					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
					}

					@Override
					public void onLoadStarted(@Nullable Drawable placeholder) {
						imageView.setImageDrawable(placeholder);
					}

					@Override
					public void onLoadCleared(@Nullable Drawable fallback) {
						imageView.setImageDrawable(fallback);
					}

					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						if (imageView == null) {
							return;
						}
						imageView.setImageDrawable(resource);
						// Only a positive loopCount takes this step; a resource that is not a
						// GifDrawable is shown without it.
						if (loopCount > 0 && resource instanceof GifDrawable) {
							((GifDrawable) resource).setLoopCount(loopCount);
							((GifDrawable) resource).start();
						}
					}
				});
	}

	public static void loadImage2View(String imgPath, ImageView image, @DrawableRes int placeholderResId,
			@DrawableRes int errorResId, @DrawableRes int fallbackResId) {
		loadImage2View(imgPath, image, placeholderResId, errorResId, fallbackResId, 0);
	}

	/**
	 * 用于加载认证图片
	 */
	public static void loadPicValidation(String imgPath, ImageView image) {
		if (image == null) {
			LogUtil.e(TAG, "loadImage's parameter(image) is null");
			return;
		}
		// A null context falls back to the application; only the finishing check runs here, and
		// any non-Activity context is used as it is.
		Context context = image.getContext();
		if (context == null) {
			context = BaseApplication.getInstance();
		} else if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		// With no disk cache and skipMemoryCache(true), each call fetches the image again.
		DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
		RequestOptions options = new RequestOptions()
				.error(R.drawable.common_photo)
				.placeholder(R.drawable.common_photo)
				.fallback(R.drawable.common_photo)
				.skipMemoryCache(true)
				.disallowHardwareConfig();
		GlideApp.with(context)
				.load(imgPath)
				.apply(options.diskCacheStrategy(diskCacheStrategy))
				.into(image);
	}

	public static void loadImage2View(String imgPath, ImageView image, @DrawableRes int placeholderResId,
			@DrawableRes int errorResId, @DrawableRes int fallbackResId, int cornerRadiusValue) {
		if (image == null) {
			LogUtil.e(TAG, "loadImage's parameter(image) is null");
			return;
		}
		// Drops the request for an Activity that is finishing or, from API 17 where isDestroyed
		// exists, destroyed; any other context is replaced by the application context.
		Context context = image.getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		} else {
			context = BaseApplication.getInstance();
		}

		// Declared as BaseRequestOptions so either starting value fits; later steps cast back to
		// RequestOptions to keep chaining.
		BaseRequestOptions<?> options;
		if (cornerRadiusValue > 0) {
			options = new RequestOptions();
		} else {
			options = RequestOptions.noTransformation();
		}
		DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
		long second = 0;
		// For any non-null path the options are replaced by RequestOptions.frameOf(second), which
		// requests the frame at time 0 when the source is a video.
		if (imgPath != null) {
			boolean isVideo;
			int endOfAddress = imgPath.indexOf("?");
			endOfAddress = endOfAddress <= 0 ? imgPath.length() : endOfAddress;
			isVideo = imgPath.substring(0, endOfAddress).toLowerCase().endsWith("mp4");
			options = RequestOptions.frameOf(second);
		}
		// Rounding applies only for a positive radius; for example, 8 adds RoundedCorners(8).
		if (cornerRadiusValue > 0) {
			options = ((RequestOptions) options).transform(new RoundedCorners(cornerRadiusValue));
		}
		// A resource id of 0 means "not set", so that state keeps Glide's default.
		if (placeholderResId != 0) {
			options = ((RequestOptions) options).placeholder(placeholderResId);
		}
		if (errorResId != 0) {
			options = ((RequestOptions) options).error(errorResId);
		}
		if (fallbackResId != 0) {
			options = ((RequestOptions) options).fallback(fallbackResId);
		}
		// Keeps the memory cache on and disallows hardware bitmaps; DiskCacheStrategy.ALL stores
		// both the source data and the decoded result.
		RequestOptions requestOptions = (RequestOptions) options.skipMemoryCache(false).disallowHardwareConfig();
		GlideApp.with(context)
				.load(imgPath)
				.apply(requestOptions.diskCacheStrategy(diskCacheStrategy))
				.into(image);
	}

	/**
	 * Uses the path unprefixed and builds the same cache settings as loadImage2View, without
	 * rounding or frame options.
	 */
	public static void loadBannerImage2View(String imgPath, ImageView image, @DrawableRes int placeholderResId,
			@DrawableRes int errorResId, @DrawableRes int fallbackResId) {
		if (image == null) {
			LogUtil.e(TAG, "loadImage's parameter(image) is null");
			return;
		}

		Context context = image.getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		} else {
			context = BaseApplication.getInstance();
		}

		BaseRequestOptions<?> options = new RequestOptions();
		if (placeholderResId != 0) {
			options = ((RequestOptions) options).placeholder(placeholderResId);
		}

		if (errorResId != 0) {
			options = ((RequestOptions) options).error(errorResId);
		}

		if (fallbackResId != 0) {
			options = ((RequestOptions) options).fallback(fallbackResId);
		}

		GlideApp.with(context)
				.load(imgPath)
				.apply(((RequestOptions) options).skipMemoryCache(false).disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(image);
	}

	/**
	 * Shows the image through a custom target and reports a display size to the callback, scaled
	 * to width when width is positive.
	 */
	public static void loadScaleImageWithWidth(String linkPath, final ImageView imageView,
			final int width, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
			@DrawableRes int fallbackResId,
			final OnImageLoadWidthCallback callback) {

		if (imageView == null) {
			return;
		}
		String url = FilePrefixUtil.getImageUrl(linkPath);
		Context context = imageView.getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		} else {
			context = BaseApplication.getInstance();
		}

		BaseRequestOptions<?> options = new RequestOptions();
		if (placeHolderResId != 0) {
			options = ((RequestOptions) options).placeholder(placeHolderResId);
		}
		if (errorResId != 0) {
			options = ((RequestOptions) options).error(errorResId);
		}
		if (fallbackResId != 0) {
			options = ((RequestOptions) options).fallback(fallbackResId);
		}

		// The cache setup matches loadImage2View; disallowHardwareConfig is set on the request
		// builder instead of the options.
		RequestOptions requestOptions = (RequestOptions) options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
		GlideApp.with(context)
				.load(url)
				.disallowHardwareConfig()
				.apply(requestOptions)
				.into(new CustomTarget<Drawable>() {

					@Override
					public void onLoadStarted(@Nullable Drawable placeholder) {
						super.onLoadStarted(placeholder);
						if (placeholder != null) {
							imageView.setImageDrawable(placeholder);
						}
					}

					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						// A positive width keeps the aspect ratio in integer math: width 300 with
						// a 600x400 intrinsic size gives 300*400/600 = 200. Otherwise the
						// intrinsic size is reported.
						imageView.setImageDrawable(resource);
						if (width > 0) {
							int finalHeight = 0;
							finalHeight = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();

							if (callback != null) {
								callback.onResourceReady(width, finalHeight);
							}
						} else {
							if (callback != null) {
								callback.onResourceReady(resource.getIntrinsicWidth(),
										resource.getIntrinsicHeight());
							}
						}
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						// When there is no error drawable, whatever the view showed before is left
						// in place.
						if (errorDrawable != null) {
							imageView.setImageDrawable(errorDrawable);
						}
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {
					}
				});
	}

	/**
	 * Stretches the view's height so the bitmap, scaled to the full screen width, keeps its aspect
	 * ratio; the path is prefixed.
	 */
	public static void loadScaleImage(String linkPath, final ImageView imageView, @DrawableRes int placeHolderResId,
			@DrawableRes int errorResId, @DrawableRes int fallbackResId) {
		if (imageView == null) {
			return;
		}
		String url = FilePrefixUtil.getImageUrl(linkPath);

		Context context = imageView.getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		} else {
			context = BaseApplication.getInstance();
		}

		BaseRequestOptions<?> options = new RequestOptions();
		if (placeHolderResId != 0) {
			options = ((RequestOptions) options).placeholder(placeHolderResId);
		}
		if (errorResId != 0) {
			options = ((RequestOptions) options).error(errorResId);
		}
		if (fallbackResId != 0) {
			options = ((RequestOptions) options).fallback(fallbackResId);
		}
		RequestOptions requestOptions = (RequestOptions) options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
		// Decodes to a Bitmap so its pixel width and height can be read directly.
		GlideApp.with(context)
				.asBitmap()
				.load(url)
				.disallowHardwareConfig()
				.apply(requestOptions)
				.into(new SimpleTarget<Bitmap>() {

					@Override
					public void onLoadStarted(@Nullable Drawable placeholder) {
						super.onLoadStarted(placeholder);
					}

					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						imageView.setImageBitmap(resource);
						// Both sides are multiplied by 0.1, so the factor cancels and proportion
						// is screen width over bitmap width. For example, 1080 and 540 give 2.0,
						// and a bitmap 300 pixels high sets the view to 600.
						double mScreenWidth = UiUtil.getScreenWidth() * 0.1;
						int bitmapWidth = resource.getWidth();
						float proportion = (float) mScreenWidth / (float) (bitmapWidth * 0.1);
						int bitmapHeight = resource.getHeight();
						float mScreenHeight = bitmapHeight * proportion;
						// Changes the existing LayoutParams, so the view is expected to already
						// have them.
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						params.height = (int) mScreenHeight;
						imageView.setLayoutParams(params);
					}
				});
	}

	/**
	 * Receives the width and height computed by loadScaleImageWithWidth once the image is ready.
	 */
	public interface OnImageLoadWidthCallback {
		void onResourceReady(int width, int height);
	}
}
