/*
 * Uploads an image file to the server and yields the id the server assigns as a single-item
 * Flowable<String>. The public postImg validates its input. It then either compresses the image
 * with Luban first through compressImg, or uploads the file directly through the private postImg.
 * Both paths wrap an inner subscription inside Flowable.create, so that cancelling the outer
 * stream disposes the inner work. Invalid input or a missing file produces "" instead of a
 * request.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.me.bean.PublicBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

public class ImgUtil {
    
    /**
     * Flowable切换线程  发送图片给服务器 获取返回id
     *
     * @param key
     * @param type
     * @param path
     * @param compress
     * @return
     */
    public static Flowable<String> postImg(String key, String type, final String path, boolean compress) {
        Flowable<String> flowable;
        // A blank key or path sends no request and emits "" once, so callers must treat "" as
        // meaning no id.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(path)) {
            flowable = Flowable.just("");
        } else {
            if (compress) {
                flowable = ImgUtil.compressImg(key, type, path);
            } else {
                File file = new File(path);
                // When uncompressed, a path that does not exist on disk also yields "".
                if (file != null && file.exists()) {
                    flowable = ImgUtil.postImg(key, type, file);
                } else {
                    flowable = Flowable.just("");
                }
            }
        }
        return flowable;
    }
    
    /**
     * Compresses the image and then uploads the compressed file. The result is a Flowable emitting
     * the uploaded image's id.
     */
    public static Flowable<String> compressImg(final String key, final String type, final String path) {
        return Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(final FlowableEmitter<File> e) throws Exception {
                // The inner chain is subscribed inside create and passes every signal on to the
                // outer emitter; cancelling the outer stream disposes it.
                e.setDisposable(Flowable.just(path)
                        .observeOn(Schedulers.io())
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(@NonNull String path) throws Exception {
                                // Luban compresses synchronously and returns the new File. This
                                // runs on the io scheduler selected just above it.
                                return Luban.with(App.getInstance()).get(path);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSubscriber<File>() {
                            @Override
                            public void onNext(File file) {
                                e.onNext(file);
                            }
                            
                            @Override
                            public void onError(Throwable t) {
                                e.onError(t);
                            }
                            
                            @Override
                            public void onComplete() {
                                e.onComplete();
                            }
                        }));
            }
        }, BackpressureStrategy.BUFFER)
                .flatMap(new Function<File, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(File file) throws Exception {
                        // The compressed output goes through the same upload path, so a compressed
                        // file that is missing gives "".
                        return postImg(key, type, file);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
    
    /**
     * 发送图片给服务器 获取返回id
     *
     * @param key
     * @param type
     * @param file
     * @return
     */
    private static Flowable<String> postImg(final String key, final String type, final File file) {
        // Checked again because compressImg passes its own output file here without a prior check.
        if (!file.exists()) {
            return Flowable.just("");
        }
        return Flowable.create(new FlowableOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(final FlowableEmitter<PublicBean> e) throws Exception {
                // The file is sent raw as a multipart part. The form field is named by key and the
                // file's own name is used as the filename.
                final RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
                String descriptionString = "图片上传";
                // A fixed text part sent alongside the file as the description.
                RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
                // The request subscription is tied to the emitter, so cancelling downstream
                // cancels the HTTP call.
                e.setDisposable(HttpFactory.getInstance()
                        .getHttpApi()
                        .postImg(description, body, type)
                        .subscribeWith(new DisposableSubscriber<ResBaseModel<PublicBean>>() {
                            @Override
                            public void onNext(ResBaseModel<PublicBean> publicBeanResBaseModel) {
                                // Only the payload is forwarded; the response's success flag is
                                // not examined here.
                                e.onNext(publicBeanResBaseModel.getDat());
                            }
                            
                            @Override
                            public void onError(Throwable t) {
                                e.onError(t);
                            }
                            
                            @Override
                            public void onComplete() {
                                e.onComplete();
                            }
                        }));
            }
        }, BackpressureStrategy.BUFFER)
                .flatMap(new Function<PublicBean, Publisher<String>>() {
                    // Maps the payload to its id string, or to "" when there is no payload object.
                    @Override
                    public Publisher<String> apply(PublicBean publicBean) throws Exception {
                        String id = "";
                        if (publicBean != null) {
                            id = publicBean.getId();
                        }
                        return Flowable.just(id);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
    
    
}
