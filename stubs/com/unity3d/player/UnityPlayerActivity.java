/*
 * Plain stand-in for the Unity engine's player activity: the engine is not rebuilt. One view in a
 * solid colour stands for the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.rgb(0, 90, 0));
		setContentView(game);
	}
}
