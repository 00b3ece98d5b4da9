package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityAboutBinding;
import frame.jianting.com.carrefour.usage.utils.CheckUpdataUtil;

/**
 * 关于: shows the installed version and checks the server for a newer one.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        showContentView();
        init();
    }

    private void init() {
        bindingView.tvVersion.setText("当前版本 " + getVersionName());
        bindingView.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer comes back as a toast ("已是最新版本啦") or as the update dialog.
                CheckUpdataUtil.getInstance().checkUpdata(AboutActivity.this);
            }
        });
    }

    /**
     * versionName of the installed package, from the manifest.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
