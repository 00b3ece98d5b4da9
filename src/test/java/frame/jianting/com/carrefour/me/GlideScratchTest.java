package frame.jianting.com.carrefour.me;

import android.os.Environment;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.network.img.GlideCircleTransform;
import frame.jianting.com.carrefour.ui.me.AboutActivity;

public class GlideScratchTest extends AppTest {
    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, "x.jpg");
        BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(photo, "jpg", f);
        ImageView iv = new ImageView(a);
        a.setContentView(iv, new android.view.ViewGroup.LayoutParams(100, 100));
        final boolean[] done = {false};
        Glide.with(iv.getContext()).load("https://img.store.example/o2o/common/viewImg/").crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_head).transform(new GlideCircleTransform(a)).into(iv);
        Glide.with(iv.getContext()).load(f.getAbsolutePath()).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_head).transform(new GlideCircleTransform(a)).listener(new RequestListener<String, GlideDrawable>() {
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean first) {
                System.out.println("SCRATCH exception " + e); if (e != null) e.printStackTrace(System.out); done[0] = true; return false; }
            public boolean onResourceReady(GlideDrawable r, String model, Target<GlideDrawable> target, boolean mem, boolean first) {
                System.out.println("SCRATCH ready " + r); done[0] = true; return false; }
        }).into(iv);
        try { waitUntil(() -> done[0]); } catch (AssertionError e) { System.out.println("SCRATCH timeout " + iv.getWidth()); }
        waitUntil(() -> true);
        System.out.println("SCRATCH drawable " + iv.getDrawable());
    }
}
