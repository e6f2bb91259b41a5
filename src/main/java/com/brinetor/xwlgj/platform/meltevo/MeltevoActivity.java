/*
 * Game activity that, on creation, reads the WX_APP_ID manifest metadata at most once per
 * instance, then initializes the CYPlatform SDK with fixed app, orientation and source settings.
 */
package com.brinetor.xwlgj.platform.meltevo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meltevo.platform.CYPlatform;
import com.meltevo.platform.model.CYAppInfo;
import com.brinetor.xwlgj.GameActivity;
import com.brinetor.xwlgj.GameConfig;

public class MeltevoActivity extends GameActivity {

	public MeltevoActivity() {
		super();
		
		// Sets the inherited config before any lifecycle method runs.
		mGameCfg = new GameConfig(this, 0);
	}
	
	/**
	 * Guards the metadata lookup so it runs once per activity instance.
	 */
	private boolean doInitWeChat = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

	    if (doInitWeChat == false) {
			//读取微信AppId
	    	ApplicationInfo info = null;
	    	try {
	    		// A missing package leaves info null, which the check below handles.
	    		info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
	    	}catch(PackageManager.NameNotFoundException e) {
	    	    
	        }
	        
	        if (info != null && info.metaData != null) {
		        info.metaData.getString("WX_APP_ID");
		    }
	        
	        doInitWeChat = true;
	    }
	    
	    /**
	     * 初始化SDK
	     */
	    CYAppInfo info = new CYAppInfo();
		info.setAppId("YOUR_APP_ID");
		info.setPortrait(true);
		info.setSourceId("shichang");
		// Init runs on every onCreate, unlike the guarded metadata lookup.
		CYPlatform.init(this, info);
	    

	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	
	}
}
