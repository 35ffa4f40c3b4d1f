/*
 * Routes each back press through the framework only when the dispatcher has an enabled callback;
 * otherwise handleBack runs, which finishes the screen unless a subclass overrides it.
 */
package app.recycle.screen;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of every screen: back goes through handleBack(), which screens may override.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // An open popup takes back first.
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            handleBack();
        }
    }

    public void handleBack() {
        finish();
    }

    /**
     * commitNow swaps the container's fragment before this returns.
     */
    public void showFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }
}
