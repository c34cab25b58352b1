package com.belneno.assethomes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plays a walk-through video by handing its YouTube address to the device, then closes.
 */
public class YouTubeVideo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String videoId = getIntent().getStringExtra("com.belneno.dev.assethomes.video_id");
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
		finish();
	}
}
