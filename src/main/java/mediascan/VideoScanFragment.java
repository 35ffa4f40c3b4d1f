/*
 * Video scan screen. onCreateView inflates its layout; onActivityCreated then builds a four-column
 * grid and starts the shared scanner for videoMedia. Items found are posted to the grid, counts go
 * to the ItemActionListener, and completion binds the bottom native ad. Taps open the video player
 * through the base class, and the fragment removes itself as a scanner listener in onDestroy.
 */
package mediascan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.databinding.FragmentScanVideoBinding;

import stats.PriceConfig;

import util.MediaScanner;

public class VideoScanFragment extends BaseScanFragment implements MediaScanner.ScanListener {
    public FragmentScanVideoBinding binding;
    public static VideoScanFragment newInstance() {
        return new VideoScanFragment();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here before scanning starts, so early results have a list to
        // join.
        setupList(binding.rvMedia,"videoMedia" );
        MediaScanner.getInstance().startScan(PriceConfig.scanTarget, "videoMedia");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentScanVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();


    }
    @Override
    public void onMediaFound(ScanMediaBean doc) {
        super.postAddMedia(doc);
    }
    @Override
    public void onProgress(int count){

        // Throws unless setCallback was called beforehand.
        callback. onScanProgress(count);

    }

    @Override
    public void onFinished(int count){

        callback. onScanFinished(count);
        bindScanItem( binding.nativeAdView);

          super.onSelectionChanged(count);


    }



    @Override
    public void onDestroy() {
        MediaScanner.getInstance().removeListener(this );
        super.onDestroy() ;
    }

}
