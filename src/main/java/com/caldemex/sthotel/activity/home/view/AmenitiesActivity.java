/*
 * Lists a room's amenities in a grid. It reads amenity value strings from the launching intent,
 * resolves each against the shared dictionary held by STManager, and shows the matches through
 * RoomDetailAnmensAdapter.
 */
package com.caldemex.sthotel.activity.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.RoomDetailAnmensAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.manager.STManager;

import java.util.ArrayList;
import java.util.List;

public class AmenitiesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gl_amens)
    GridView glAmens;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_amenities);
        ButterKnife.bind(this);

        tvTitle.setText("配套设施");
    }

    @Override
    protected void initData() {

        List<String> amenities = getIntent().getStringArrayListExtra("amenities");
        List<CommonDictionary.AmenitiesBean> amenitiesBeans = new ArrayList<>();
        // The grid follows the order of the intent list. For each value, the first dictionary
        // entry with an equal value is taken and values with no match are dropped, so a value
        // repeated in the intent gives repeated tiles.
        for (String value : amenities) {

            for (CommonDictionary.AmenitiesBean amenitiesBean : STManager.getInstance().getCommonDictionary().getAmenities()) {
                if (amenitiesBean.getValue().equals(value)) {
                    amenitiesBeans.add(amenitiesBean);
                    break;
                }
            }
        }

        RoomDetailAnmensAdapter anmensAdapter = new RoomDetailAnmensAdapter(this, amenitiesBeans);
        glAmens.setAdapter(anmensAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The back button goes through normal back handling, which ends in finish and its
        // animation.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Closing plays the custom exit animation. overridePendingTransition has to follow
     * super.finish to apply to this transition.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_house_scale_max, R.anim.slide_out_bottom);
    }
}
