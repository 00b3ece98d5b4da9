/*
 * Shows a store's details for an order. toStoreDetailActivity puts the serializable
 * OraderDetailModel into the intent, and init reads it back and hands it to the data-bound layout.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityStoreDetailBinding;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;

public class StoreDetailActivity extends BaseActivity<ActivityStoreDetailBinding> {

    public static void toStoreDetailActivity(Context context, OraderDetailModel oraderDetailModel){
        Intent intent = new Intent(context,StoreDetailActivity.class);
        // This key must match the one read in init.
        intent.putExtra("oraderDetailModel",oraderDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        setTitle("\u95e8\u5e97\u4fe1\u606f");
        showContentView();
        init();
    }

    private void init() {
        OraderDetailModel oraderDetailModel = (OraderDetailModel)getIntent().getSerializableExtra("oraderDetailModel");
        // If the extra is missing, the layout stays unbound and shows its default values.
        if (oraderDetailModel!=null){
            bindingView.setOraderDetailModel(oraderDetailModel);
        }
    }
}
