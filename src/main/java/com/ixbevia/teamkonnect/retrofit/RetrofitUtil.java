package com.ixbevia.teamkonnect.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance for the ProspectorService, built on AppUtils.G_SITE_URL with Gson.
 * getRetrofit reuses the instance once built; getRetrofitUpdated rebuilds it, so a site URL set
 * at login takes effect. Callbacks run on the main thread, as the screens that enqueue calls
 * update their views from them.
 */
public class RetrofitUtil {

	private static Retrofit retrofit = null;

	private static final Executor MAIN_THREAD = new Executor() {
		@Override
		public void execute(Runnable command) {
			// Each callback is posted to the main looper, so callbacks run on the UI thread in the
			// order they are posted.
			new Handler(Looper.getMainLooper()).post(command);
		}
	};

	public static Retrofit getRetrofit() {
		if (retrofit == null) {
			retrofit = build();
		}
		return retrofit;
	}

	/**
	 * Call this after G_SITE_URL changes; an instance built earlier keeps the old base URL.
	 */
	public static Retrofit getRetrofitUpdated() {
		retrofit = build();
		return retrofit;
	}

	private static Retrofit build() {
		// Retrofit requires a base URL ending in "/", which the fixed suffix supplies whatever
		// G_SITE_URL holds.
		return new Retrofit.Builder()
				.baseUrl(AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/")
				.addConverterFactory(GsonConverterFactory.create())
				.callbackExecutor(MAIN_THREAD)
				.build();
	}
}
