/*
 * Displays the page whose address arrives in the url extra, scaled out to fit the screen through
 * the wide viewport and overview mode settings. Because a WebViewClient is set, followed links
 * stay inside this view, and the client empties the cache each time a page finishes loading. The
 * action-bar home item closes the screen.
 */
package de.alvavo.oweapp;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import com.google.analytics.tracking.android.EasyTracker;

public class WebView extends Activity{
	
	android.webkit.WebView web;
	
	protected void onStop(){
		super.onStop();			
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.webview); 
		    
		  EasyTracker.getInstance(this).activityStart(this);
		  
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		   
		web = (android.webkit.WebView)findViewById(R.id.webview);
		web.getSettings().setLoadWithOverviewMode(true); 
		web.getSettings().setUseWideViewPort(true); 

		web.setWebViewClient(new MyWebViewClient());
		
		// Übergebene URL laden
		Bundle extras = getIntent().getExtras();
		String url = extras.getString("url");
		web.loadUrl(url);

	} 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
		switch (item.getItemId()) {
        case android.R.id.home:
            // app icon in action bar clicked; go home
            finish();
            break;
        default:
			// Other items are reported as unhandled without consulting the superclass.
			handled = false;
		}
		return handled;
	}
	
	private class MyWebViewClient extends WebViewClient { 
		@Override 
		public void onLoadResource(android.webkit.WebView view, String url) 
		{ super.onLoadResource(view, url); 
		} 
		@Override 
		public void onPageFinished(android.webkit.WebView view, String url){
			super.onPageFinished(view,url);
			// Passing true also clears cached files on disk, not only in memory.
			view.clearCache(true);
		} 
	}
}
