/*
 * Bridges a Cocos2d-x game to Android services: in-app billing through IabHelper, vibration,
 * alarm-based local notifications, dialogs, the clipboard and storage paths. onCreate stores the
 * activity in the static field me, starts IabHelper setup and, when setup succeeds, queries the
 * inventory. The inventory and purchase listeners write each purchase's package, state, token,
 * signature, time and order id into the Cocos2d key-value store, under keys ending in the SKU. The
 * game reads those keys after it hears the outcome through the native onStartPurchaseResult, and
 * dialog choices come back through onMessageBoxResult. Every call to either native method in this
 * class is posted with runOnGLThread.
 */
package jp.norvovik.jinguji2;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import jp.norvovik.app.android.util.UtilityAndroid;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {
	private static final String TAG = "jinguji";
	/**
	 * Set in onCreate and not cleared in the shown code. Static helpers that use me (billing,
	 * alarms, dialogs, clipboard) throw NullPointerException if they are called before onCreate
	 * has run.
	 */
	private static AppActivity me = null;
	
	// ここにBase64EncodedPublicKeyを設定する
    private static final String APP_LICENSE_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    
    //	定数
    // onActivityResult用リクエストコード
    static final int RC_REQUEST = 10000;
    
    // 消費型 or 自動復元型
    private static final boolean consumable = false;

    /**
     * Codes passed to onMessageBoxResult. BUTTON_OK is sent for the positive button. BUTTON_CANCEL
     * is sent for the negative button and for a dialog dismissed with Back or an outside tap.
     */
    private static final int BUTTON_CANCEL = 4;
    private static final int BUTTON_OK = 2;
    
    /**
     * Per-SKU key prefixes: each name is joined to the product id with an underscore, so SKU
     * "gem100" keeps its token under "purchase_token_gem100". The inventory listener and
     * procResultSuccessful write these keys in the same way.
     */
    private static final String KEYNAME_PURCHASE_PACKAGE = "purchase_package";
    private static final String KEYNAME_PURCHASE_STATE = "purchase_state";
    private static final String KEYNAME_PURCHASE_TOKEN = "purchase_token";
    private static final String KEYNAME_PURCHASE_SIGNATURE = "purchase_signature";
    /**
     * Holds the signatures from the last inventory query as a JSON-style array string. Only the
     * inventory listener writes it.
     */
    private static final String KEYNAME_PURCHASE_SIGNATURE_LIST = "purchase_signature_list";
    private static final String KEYNAME_PURCHASE_TIME = "purchase_time";
    /**
     * Used without a suffix, this key holds the SKU of the first purchase found by the last
     * inventory query, or "" when there was none. requestRestore copies it to
     * KEYNAME_RECEIPT_PRODUCT_ID.
     */
    private static final String KEYNAME_PURCHASE_PRODUCT_ID = "purchase_product_id";
    private static final String KEYNAME_PURCHASE_ORDER_ID = "purchase_order_id";

    /**
     * Written only by requestRestore.
     */
    private static final String KEYNAME_RECEIPT_PRODUCT_ID = "receipt_product_id";
    
    // IabHelper
    private IabHelper mHelper;
    
	// 商品一覧情報取得
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after IabHelper setup succeeds. A null mHelper means onDestroy has already disposed
        // it, so nothing is written. On failure, every stored key keeps its earlier value.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null) {
            	Log.d(TAG, "[ERROR] QueryInventoryFinishedListener 1");
            	return;
            }

            if (result.isFailure()) {
            	Log.d(TAG, "[ERROR] QueryInventoryFinishedListener result.isFailure() : " + result.getResponse());
            	Log.d(TAG, result.getMessage());
                return;
            }
            // 復元が必要な購入について処理
            Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_PRODUCT_ID, "");

            // The product-id key has just been cleared, so an empty inventory leaves "" rather
            // than a SKU from an earlier run. signatureList builds up as follows: two purchases
            // signed s1 and s2 give ["s1","s2"], and no purchases give [].
            String signatureList = "[";
            // The order of inventory.getAllPurchases() decides which SKU counts as the first one
            // for the product-id key.
            for (int i = 0; i < inventory.getAllPurchases().size(); i++) {
            	// Purchase times are formatted in the device's default time zone.
            	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Purchase originalPurchase = inventory.getAllPurchases().get(i);
                
                String orderId = originalPurchase.getOrderId();
                // An empty order id is stored as "test_order_id".
                if (orderId.length() <= 0) {
                	orderId = "test_order_id";
                }
                
                // 復元時について処理
                // 1つ目の情報を退避
                if (i == 0) {
                	Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_PRODUCT_ID, originalPurchase.getSku());
                }
                
                Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_PACKAGE + "_" + originalPurchase.getSku(), originalPurchase.getPackageName());
                Cocos2dxHelper.setIntegerForKey(KEYNAME_PURCHASE_STATE + "_" + originalPurchase.getSku(), originalPurchase.getPurchaseState());
                // Only state 0 writes the bare SKU key. Its integer is the byte sum of the token
                // from getUniqueNumberFromString. Other states leave any earlier value under that
                // key in place.
                if (originalPurchase.getPurchaseState() == 0) {
                	Cocos2dxHelper.setIntegerForKey(originalPurchase.getSku(), getUniqueNumberFromString(originalPurchase.getToken()));
                }
                Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_TOKEN + "_" + originalPurchase.getSku(), originalPurchase.getToken());
                Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_SIGNATURE + "_" + originalPurchase.getSku(), originalPurchase.getSignature());
                Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_TIME + "_" + originalPurchase.getSku(), dateFormat.format(new Date(originalPurchase.getPurchaseTime())));
                Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_ORDER_ID + "_" + originalPurchase.getSku(), orderId);

                // 署名をJSON配列形式で連結
                if (i > 0) {
                    signatureList += ",";
                }
                signatureList += "\"";
                signatureList += originalPurchase.getSignature();
                signatureList += "\"";
            }
            signatureList += "]";
            Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_SIGNATURE_LIST, signatureList);
        }
    };
	
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Reports to the game through onStartPurchaseResult: 0 through procResultSuccessful on
        // success, 100 when the response code is 7, and 1 for any other failure. A success that
        // arrives after mHelper was cleared also goes down the failure branch.
        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
            if (mHelper == null || result.isFailure()) {
                if (result.getResponse() == 7) {
                    AppActivity.me.runOnGLThread(new Runnable() {
                        public void run() {
                        	Log.d(TAG, "[DEBUG]AppActivity.onStartPurchaseResult(100)");
                        	onStartPurchaseResult(100);
                        }
                    });
                }else{
                	Log.d(TAG, "[DEBUG] result.isFailure(): result.getResponse() = " + result.getResponse());
                	AppActivity.me.runOnGLThread(new Runnable() {
                		public void run() {
                			onStartPurchaseResult(1);
                		}
                	});
                }
                return;
            }else{
            	String msg = "[DEBUG]onIabPurchaseFinished: result.getResponse(): "+ result.getResponse();
            	if (result.isSuccess()) msg += " result.isSuccess() ";
            	
            	Log.d(TAG, msg);
            	
            	Log.d(TAG, "[DEBUG] Set success information.");
            	// Stores the purchase keys and then posts 0 to the game. No consume call is made
            	// here.
            	me.procResultSuccessful(purchase);
            }
        }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// me must be assigned before any static method or listener can use it.
			me = this;
			
			UtilityAndroid.init(me);
			
            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            // Setup runs asynchronously. The inventory query that fills the purchase keys starts
            // only from this callback, so a failed setup leaves the keys as earlier runs left
            // them.
            mHelper = new IabHelper(this, base64EncodedPublicKey);
            mHelper.enableDebugLogging(true);
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                // IabHelper初期化終了
                public void onIabSetupFinished(IabResult result) {
                    // onDestroy sets mHelper to null, so a setup result that arrives after
                    // destruction is ignored.
                    if (mHelper == null) return;

                    if (!result.isFailure()) {
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    }
                }
            });
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	public void finish() {
		super.finish();
		
	}

	/**
	 * Drops drawable references from a view tree so their bitmaps can be released. Image buttons
	 * and image views lose their image, seek bars lose their progress drawable and thumb, and
	 * every view loses its background. Recurses depth-first through ViewGroup children; a null
	 * view is ignored.
	 */
	public static final void cleanupView(View view) {

        if (view != null) {

            if(view instanceof ImageButton) {
                ImageButton ib = (ImageButton)view;
                ib.setImageDrawable(null);
            } else if (view instanceof ImageView){
                ImageView iv = (ImageView) view;
                iv.setImageDrawable(null);
            } else if (view instanceof SeekBar) {
                SeekBar sb = (SeekBar) view;
                sb.setProgressDrawable(null);
                sb.setThumb(null);
            }

            // setBackground exists from API 16 (JELLY_BEAN); older devices need
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(null);
            } else {
                view.setBackgroundDrawable(null);
            }

            if (view instanceof ViewGroup){
                ViewGroup vg = (ViewGroup) view;
                if (vg!=null){
                    int size=vg.getChildCount();
                    for(int i=0; i<size;i++){
                        cleanupView(vg.getChildAt(i));
                    }
                }
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// dispose releases the billing connection. Setting mHelper to null makes late setup and
		// inventory callbacks return early.
		if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
	}



    /**
     * The purchase result arrives later in mPurchaseFinishedListener, after onActivityResult
     * passes the RC_REQUEST result to IabHelper.
     */
    public static void requestPurchasing(String productId) {
        me.requestBilling(productId);
    }

    //　購入履歴復元処理
    public static void requestRestore() {
        // Restoring does not query the store again. It copies the product id saved by the last
        // inventory query (possibly "") to the receipt key and reports 0. The result therefore
        // reflects only what the query started in onCreate found.
        Cocos2dxHelper.setStringForKey(KEYNAME_RECEIPT_PRODUCT_ID, Cocos2dxHelper.getStringForKey(KEYNAME_PURCHASE_PRODUCT_ID, ""));
        AppActivity.me.runOnGLThread(new Runnable() {
            //Cocos2dのスレッドで関数を呼ぶ
            public void run() {
                onStartPurchaseResult(0);
            }
        });
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to IabHelper first, and it returns true when it has handled one. Anything it
		// does not handle goes to the default implementation. While mHelper is null, the result is
		// not passed on at all.
		if (mHelper == null) {
            // IabHelper未生成？
        } else if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // IabHelperが処理しなかった
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
	}
	
	/**
	 * Shared success path for a finished purchase and a finished consume. It writes the same
	 * per-SKU keys as the inventory listener and leaves the first-product id and the signature
	 * list untouched. It then posts 0 to the game.
	 */
	protected void procResultSuccessful(Purchase purchase) {
        String itemType = purchase.getItemType();
        String json = purchase.getOriginalJson();
        String sig = purchase.getSignature();
        
        Log.d(TAG, "itemType:" + itemType);
        Log.d(TAG, "json:" + json);
        Log.d(TAG, "signature:" + sig);
        
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        String orderId = purchase.getOrderId();
        if (orderId.length() <= 0) {
        	orderId = "test_order_id";
        }
        
        Log.d(TAG, "productId:" + purchase.getSku());
        Log.d(TAG, "purchaseTime:" + dateFormat.format(new Date(purchase.getPurchaseTime())));
        Log.d(TAG, "orderId:" + orderId);

        Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_PACKAGE + "_" + purchase.getSku(), purchase.getPackageName());
        Cocos2dxHelper.setIntegerForKey(KEYNAME_PURCHASE_STATE + "_" + purchase.getSku(), purchase.getPurchaseState());
        // As in the inventory listener, only state 0 updates the SKU's integer token sum.
        if (purchase.getPurchaseState() == 0) {
        	Cocos2dxHelper.setIntegerForKey(purchase.getSku(), getUniqueNumberFromString(purchase.getToken()));
        }
        Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_TOKEN + "_" + purchase.getSku(), purchase.getToken());
        Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_SIGNATURE + "_" + purchase.getSku(), purchase.getSignature());
        Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_TIME + "_" + purchase.getSku(), dateFormat.format(new Date(purchase.getPurchaseTime())));
        Cocos2dxHelper.setStringForKey(KEYNAME_PURCHASE_ORDER_ID + "_" + purchase.getSku(), orderId);

        // 購入結果をCocos2d側へ通知
        me.runOnGLThread(new Runnable() {
            //Cocos2dのスレッドで関数を呼ぶ
            public void run() {
                onStartPurchaseResult(0);
            }
        });
    }

    // 消費終了
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                // Success goes through procResultSuccessful and reports 0; any failure reports 1.
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (result.isSuccess()) {
                        me.procResultSuccessful(purchase);
                    } else {
                        // Handle error
                        AppActivity.me.runOnGLThread(new Runnable() {
                            public void run() {
								Log.d(TAG, "[DEBUG] onConsumeFinished : result.isFailure()");
                                onStartPurchaseResult(1);
                            }
                        });
                    }
                }
            };

        //購入ダイアログ表示
    protected void requestBilling(String productId) {

        //購入ダイアログ開始
        mHelper.launchPurchaseFlow(this, productId, RC_REQUEST, mPurchaseFinishedListener);
    }

    /**
     * When subscriptions are not supported, nothing is launched and no result is reported to the
     * game.
     */
    protected void requestSubscriptionBilling(String productId) {
        //定期購入ダイアログ開始
        if (mHelper.subscriptionsSupported()) {

            mHelper.launchSubscriptionPurchaseFlow(this, productId, RC_REQUEST, mPurchaseFinishedListener);

        }
    }

    protected void cancelSubscription() {
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * The one-shot vibration methods differ only in their duration in milliseconds: 200, 700, 1200
     * and 1700. They get the service through getContext() rather than me.
     */
    public static void vibrateShort() {
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(200);
    }

    public static void vibrateMiddle() {
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(700);
    }

    public static void vibrateLong() {
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(1200);
    }

    public static void vibrateVeryLong() {
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(1700);
    }

    public static void vibrateShortOnContinue() {
        // Entries alternate between waiting and vibrating, starting with a 0 ms wait. The result
        // is three 200 ms pulses with 200 ms gaps, 1000 ms in all.
        long pattern[] = {
                0,			    //待つ時間(ms)
                200,			//振動させる時間(ms)
                200, 			//待つ時間
                200, 			//振動させる
                200, 			//待つ
                200, 			//振動させる
        };
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once.
        vib.vibrate(pattern, -1); //繰り返し開始位置(-1は繰り返さない)
    }

    public static void vibrateLongOnContinue() {
        // Three 400 ms pulses with 200 ms gaps, 1600 ms in all.
        long pattern[] = {
                0,			    //待つ時間(ms)
                400,			//振動させる時間(ms)
                200, 			//待つ時間
                400, 			//振動させる
                200, 			//待つ
                400, 			//振動させる
        };
        Vibrator vib = (Vibrator)getContext().getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(pattern, -1); //繰り返し開始位置
    }

    public static String getUUID() {
        // Returns a new random UUID on each call.
        return UUID.randomUUID().toString();
    }

    //指定秒数後にローカル通知を設定
    public static void setLocalNotification(int notificationId,String title,String body, int sec) {
        // The alarm fires sec seconds from now in wall-clock time, wakes the device and broadcasts
        // to LocalNotificationReceiver; for example, sec 3600 fires one hour later. A second call
        // with the same notificationId replaces the earlier alarm.
        PendingIntent sender = getPendingIntent(title,body,notificationId);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, sec);

        AlarmManager am = (AlarmManager) me.getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    public static void clearLocalNotification(int notificationId) {
        // Extras are ignored when PendingIntents are matched. Rebuilding the intent with a null
        // title and body therefore still finds the alarm for this notificationId and cancels it.
        PendingIntent sender = getPendingIntent(null,null,notificationId);
        AlarmManager am = (AlarmManager) me.getSystemService(ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * notificationId serves as the request code, so each id has its own PendingIntent.
     * FLAG_UPDATE_CURRENT overwrites the extras of an existing one that has the same id.
     */
    private static PendingIntent getPendingIntent(String title,String body,int notificationId) {
        Intent i = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
        i.putExtra("notification_id", notificationId);
        i.putExtra("title", title);
        i.putExtra("body", body);

        return PendingIntent.getBroadcast(me, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //OK/キャンセルボタン付きダイアログを表示（ボタン文字列が空ならそのボタンは出さない）
    public static void showAlertDialog(final String title, final String message, final String okButton, final String cancelButton) {

        // The dialog is built on the UI thread, and each answer is posted back to the GL thread.
        // An empty label leaves that button out. If both labels are empty, the dialog can only be
        // closed with Back or an outside tap, which reports BUTTON_CANCEL.
        AppActivity.me.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cocos2dxActivity.getContext()).setTitle(title).setMessage(message);
                if (okButton.length() > 0) {
                    alertDialog.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            AppActivity.me.runOnGLThread(new Runnable() {
                                //ボタン選択時にコールバック
                                public void run() {
                                    onMessageBoxResult(AppActivity.BUTTON_OK);
                                }
                            });
                        }
                    });
                }
                if (cancelButton.length() > 0) {
                    alertDialog.setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppActivity.me.runOnGLThread(new Runnable() {
                                //ボタン選択時にコールバック
                                public void run() {
                                    onMessageBoxResult(AppActivity.BUTTON_CANCEL);
                                }
                            });
                        }
                    });
                }
                // Without this listener, closing the dialog with Back or an outside tap would send
                // the game no result.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        AppActivity.me.runOnGLThread(new Runnable() {
                            //戻るキーや枠外タップで閉じた時はキャンセルとしてコールバック
                            public void run() {
                                onMessageBoxResult(AppActivity.BUTTON_CANCEL);
                            }
                        });
                    }
                });
                alertDialog.create().show();
            }
        });
    }

    public static void copyText(final String text) {
        // Clipboard work runs on the UI thread. The clip is plain text labelled "text_data", and
        // nothing happens if the clipboard service is unavailable.
        me.runOnUiThread(new Runnable() {
            public void run() {
                ClipData.Item item = new ClipData.Item(text);
                String[] mimeType = new String[1];
                mimeType[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;

                ClipData cd = new ClipData(new ClipDescription("text_data", mimeType),item);
                ClipboardManager cm = (ClipboardManager) me.getSystemService(CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(cd);
                }
            }
        });
    }
    
    /**
     * Implemented on the native side. The purchase codes sent from this class are 0, 1 and 100.
     */
    private static native void onStartPurchaseResult(int result);
    private static native void onMessageBoxResult(int res);

    public static String getFilesPath() {
        Context con = Cocos2dxActivity.getContext();
        return con.getFilesDir().getAbsolutePath();
    }

    public static String getCachePath() {
        Context con = Cocos2dxActivity.getContext();
        return con.getCacheDir().getAbsolutePath();
    }

    public static String getExternalFilesPath() {
        File file = Cocos2dxActivity.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and this method
        // reports that as an empty string.
        return file!=null ? file.getAbsolutePath() : "";
    }

    public static String getExternalCachePath() {
        Context con = Cocos2dxActivity.getContext();
        File file = con.getExternalCacheDir();
        // Same null-to-empty-string handling as for the external files directory.
        return file!=null ? file.getAbsolutePath() : "";
    }

    //文字列のASCIIコード値の合計を返す
    private int getUniqueNumberFromString(String str) {
        // Adds up the US-ASCII byte of each character, so "AB" gives 65 + 66 = 131. Characters
        // outside ASCII are encoded as '?' (63). A null string throws inside the try, the
        // exception is caught, and 0 is returned.
        int retnum=0;

        try{
            byte[] asciiCodes;
            asciiCodes = str.getBytes("US-ASCII");
            for (int i = 0; i < asciiCodes.length; i++) {
                retnum += asciiCodes[i];
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return retnum;
    }
}
