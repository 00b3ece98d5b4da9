/*
 * Static helpers that start Glide image loads into an ImageView. Each variant comes in overloads
 * taking an Activity, a Context or a support Fragment, which Glide.with uses to tie the request to
 * that owner's lifecycle. Every overload returns without loading when the owner is null. Every one
 * caches the downloaded source data on disk rather than the transformed result. Variants add a
 * placeholder and error image, rounded corners through GlideRoundTransform, or a companion view
 * that is hidden once the load finishes, whether it succeeds or fails.
 */
package frame.jianting.com.carrefour.network.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * glide 加载
 */
public class GlideClient {
    public static void imageLoad(Activity context, ImageView targetImageView, String imgUri) {
        if (context != null) {
            // crossFade(500) fades the new image in over 500 ms. No placeholder or error drawable
            // is set, so nothing is supplied for the loading or failed state.
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    /**
     * Accepts any Context; the null check is the only guard before loading.
     */
    public static void imageLoad(Context context, ImageView targetImageView, String imgUri) {
        if (context != null) {
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    /**
     * With a support Fragment as owner, requests follow that fragment's lifecycle rather than the
     * whole Activity's.
     */
    public static void imageLoad(Fragment context, ImageView targetImageView, String imgUri) {
        if (context != null) {
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    public static void imageLoad(Activity context, ImageView targetImageView, String imgUri, int loadingPicId) {
        if (context != null) {
            // The same resource serves as the placeholder while loading and as the error image on
            // failure, so a failed load looks the same as one still in progress.
            Glide.with(context).load(imgUri).crossFade(500).placeholder(loadingPicId).error(loadingPicId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    public static void imageLoad(Context context, ImageView targetImageView, String imgUri, int loadingPicId) {
        if (context != null) {
            Glide.with(context).load(imgUri).crossFade(500).placeholder(loadingPicId).error(loadingPicId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    public static void imageLoad(Fragment context, ImageView targetImageView, String imgUri, int loadingPicId) {
        if (context != null) {
            Glide.with(context).load(imgUri).crossFade(500).placeholder(loadingPicId).error(loadingPicId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(targetImageView);
        }
    }

    /**
     * 圆角加载图片
     */
    public static void imageLoad(Activity context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId) {
        if (context != null) {
            // The transform runs on the decoded image. Because the disk cache holds only SOURCE
            // data, the rounding is redone whenever the image is decoded from the disk cache.
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideRoundTransform(context, roundAngle)).placeholder(loadingPicId).error(loadingPicId).into(targetImageView);
        }
    }

    public static void imageLoad(Context context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId) {
        if (context != null) {
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideRoundTransform(context, roundAngle)).placeholder(loadingPicId).error(loadingPicId).into(targetImageView);
        }
    }

    public static void imageLoad(Fragment context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId) {
        if (context != null) {
            // A Fragment is not itself a Context, so the transform is given the one from
            // getContext().
            Glide.with(context).load(imgUri).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideRoundTransform(context.getContext(), roundAngle)).placeholder(loadingPicId).error(loadingPicId).into(targetImageView);
        }
    }

    /**
     * 圆角加载图片,并且隐藏传过来的View等到图片加载完成
     */
    public static void imageLoad(Activity context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId, final View loadView) {
        if (context != null) {
            // These overloads set neither a placeholder nor crossFade. They load into a custom
            // target instead of the view directly, so the outcome of the load can be observed.
            Glide.with(context).load(imgUri).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideRoundTransform(context, roundAngle)).error(loadingPicId)
                    .into(new GlideDrawableImageViewTarget(targetImageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            // super runs first and puts the image into the view, so the companion
                            // view is hidden only after the picture is there.
                            super.onResourceReady(resource, animation);
                            // loadView may be null, in which case only the image is updated.
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure super shows the error drawable. The companion view is
                            // hidden here too, so it does not stay visible after a failed load.
                            super.onLoadFailed(e, errorDrawable);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as the Activity variant above, with the given Context used both for Glide and for
     * the transform.
     */
    public static void imageLoad(Context context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId, final View loadView) {
        if (context != null) {
            Glide.with(context).load(imgUri).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideRoundTransform(context, roundAngle)).error(loadingPicId)
                    .into(new GlideDrawableImageViewTarget(targetImageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }

                        }
                    });

        }
    }

    /**
     * Same flow again, with Glide bound to the fragment and the transform given the fragment's
     * context.
     */
    public static void imageLoad(Fragment context, ImageView targetImageView, String imgUri, int roundAngle, int loadingPicId, final View loadView) {
        if (context != null) {
            Glide.with(context).load(imgUri).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideRoundTransform(context.getContext(), roundAngle)).error(loadingPicId)
                    .into(new GlideDrawableImageViewTarget(targetImageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }

                        }
                    });

        }
    }

    /**
     * 加载图片,并且隐藏传过来的View等到图片加载完成
     */
    public static void imageLoad(Activity context, ImageView targetImageView, String imgUri, final View loadView) {
        // Like the rounded variant but with no transform and no error drawable. loadView is still
        // hidden on both success and failure.
        if (context != null) {
            Glide.with(context).load(imgUri).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(targetImageView) {
                        // super shows the loaded image before the companion view is hidden.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // The companion view is hidden even though no error image was
                            // configured.
                            super.onLoadFailed(e, errorDrawable);
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }

                        }
                    });

        }
    }
}
