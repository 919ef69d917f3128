/*
 * A Unity native activity that remembers the latest "kizunascheme" launch URI, switches Tapjoy
 * push notifications on or off, and reads the advertising ID on a background thread. A new intent
 * is stored by onNewIntent and checked on the next onResume. Callers should check
 * existURLSchemeData, read values with getURLSchemeParam, then call deleteURLSchemeData. For the
 * ad ID, call StartGetGAID, poll IsEndGetGAID until it returns true, then read GetGAID.
 */
package jp.co.welsatra.amz1602jar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tapjoy.Tapjoy;
import com.unity3d.player.UnityPlayerNativeActivity;

public class amz1602Activity extends UnityPlayerNativeActivity  {
	
	// 定数
	final int 	CONST_BILLING_REQUEST_CODE 	= 12345;	//　課金リクエストコード
	
	/**
	 * Set in onCreate, so GetInstance returns null until the activity has been created.
	 */
	static amz1602Activity _inst = null;				// インスタンス
	public static amz1602Activity GetInstance(){ return _inst; }
	
	private Uri 	_scheme = null;						// URLスキーム
	private boolean _isExpired = false;					// URLスキームのURIは期限切れか(この値がtrueの時は呼び出しに応えない)
	
	
	// ========================================
	// 初期化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_inst = this;
	}


	// ========================================
	// アクティビティを再開
	@Override
	protected void onResume() {
		super.onResume();
		
		// URLスキームの解析を行う
		AnalyzeUrlScheme();
	}


	// ========================================
	// 新しいインテントを受け取る
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	    // Without this, getIntent in AnalyzeUrlScheme would keep returning the original launch
	    // intent and miss the new URI.
	    setIntent(intent);
	}
	
	
	// ========================================
	// URLスキームの解析を行う
	private void AnalyzeUrlScheme() {
		
		// アプリ起動用URLスキームを解析
		Intent intent = getIntent();
		Uri scheme = intent.getData();
		if( scheme != null) {
			
			// スキームを判定し、以前と同じURIかを判定
			boolean 	is_update	= false;
			// URIs with any other scheme leave the stored URI and expiry flag unchanged.
			if( scheme.getScheme().equals("kizunascheme") ) {	// kizunaschemeか
				if( _scheme == null ) {
					is_update	= true;
				}
				else {
					String	oldSchemeStr	= _scheme.toString();
					String	newSchemeStr	= scheme.toString();
					// Whole strings are compared, so re-delivering the same URI after it was
					// deleted keeps it expired. Changing only the query, as from ?id=1 to ?id=2,
					// counts as new and clears the expiry.
					if( !oldSchemeStr.equals(newSchemeStr) )	is_update	= true;
				}
			}
			
			// スキームが更新された場合のみURIを指定
			if( is_update ) {
				_scheme 	= scheme;
				_isExpired	= false;
			}
		}
	}
	
	
	// ========================================
	// URLスキームのデータが存在するか？
	public boolean existURLSchemeData() {
		
		// 期限切れでなく、Uriが設定されていればtrue
		return ((_isExpired == false) && (_scheme != null));
	}
	
	
	// ========================================
	// URLスキームのパラメータを取得する
	//   key == 取得するクエリパラメータのキー
	public String getURLSchemeParam(String key) {
		
		// 期限切れでなく、Uriが設定されていればパラメータを返す
		if( (_isExpired == false) && (_scheme != null) ) {
			// Returns null when the key is not in the query.
			return _scheme.getQueryParameter(key);
		}
		else {
			return null;
		}
	}
	
	
	// ========================================
	// URLスキームのデータを削除する
	public void deleteURLSchemeData() {
		
		// _scheme stays, so the same URI is not accepted again on the next resume.
		_isExpired	= true;
	}


	// ========================================
	// Tapjoyのプッシュ通知の有効/無効を設定
	//   enabled	 1 == プッシュ通知ON  0 == プッシュ通知OFF
	public void SetTapjoyNotificationEnable(int enabled) {
		
		if( enabled != 0 )	{ Tapjoy.setPushNotificationDisabled(false);	}	// プッシュ通知ON
		else			{ Tapjoy.setPushNotificationDisabled(true);		}	// プッシュ通知OFF
	}
	
	
	// ---------------------------------------
	// GAID
	private volatile String	_gaid	= null;			// 取得したGAIDの値
	private volatile boolean _isEndGetGAID = false;	// GAidの取得を終了したかのflg
	
	// GAid取得（別スレッドで実行）
	public void StartGetGAID() {
		// Reset before the thread starts so polling does not see the previous run's true. _gaid is
		// not cleared, so a failed retry leaves the earlier value.
		_isEndGetGAID	= false;
		
		// GAID取得処理別スレッド
		Thread adIdThread = new Thread(new Runnable() {
	        @Override  
	        public void run() {  
	        	
	        	// 取得処理
	        	try {
	        		AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
		        	// If this throws, _gaid keeps its previous value, which is null if no earlier
		        	// fetch succeeded.
		        	_gaid	= adInfo.getId();
	        	}
	        	catch (Exception e) {
					// 取得失敗時はGAIDを設定しない
				}
	        	
	        	// 処理終了
	        	_isEndGetGAID	= true;
	        }  
	    });
	    adIdThread.start(); 
		
	}
	
	// GAIDの取得処理終了したか
	//   loopで呼べば取得終了のタイミングが分かる
	public boolean IsEndGetGAID() {
		// Both fields are volatile, so a polling thread sees the worker's writes.
		return _isEndGetGAID;
	}
	
	// GAIDの取得
	public String GetGAID() {
		return _gaid;
	}
	
	
}
