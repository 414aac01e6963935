/*
 * Shows a grid of background thumbnails and hands the one tapped back to the calling activity. An
 * interstitial ad is shown first if one is already loaded. A tap stores a 1-based image number in
 * the result and closes the screen.
 */
package com.seltador.wallpaper.creator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.applovin.adview.AppLovinInterstitialAd;

public class BGActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bakground);
		
		if (AppLovinInterstitialAd.isAdReadyToDisplay(this)){
			AppLovinInterstitialAd.show(this);
		}
		
		GridView gv = findViewById(R.id.gridView1);
		
		
		// Any value other than "clip" selects CustomAdapter's 44-item background set.
		CustomAdapter mClipIconAdapter = new CustomAdapter(this, "background");
		
		gv.setAdapter(mClipIconAdapter);
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View image,
					int position, long id) {
				try {

					Intent intent = new Intent();
					// Positions start at 0 but asset numbering starts at 1, so position 0 returns
					// image 1.
					int value = position+1 ;
					Bundle bundle = new Bundle();
					bundle.putInt("image", value);
					intent.putExtras(bundle);
					// The caller must check for result code 9 and read the number from the "image"
					// extra.
					setResult(9, intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
    
}
