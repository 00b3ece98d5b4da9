/*
 * Provides data-binding adapters that load a network image into an ImageView. Relative image names
 * are prefixed with the image server base string from resources. One adapter delegates to
 * GlideClient with an error placeholder. The other loads through Glide with a circular crop for
 * avatars.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.network.img.GlideCircleTransform;
import frame.jianting.com.carrefour.network.img.GlideClient;

public class ImgLoadUtil {
    
    /**
     * Lazily created without locking. The binding adapters are static and never use it.
     */
    private static ImgLoadUtil instance;
    
    private ImgLoadUtil() {
    }
    
    public static ImgLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImgLoadUtil();
        }
        return instance;
    }
    
    /**
     * 显示网络图片
     * @param imageView
     * @param imgUrl
     */
    @BindingAdapter("android:showImg")
    public static void imageLoad(ImageView imageView, String imgUrl) {
        // Relative names (upload ids) get the image server's prefix (setting img_url). Values starting
        // with "http" (which covers "https") and null are passed on unchanged.
        String usrUrl = imgUrl;
        if (usrUrl != null && !usrUrl.startsWith("http")) {
            usrUrl = imageView.getContext().getString(R.string.img_url) + imgUrl;
        }
        // A failed load shows ic_img_error.
        GlideClient.imageLoad(imageView.getContext(), imageView, usrUrl, R.drawable.ic_img_error);
    }
    
    /**
     * 显示 用户头像
     * @param imageView
     * @param imgUrl
     */
    @BindingAdapter(value = {"android:showCircleImg"})
    public static void imageLoadCircle(ImageView imageView, String imgUrl) {
        
        String usrUrl = imgUrl;
        // Unlike imageLoad, values beginning with "/" are also left unchanged, so an absolute path
        // such as "/sdcard/a.jpg" is loaded as given.
        if (usrUrl != null && !usrUrl.startsWith("http") && !usrUrl.startsWith("/")) {
            usrUrl = imageView.getContext().getString(R.string.img_url) + imgUrl;
        }
        
        // Uses a 500 ms cross-fade and caches the original source on disk. The image is cropped
        // round by GlideCircleTransform, and ic_head is shown on failure.
        Glide.with(imageView.getContext())
                .load(usrUrl)
                .crossFade(500)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_head)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .into(imageView);
        
    }
    
    
}
