package jp.norvovik.jinguji2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

// Stands in for the game's C++ side: takes AppActivity's two native callbacks and records them.
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void onStartPurchaseResult(int result) {
        received.add("onStartPurchaseResult(" + result + ")");
    }

    @Implementation
    protected static void onMessageBoxResult(int res) {
        received.add("onMessageBoxResult(" + res + ")");
    }
}
