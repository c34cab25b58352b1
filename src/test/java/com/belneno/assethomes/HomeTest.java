package com.belneno.assethomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import org.junit.Test;

public class HomeTest extends AppTest {

	@Test
	public void launcherStartsHome() {
		Home home = home();
		assertEquals(0, ((LinearLayout) home.findViewById(R.id.morescrollview)).getChildCount());
		click(home, R.id.more);
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.morescrollview)).getChildCount());
	}
}
