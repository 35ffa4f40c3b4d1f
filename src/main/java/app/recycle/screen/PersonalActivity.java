/*
 * Personal page that opens settings, the subscription screen, a rate prompt and a store link. The
 * upgrade button is greyed out and disabled for VIP users. This is checked on create and again
 * when a subs_change event reports true, and nothing re-enables the button.
 */
package app.recycle.screen;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivityPersonalBinding;
import com.example.recycle15.tool.AppUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import jonathanfinerty.once.Once;

/**
 *  个人中心页面
 *  1.进入设置
 *  2.评分
 *  3.导航到升级页面
 *  4.打开推荐应用页面
 */
public class PersonalActivity extends BaseActivity  implements View.OnClickListener {

    public ActivityPersonalBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        bindClickListeners();
        updateUpgradeButton();
        observeSubsChange();
    }

    public final void observeSubsChange() {
        LiveEventBus.get("subs_change",Boolean.class)
                .observe(this,this::onSubsChanged);
    }

    private void onSubsChanged(Boolean subscribed) {
        if(subscribed){
            updateUpgradeButton();
        }
    }
    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.clFreeApp.setOnClickListener(this);
        binding.clRate.setOnClickListener(this);
        binding.clSetting.setOnClickListener(this);
        binding.tvUpgrade.setOnClickListener(this);
    }

    public final void updateUpgradeButton() {
        if (stats.PriceConfig.isVip()) {
            binding.tvUpgrade.setBackgroundResource(R.drawable.bg_corner_25_gray);
            // A disabled view does not deliver clicks, so a VIP user cannot reach the subscription
            // screen from this button.
            binding.tvUpgrade.setEnabled(false);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tvUpgrade) {

            SubsOneActivity.start(this,true);
        } else if (id == R.id.clRate) {
            // Once rateTag has been marked, only a toast is shown. Otherwise the rate ad is shown
            // with false, while the first-restore tip on the restore screen passes true.
            if (Once.beenDone("rateTag")) {
                com.blankj.utilcode.util.ToastUtils.showShort(StringUtils.getString(R.string.tv_you_have_rated));
            } else {
                InterstitialAds.getInstance().showRateAd(this, false);
            }

        } else if(id==R.id.clFreeApp){

            // Opens a fixed store listing link through AppUtils.
            AppUtils.openUrl("https://play.google.com/store/apps/details?id=com.example.companion");
        }else if (id == R.id.clSetting) {

            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        }
    }
}
